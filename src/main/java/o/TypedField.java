/*
 * Field type built on DataField that reports the type name "Icode". getTypeName goes through
 * dispatch, which ignores its three ints and calls resolveTypeName, and that method also rewrites
 * the two static counters.
 */
package o;

import org.xmlpull.v1.XmlPullParser;

public final class TypedField extends DataField {
    private static int stateIndex = 1;
    private static int stateSeed;

    /**
     * The keys play no part here; every call resolves the type name.
     */
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        return resolveTypeName(objArr);
    }

    public TypedField(int i, String str, byte[] bArr) {
        // Both byte-array constructors pass 2 before the name and 4 and 4 after it; the parser
        // constructor also passes 2, 4 and 4.
        super(i, 2, str, 4, 4, bArr);
    }

    public TypedField(int i, String str, byte[] bArr, String str2) {
        super(i, 2, str, 4, 4, bArr, str2);
    }

    public TypedField(XmlPullParser xmlPullParser) {
        super(xmlPullParser, 2, 4, 4);
    }

    private static Object resolveTypeName(Object[] objArr) {
        TypedField typedField = (TypedField) objArr[0];
        int i = 2 % 2;
        int i2 = stateSeed;
        int i3 = (i2 ^ 98) + ((i2 & 98) << 1) - 1;
        int i4 = i3 % 128;
        stateIndex = i4;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i5 = i4 ^ 91;
        int i6 = (i4 & 91) << 1;
        int i7 = (i5 & i6) + (i6 | i5);
        stateSeed = i7 % 128;
        int i8 = i7 % 2;
        return "Icode";
    }

    @Override
    protected final String getTypeName() {
        return (String) dispatch(new Object[]{this}, 1184208013, -1184208013, System.identityHashCode(this));
    }
}
