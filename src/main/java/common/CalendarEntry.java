/*
 * Carries a Calendar plus five integer fields (kind, detail, subDetail, index, mode) and moves
 * them through a Parcel. writeToParcel writes year, month, day, hour, minute and second, then
 * kind, detail, subDetail, index and mode. The Parcel constructor reads them back in exactly that
 * order, so the two methods must change together. Only the date and time down to seconds survives
 * the trip.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class CalendarEntry implements Parcelable {
    public static final Parcelable.Creator<CalendarEntry> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new CalendarEntry(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new CalendarEntry[size];
        }
    };
    public int kind;
    public int subDetail;
    public int mode = 0;
    public Calendar calendar;
    public int index;
    public int detail;

    /**
     * Sets detail, subDetail and index to -1 and then overrides mode; the five-argument
     * constructor leaves mode at its initial 0.
     */
    protected CalendarEntry(Calendar calendar, int kind, int mode) {
        this(calendar, kind, -1, -1, -1);
        this.mode = mode;
    }

    protected CalendarEntry(Calendar calendar, int kind, int detail, int subDetail, int index) {
        this.calendar = calendar;
        this.kind = kind;
        this.detail = detail;
        this.subDetail = subDetail;
        this.index = index;
    }

    protected CalendarEntry(Parcel parcel) {
        int year = parcel.readInt();
        int month = parcel.readInt();
        int day = parcel.readInt();
        int hour = parcel.readInt();
        int minute = parcel.readInt();
        int second = parcel.readInt();
        this.calendar = Calendar.getInstance();
        // clear() wipes the current time, milliseconds included, so the restored calendar holds
        // only the six values read here.
        this.calendar.clear();
        this.calendar.set(year, month, day, hour, minute, second);
        this.kind = parcel.readInt();
        this.detail = parcel.readInt();
        this.subDetail = parcel.readInt();
        this.index = parcel.readInt();
        this.mode = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.calendar.get(Calendar.YEAR));
        // MONTH is Calendar's zero-based month, so January is written as 0, and set() in the
        // Parcel constructor reads it back the same way.
        parcel.writeInt(this.calendar.get(Calendar.MONTH));
        parcel.writeInt(this.calendar.get(Calendar.DAY_OF_MONTH));
        parcel.writeInt(this.calendar.get(Calendar.HOUR_OF_DAY));
        parcel.writeInt(this.calendar.get(Calendar.MINUTE));
        parcel.writeInt(this.calendar.get(Calendar.SECOND));
        parcel.writeInt(this.kind);
        parcel.writeInt(this.detail);
        parcel.writeInt(this.subDetail);
        parcel.writeInt(this.index);
        parcel.writeInt(this.mode);
    }
}
