/*
 * Extends CalendarState with two extra ints, d1 and d2, that travel through a Parcel.
 * writeToParcel writes the superclass fields first and then d1 and d2, and the Parcel constructor
 * reads them back in that same order.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * Parcelable event that carries two extra ints after the CalendarState fields.
 */
public final class DatedEvent extends CalendarState implements Parcelable {
    /**
     * Android's Parcelable machinery uses this field to rebuild instances; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<DatedEvent> CREATOR = new Parcelable.Creator<DatedEvent>() {

        @Override // android.os.Parcelable.Creator
        public final DatedEvent createFromParcel(Parcel parcel) {
            return new DatedEvent(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final DatedEvent[] newArray(int i) {
            return new DatedEvent[i];
        }
    };
    private int d1;
    private int d2;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    protected DatedEvent(Parcel parcel) {
        super(parcel);
        // These reads must follow super's reads and match the write order in writeToParcel, or d1
        // and d2 receive the wrong values.
        this.d1 = parcel.readInt();
        this.d2 = parcel.readInt();
    }

    @Override // o.CalendarState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.d1);
        parcel.writeInt(this.d2);
    }

    protected DatedEvent(Calendar calendar, int i, int i2, int i3, int i4, int i5, int i6) {
        super(calendar, i, i2, i3, i4);
        this.d1 = i5;
        this.d2 = i6;
    }
}
