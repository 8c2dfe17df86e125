/*
 * Turns a Kotlin KClass into its Java Class. Each of the nine primitive types, void included, is
 * swapped for its wrapper class, and reference classes pass through unchanged.
 */
package common;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class ClassBoxing {
    // Maps a primitive class to its wrapper class; other classes are returned unchanged.
    public static final <T> Class<T> toObjectType(KClass<T> reference) {
        // A null reference fails here with Kotlin's null-parameter exception, before any cast is
        // attempted.
        Intrinsics.checkNotNullParameter(reference, "");
        // The cast requires a ClassBasedDeclarationContainer; any other KClass fails here with
        // ClassCastException.
        Class<T> cls = (Class<T>) ((ClassBasedDeclarationContainer) reference).getJClass();
        // Only primitive classes enter the switch; every reference class, arrays included, keeps
        // the class returned by getJClass.
        if (cls.isPrimitive()) {
            String name = cls.getName();
            if (name != null) {
                // The switch picks a case by hash code, and equals then confirms the name, so a
                // colliding hash cannot map to the wrong wrapper. For example, "int".hashCode() is
                // 105*961 + 110*31 + 116 = 104431, which selects Integer.class.
                switch (name.hashCode()) {
                    case -1325958191:
                        if (name.equals("double")) {
                            cls = (Class<T>) Double.class;
                        }
                        break;
                    case 104431:
                        if (name.equals("int")) {
                            cls = (Class<T>) Integer.class;
                        }
                        break;
                    case 3039496:
                        if (name.equals("byte")) {
                            cls = (Class<T>) Byte.class;
                        }
                        break;
                    case 3052374:
                        if (name.equals("char")) {
                            cls = (Class<T>) Character.class;
                        }
                        break;
                    case 3327612:
                        if (name.equals("long")) {
                            cls = (Class<T>) Long.class;
                        }
                        break;
                    case 3625364:
                        if (name.equals("void")) {
                            cls = (Class<T>) Void.class;
                        }
                        break;
                    case 64711720:
                        if (name.equals("boolean")) {
                            cls = (Class<T>) Boolean.class;
                        }
                        break;
                    case 97526364:
                        if (name.equals("float")) {
                            cls = (Class<T>) Float.class;
                        }
                        break;
                    case 109413500:
                        if (name.equals("short")) {
                            cls = (Class<T>) Short.class;
                        }
                        break;
                }
            }
        }
        // Throws if getJClass produced null; otherwise it returns either the mapped wrapper or the
        // original class.
        Intrinsics.checkNotNull(cls, "");
        return cls;
    }
}
