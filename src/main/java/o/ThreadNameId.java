/*
 * Context element that tags the current thread's name with a coroutine name and a numeric id while
 * code runs, and puts the old name back afterwards. updateState renames the thread and returns the
 * previous name; restoreState must get that returned value on the same thread. Two elements are
 * equal when their ids match, and all share KEY.
 */
package o;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadNameId extends ContextElement implements ThreadBoundElement {
    public static final Key KEY = new Key((byte) 0);
    final long id;

    public ThreadNameId(long j) {
        super(KEY);
        this.id = j;
    }

    public final Object updateState(ExecutionContext context) {
        String str;
        NameElement nameElement = (NameElement) context.get(NameElement.KEY);
        if (nameElement != null) {
            str = nameElement.name;
        } else {
            str = "coroutine";
        }
        Thread currentThread = Thread.currentThread();
        String name = currentThread.getName();
        CharSequence charSequence = name;
        Intrinsics.checkNotNull(charSequence, "");
        int lastIndex = charSequence.length() - 1;
        Intrinsics.checkNotNull(charSequence, "");
        Intrinsics.checkNotNull((Object) " @", "");
        int lastIndexOf = (charSequence instanceof String ? ((String) charSequence).lastIndexOf(" @", lastIndex) : TextSearch.find(charSequence, (CharSequence) " @", lastIndex, 0, false, true));
        if (lastIndexOf < 0) {
            lastIndexOf = name.length();
        }
        StringBuilder sb = new StringBuilder(lastIndexOf + 19);
        String substring = name.substring(0, lastIndexOf);
        Intrinsics.checkNotNullExpressionValue(substring, "");
        String sb2 = sb.append(substring).append(" @").append(str).append('#').append(this.id).toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "");
        currentThread.setName(sb2);
        return name;
    }

    public final void restoreState(Object obj) {
        String str = (String) obj;
        Thread.currentThread().setName(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThreadNameId)) {
            return false;
        }
        if (this.id == ((ThreadNameId) obj).id) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        long j = this.id;
        // Folds the high 32 bits into the low 32, the same mixing Long.hashCode uses.
        return (int) (j ^ (j >>> 32));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CoroutineId(");
        sb.append(this.id);
        sb.append(')');
        return sb.toString();
    }

    public static final class Key implements ExecutionContext.Key<ThreadNameId> {
        private Key() {
        }

        public Key(byte b) {
            this();
        }
    }
}
