/*
 * Holds one day's record, a date plus two counts and two sums, and carries it across an Android
 * Parcel. The parcel form flattens the date into six ints (year, month, day, hour, minute and
 * second) and then writes the four numbers. The Parcel constructor reads them back in exactly that
 * order, so the write and read sequences must change together.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class DrawEntry implements Parcelable {
    public static final Parcelable.Creator<DrawEntry> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new DrawEntry(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new DrawEntry[i];
        }
    };
    public Calendar date;
    public int firstCount;
    public int secondCount;
    public int secondSum;
    public int firstSum;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Arguments map in order to firstCount, secondCount, firstSum and secondSum, and the Calendar
     * reference is stored as given rather than cloned.
     */
    protected DrawEntry(Calendar calendar, int i, int i2, int i3, int i4) {
        this.date = calendar;
        this.firstCount = i;
        this.secondCount = i2;
        this.firstSum = i3;
        this.secondSum = i4;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.date.get(Calendar.YEAR));
        parcel.writeInt(this.date.get(Calendar.MONTH));
        parcel.writeInt(this.date.get(Calendar.DAY_OF_MONTH));
        parcel.writeInt(this.date.get(Calendar.HOUR_OF_DAY));
        parcel.writeInt(this.date.get(Calendar.MINUTE));
        parcel.writeInt(this.date.get(Calendar.SECOND));
        parcel.writeInt(this.firstCount);
        parcel.writeInt(this.secondCount);
        parcel.writeInt(this.firstSum);
        parcel.writeInt(this.secondSum);
    }

    protected DrawEntry(Parcel parcel) {
        int readInt = parcel.readInt();
        int readInt2 = parcel.readInt();
        int readInt3 = parcel.readInt();
        int readInt4 = parcel.readInt();
        int readInt5 = parcel.readInt();
        int readInt6 = parcel.readInt();
        this.date = Calendar.getInstance();
        // clear() zeroes milliseconds and the other fields before set(), so the restored date
        // matches the written one to the second, in the receiver's default time zone.
        this.date.clear();
        this.date.set(readInt, readInt2, readInt3, readInt4, readInt5, readInt6);
        this.firstCount = parcel.readInt();
        this.secondCount = parcel.readInt();
        this.firstSum = parcel.readInt();
        this.secondSum = parcel.readInt();
    }
}
