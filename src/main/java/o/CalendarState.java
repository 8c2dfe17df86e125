/*
 * Keeps a calendar as its time in milliseconds along with an auto-selected value and three
 * indexes, and carries them through a Parcel.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/** A calendar value with an auto-selected mode and three indexes, kept through a Parcel. */
public abstract class CalendarState implements Parcelable {
    private final long timeInMillis;
    private final int autoSelected;
    private final int first;
    private final int second;
    private final int third;

    protected CalendarState(Calendar calendar, int autoSelected, int first, int second, int third) {
        // A null calendar is kept as 0 milliseconds.
        this.timeInMillis = calendar != null ? calendar.getTimeInMillis() : 0L;
        this.autoSelected = autoSelected;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    protected CalendarState(Parcel in) {
        timeInMillis = in.readLong();
        autoSelected = in.readInt();
        first = in.readInt();
        second = in.readInt();
        third = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a long, then the four ints; the Parcel constructor reads in this same order, so a
        // change to one must be made to both.
        dest.writeLong(timeInMillis);
        dest.writeInt(autoSelected);
        dest.writeInt(first);
        dest.writeInt(second);
        dest.writeInt(third);
    }
}
