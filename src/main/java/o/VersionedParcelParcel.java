/*
 * Writes and reads values through an Android Parcel in numbered field blocks. Each block begins
 * with two ints, the block's byte size and the field number. The size is written as a 0
 * placeholder and back-patched once the next field starts. Reading finds a field by hopping from
 * block to block using those sizes, with position marking where the next header starts.
 * cancelAll() opens a child parcel that shares the three caches.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public final class VersionedParcelParcel extends dispatchRestoreInstanceState {
    private final int endPosition;
    private int lastKey = -1;
    private final Parcel parcel;
    private final String prefix;
    private int position;
    private final int startPosition;
    private final SparseIntArray offsets = new SparseIntArray();
    private int currentField = -1;

    private VersionedParcelParcel(Parcel parcel, int position, int end, String prefix, getMediaDescription<String, Method> readCache, getMediaDescription<String, Method> writeCache, getMediaDescription<String, Class> clsCache) {
        super(readCache, writeCache, clsCache);
        this.parcel = parcel;
        this.startPosition = position;
        this.endPosition = end;
        this.position = this.startPosition;
        this.prefix = prefix;
    }

    public VersionedParcelParcel(Parcel p) {
        this(p, p.dataPosition(), p.dataSize(), "", new getMediaDescription<String, Method>(), new getMediaDescription<String, Method>(), new getMediaDescription<String, Class>());
    }

    @Override
    public final boolean INotificationSideChannelDefault(int fieldNumber) {
        // Scans forward block by block until the wanted field is current or the readable area
        // ends.
        while (this.position < this.endPosition) {
            int i = this.currentField;
            if (i == fieldNumber) {
                return true;
            }
            // Field numbers are compared as decimal strings, so the order is lexicographic: with
            // current 10 and wanted 9, "10" sorts before "9" and scanning continues. The initial
            // -1 sorts before any non-negative number.
            if (String.valueOf(i).compareTo(String.valueOf(fieldNumber)) > 0) {
                return false;
            }
            this.parcel.setDataPosition(this.position);
            int size = this.parcel.readInt();
            this.currentField = this.parcel.readInt();
            // The stored size covers the 8-byte header too, so this lands exactly on the next
            // block's header.
            this.position += size;
        }
        return this.currentField == fieldNumber;
    }

    @Override
    public final void INotificationSideChannel(int fieldNumber) {
        // The previous field's size must be patched before this header is written, or it would
        // keep the 0 placeholder.
        INotificationSideChannelDefault();
        this.lastKey = fieldNumber;
        // Remembers where this header starts, so the size can be computed later.
        this.offsets.put(fieldNumber, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        this.parcel.writeInt(fieldNumber);
    }

    @Override
    public final void INotificationSideChannelDefault() {
        int i = this.lastKey;
        if (i >= 0) {
            int i2 = this.offsets.get(i);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(i2);
            // The size runs from the header start to the current end. For a header at 100 with
            // data ending at 120, the value is 20.
            this.parcel.writeInt(dataPosition - i2);
            // Restores the write position so the next write appends after the field data.
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    protected final dispatchRestoreInstanceState cancelAll() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int i = this.position;
        // If no field has been sought yet, the child may read to the parent's end. Otherwise it
        // stops at the end of the block the search last stepped over.
        if (i == this.startPosition) {
            i = this.endPosition;
        }
        // The child gets the same three caches and a prefix two spaces longer.
        return new VersionedParcelParcel(parcel, dataPosition, i, this.prefix + "  ", this.INotificationSideChannel, this.cancelAll, this.cancel);
    }

    @Override
    public final void cancel(byte[] val) {
        if (val != null) {
            this.parcel.writeInt(val.length);
            this.parcel.writeByteArray(val);
            return;
        }
        // A length of -1 marks a null array, which asInterface() turns back into null.
        this.parcel.writeInt(-1);
    }

    @Override
    public final void cancel(int val) {
        this.parcel.writeInt(val);
    }

    @Override
    public final void INotificationSideChannelDefault(String val) {
        this.parcel.writeString(val);
    }

    @Override
    public final void AR_(Parcelable p) {
        this.parcel.writeParcelable(p, 0);
    }

    @Override
    public final void INotificationSideChannel(boolean val) {
        // Booleans are stored as 1 or 0; cancel() reads any nonzero int as true.
        this.parcel.writeInt(val ? 1 : 0);
    }

    @Override
    protected final void notify(CharSequence val) {
        TextUtils.writeToParcel(val, this.parcel, 0);
    }

    @Override
    protected final CharSequence onTransact() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public final int asBinder() {
        return this.parcel.readInt();
    }

    @Override
    public final String INotificationSideChannelStubProxy() {
        return this.parcel.readString();
    }

    @Override
    public final byte[] asInterface() {
        int readInt = this.parcel.readInt();
        if (readInt < 0) {
            return null;
        }
        byte[] bArr = new byte[readInt];
        this.parcel.readByteArray(bArr);
        return bArr;
    }

    @Override
    public final <T extends Parcelable> T AQ_() {
        // The Parcelable class is resolved through this class's own class loader.
        return (T) this.parcel.readParcelable(getClass().getClassLoader());
    }

    @Override
    public final boolean cancel() {
        return this.parcel.readInt() != 0;
    }
}
