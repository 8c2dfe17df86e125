/*
 * Parcels a CalendarState together with three int fields. writeToParcel appends them after the
 * superclass data, and the Parcel constructor reads them back in the same order, so the two must
 * change together. CREATOR rebuilds instances from a Parcel through that constructor.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * A {@link CalendarState} that also parcels three int values, each -1 by default.
 */
public final class CalendarRange extends CalendarState implements Parcelable {
    private int firstIndex;
    private int secondIndex;
    private int thirdIndex;

    /**
     * The three index arguments are passed only to the superclass, and this class's own copies
     * start at -1 whatever values are given.
     */
    protected CalendarRange(final Calendar initialState, final int initialAutoSelected, final int firstIndex, final int secondIndex, final int thirdIndex) {
        super(initialState, initialAutoSelected, firstIndex, secondIndex, thirdIndex);
        this.firstIndex = -1;
        this.secondIndex = -1;
        this.thirdIndex = -1;

    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        // The Parcel constructor reads these after super(in) in this same order, so any added
        // field must go at the same spot in both.
        dest.writeInt(firstIndex);
        dest.writeInt(secondIndex);
        dest.writeInt(thirdIndex);
    }

    protected CalendarRange(final Parcel in) {
        super(in);
        firstIndex = in.readInt();
        secondIndex = in.readInt();
        thirdIndex = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only the superclass data and plain ints.
        return 0;
    }

    public static final Creator<CalendarRange> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(final Parcel source) {
            return new CalendarRange(source);
        }

        @Override
        public Object[] newArray(final int size) {
            return new CalendarRange[size];
        }
    };
}
