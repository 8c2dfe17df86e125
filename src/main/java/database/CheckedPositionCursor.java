/*
 * Presents a wrapped Android cursor with some of its rows hidden. The constructor builds a map
 * from each visible position to the wrapped row it stands for, skipping each wrapped position
 * whose key is set in the checked array. Each overridden navigation or query method packs its
 * receiver and argument into an array and calls dispatch with two constants whose sum picks the
 * matching private static handler. Every movement handler ends in moveToPositionInternal, which
 * translates the visible position through the map and moves the wrapped cursor through the
 * superclass, so column reads come from the mapped row. The visible position is kept in the
 * instance's own position field, and two static counters are shared by every instance and
 * rewritten on each call.
 */
package database;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

/**
 * Cursor wrapper that hides the rows of the wrapped cursor whose positions are set in the given array.
 */
public final class CheckedPositionCursor extends CursorWrapper {
    // State for the parity checks that pick the branches below.
    private static int cancelCounter;
    /**
     * Both counters are static, so every instance reads and rewrites the same pair; they start at
     * 0 and 1 and each update adds a positive constant and takes % 128, keeping them in 0..127.
     */
    private static int notifyCounter = 1;
    /**
     * Visible position, -1 before the first move; only a successful moveToPositionInternal changes
     * it, and it indexes positionMap, not the wrapped cursor.
     */
    private int position = -1;
    /**
     * Keys are wrapped-cursor positions to hide; the visible count subtracts size(), which counts
     * every stored key, including any key stored as false.
     */
    private final SparseBooleanArray checked;
    /**
     * Maps a visible position to a wrapped-cursor position; filled once in the constructor and
     * never changed afterwards.
     */
    private final SparseIntArray positionMap;

    /**
     * Runs the operation selected by the sum of the first two selectors; the third one does not affect the choice.
     */
    public static Object dispatch(Object[] args, int first, int second, int third) {
        boolean moved;
        // The public overrides pass two constants whose sum is the case: moveToLast passes
        // -1897916062 and 1897916069, which add to 7, while isLast's pair adds to 0, which has no
        // case and falls to the default.
        switch (first + second) {
            case 1:
                return moveToNextInternal(args);
            case 2:
                return isAfterLastInternal(args);
            case 3:
                return moveToPositionInternal(args);
            case 4:
                return moveToFirstInternal(args);
            case 5:
                return getPositionInternal(args);
            case 6:
                return isFirstInternal(args);
            case 7: {
                // Serves moveToLast by going through the public moveToPosition with the visible
                // count, so on an empty cursor the target is -1 and the move fails, leaving the
                // cursor before the first row.
                CheckedPositionCursor cursor = (CheckedPositionCursor) args[0];
                notifyCounter = (cancelCounter + 0x17) % 128;
                int count = cursor.getCount();
                moved = cursor.moveToPosition(count - 1);
                notifyCounter = (cancelCounter + 0x15) % 128;
                break;
            }
            case 8:
                return isBeforeFirstInternal(args);
            case 9:
                return moveToPreviousInternal(args);
            case 10:
                return getCountInternal(args);
            case 11: {
                CheckedPositionCursor cursor = (CheckedPositionCursor) args[0];
                // Serves move(offset): the offset is relative to the visible position, not to the
                // wrapped cursor's row.
                int offset = ((Number) args[1]).intValue();
                int notify = (cancelCounter + 0x37) % 128;
                notifyCounter = notify;
                int position = cursor.position;
                int check = notify + 0x67;
                int cancel = check % 128;
                cancelCounter = cancel;
                int scaledOffset;
                if (check % 2 != 0) {
                    scaledOffset = -380 << offset;
                } else {
                    scaledOffset = offset * -380;
                }
                // With position 2 and offset 3 on the multiplying branches, scaledOffset is -1140,
                // sum is -376 and adjusted is 5; ~2 is -3, so the two later terms are 381·(-1) and
                // 381·1, leaving a target of 5.
                int sum = scaledOffset + 382 * position;
                int check2 = cancel + 93;
                notifyCounter = check2 % 128;
                int adjusted;
                if (check2 % 2 == 0) {
                    adjusted = sum >> 381;
                } else {
                    adjusted = sum + 381;
                }
                int check3 = cancel + 0x6f;
                notifyCounter = check3 % 128;
                int target;
                if (check3 % 2 == 0) {
                    target = adjusted * (381 - (offset | ~position)) << (381 >>> (offset & ~position));
                } else {
                    // Adds up to position + offset.
                    target = adjusted + 381 * (offset | ~position) + 381 * (offset & ~position);
                }
                // Routes through the public moveToPosition, so a target outside the visible rows
                // fails there instead of reaching a hidden wrapped row.
                moved = cursor.moveToPosition(target);
                cancelCounter = (notifyCounter + 75) % 128;
                break;
            }
            default:
                return isLastInternal(args);
        }
        return moved;
    }

    /**
     * Precondition: every key in checked is a position inside the wrapped cursor, because the loop
     * stops once count − checked.size() visible rows are mapped. For a wrapped count of 5 with
     * rows 1 and 3 checked, the map becomes 0→0, 1→2, 2→4.
     */
    public CheckedPositionCursor(Cursor cursor, SparseBooleanArray checked) {
        super(cursor);
        this.checked = checked;
        positionMap = new SparseIntArray();
        // Positions the wrapped cursor on its first row, but the visible position field stays -1,
        // so this wrapper still reports being before the first row.
        cursor.moveToFirst();
        int index = 0;
        int sourceIndex = index;
        // Map each visible position to the next unchecked row of the wrapped cursor.
        while (true) {
            // The wrapped count is reread on each pass, and the loop ends once index reaches the
            // number of visible rows; when every row is checked it maps nothing.
            int count = cursor.getCount();
            notifyCounter = (cancelCounter + 0x59) % 128;
            if (index >= count - checked.size()) {
                break;
            }
            // Steps past consecutive checked wrapped rows, so the value stored next is the first
            // unchecked row at or after sourceIndex.
            while (checked.get(sourceIndex)) {
                cancelCounter = (notifyCounter + 0x3b) % 128;
                int skipped = sourceIndex;
                int check = cancelCounter + 61;
                notifyCounter = check % 128;
                int scaled;
                if (check % 2 == 0) {
                    scaled = -250 >> (-500 >>> skipped);
                } else {
                    scaled = skipped * -500 - 500;
                }
                int check2 = cancelCounter + 0x21;
                notifyCounter = check2 % 128;
                if (check2 % 2 == 0) {
                    int trap = 15 / 0;
                }
                cancelCounter = (notifyCounter + 0x43) % 128;
                // On the multiplying branch this is skipped + 1: for skipped 3, scaled is -2000
                // and -2000 + 501·4 = 4, the next wrapped row.
                sourceIndex = scaled + 501 * (skipped + 1);
                cancelCounter = (notifyCounter + 0x13) % 128;
            }
            // Records which wrapped row the visible position index stands for.
            positionMap.put(index, sourceIndex);
            int current = index;
            int check = notifyCounter + 0x45;
            cancelCounter = check % 128;
            int base;
            if (check % 2 != 0) {
                base = 0;
            } else {
                // With this base the assignment to index below yields current + 1: for current 2,
                // base is 593 and 593 − 1180 + 590 = 3.
                base = current * 591 - 589;
            }
            notifyCounter = (cancelCounter + 0x35) % 128;
            notifyCounter = (cancelCounter + 0x79) % 128;
            index = base - 590 * current + 590;
            int source = sourceIndex;
            cancelCounter = (notifyCounter + 0x5b) % 128;
            int scaled = source * -661 - 661;
            int check2 = cancelCounter + 0x61;
            notifyCounter = check2 % 128;
            int shifted;
            if (check2 % 2 == 0) {
                int time = (int) System.currentTimeMillis();
                shifted = scaled >>> (1324 >> (~time | (source & 1))) >> (-1324 >>> (~time & ~(source & 1)));
            } else {
                shifted = scaled + 1324 * (source & 1);
            }
            int check3 = cancelCounter + 0x29;
            notifyCounter = check3 % 128;
            if (check3 % 2 == 0) {
                sourceIndex = shifted / (662 >>> (source ^ 1));
            } else {
                // For even or odd source this gives source + 1: for source 4, shifted is -3305 and
                // -3305 + 662·5 = 5; for source 3, shifted is -2644 + 1324 = -1320 and -1320 +
                // 662·2 = 4.
                sourceIndex = shifted + 662 * (source ^ 1);
            }
        }
        cancelCounter = (notifyCounter + 0x13) % 128;
    }

    private static Object getCountInternal(Object[] args) {
        CheckedPositionCursor cursor = (CheckedPositionCursor) args[0];
        notifyCounter = (cancelCounter + 0x1f) % 128;
        // Uses the superclass count through the helper; calling this.getCount here would dispatch
        // back into this handler and recurse without end.
        int count = cursor.superGetCount();
        int hidden = cursor.checked.size();
        cancelCounter = (notifyCounter + 0x53) % 128;
        // For 5 wrapped rows and 2 checked keys this returns 3.
        return count - hidden;
    }

    private static Object moveToPositionInternal(Object[] args) {
        CheckedPositionCursor cursor = (CheckedPositionCursor) args[0];
        // The argument is a visible index: with the map 0→0, 1→2, 2→4, position 1 moves the
        // wrapped cursor to row 2, while position 3 has no entry and goes to the wrapped count,
        // past the end.
        int position = ((Number) args[1]).intValue();
        cancelCounter = (notifyCounter + 0x25) % 128;
        // Moves the wrapped cursor to the mapped row. The visible position is recorded only when
        // that move succeeds, so a failed move leaves the old position in place. A position
        // outside the visible rows goes before the first or after the last wrapped row (the map's
        // default 0 would land on row 0 again, and moveToNext would never end).
        boolean moved = cursor.superMoveToPosition(cursor.positionMap.get(position,
                position < 0 ? -1 : cursor.superGetCount()));
        if (moved) {
            int check = cancelCounter + 9;
            notifyCounter = check % 128;
            if (check % 2 == 0) {
                cursor.position = position;
                throw null;
            }
            // The other handlers (getPosition, isFirst, isLast, isBeforeFirst, isAfterLast and the
            // relative moves) all read this field.
            cursor.position = position;
            notifyCounter = (cancelCounter + 0x6b) % 128;
        }
        int check = notifyCounter + 105;
        cancelCounter = check % 128;
        if (check % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return moved;
    }

    private static Object moveToFirstInternal(Object[] args) {
        CheckedPositionCursor cursor = (CheckedPositionCursor) args[0];
        notifyCounter = (cancelCounter + 55) % 128;
        // Goes through the public override and so re-enters dispatch at case 3; on an empty cursor
        // position 0 has no map entry and the move fails.
        boolean moved = cursor.moveToPosition(0);
        cancelCounter = (notifyCounter + 0xd) % 128;
        return moved;
    }

    private static Object moveToNextInternal(Object[] args) {
        CheckedPositionCursor cursor = (CheckedPositionCursor) args[0];
        cancelCounter = (notifyCounter + 0x6b) % 128;
        // From -1 the computed target is 0, the first visible row; from the last visible row it is
        // the visible count, which has no map entry, so the move fails.
        int position = cursor.position;
        // The identity hash takes part in the arithmetic below; as an example, for position 0 and
        // hash 0, partial is 815, rest is -1, target becomes 408 and the correction of -407 brings
        // it to 1.
        int hash = System.identityHashCode(cursor);
        notifyCounter = (cancelCounter + 0x31) % 128;
        int check = cancelCounter + 0x37;
        int notify = check % 128;
        notifyCounter = notify;
        if (check % 2 == 0) {
            int trap = 93 / 0;
        }
        int partial = 408 * position - 813 - 814 * ((position | ~hash) & ~1);
        int cancel = (notify + 117) % 128;
        cancelCounter = cancel;
        int rest = (~position & 1) | (position & hash) | ~(hash | 1);
        int check2 = cancel + 11;
        notifyCounter = check2 % 128;
        int target;
        if (check2 % 2 == 0) {
            target = partial / (rest * 407);
        } else {
            target = partial + rest * 407;
        }
        int notify2 = (cancel + 31) % 128;
        notifyCounter = notify2;
        int check3 = notify2 + 1;
        cancelCounter = check3 % 128;
        int correction = 407 * ((~(position & hash) & 1) | ~(position | hash));
        if (check3 % 2 != 0) {
            target = target << correction;
        } else {
            // Adds up to position + 1.
            target = target + correction;
        }
        return cursor.moveToPosition(target);
    }

    private static Object moveToPreviousInternal(Object[] args) {
        CheckedPositionCursor cursor = (CheckedPositionCursor) args[0];
        int check = cancelCounter + 0x2f;
        notifyCounter = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        int position = cursor.position;
        int notify = notifyCounter;
        cancelCounter = (notify + 119) % 128;
        cancelCounter = (notify + 35) % 128;
        notifyCounter = (cancelCounter + 0x39) % 128;
        notifyCounter = (cancelCounter + 0x29) % 128;
        // Moving back from visible row 0 asks for -1, which goes to wrapped position -1 and fails,
        // so the recorded position stays 0.
        boolean moved = cursor.moveToPosition(position - 1);
        notifyCounter = (cancelCounter + 59) % 128;
        return moved;
    }

    private static Object isFirstInternal(Object[] args) {
        boolean first = false;
        CheckedPositionCursor cursor = (CheckedPositionCursor) args[0];
        int next = (notifyCounter + 0x17) % 128;
        cancelCounter = next;
        check: {
            // Requires the recorded position 0 on a non-empty cursor.
            if (cursor.position == 0) {
                notifyCounter = (next + 103) % 128;
                if (cursor.getCount() != 0) {
                    int notify = notifyCounter;
                    int parity = notify + 0x57;
                    cancelCounter = parity % 128;
                    if (parity % 2 == 0) {
                        first = true;
                    }
                    cancelCounter = (notify + 7) % 128;
                    break check;
                }
            }
            notifyCounter = (cancelCounter + 97) % 128;
        }
        cancelCounter = (notifyCounter + 0x2f) % 128;
        return first;
    }

    private static Object isLastInternal(Object[] args) {
        boolean last = false;
        CheckedPositionCursor cursor = (CheckedPositionCursor) args[0];
        cancelCounter = (notifyCounter + 11) % 128;
        int count = cursor.getCount();
        int position = cursor.position;
        int next = (notifyCounter + 0x7b) % 128;
        cancelCounter = next;
        notifyCounter = (next + 0x31) % 128;
        int check = next + 0x69;
        notifyCounter = check % 128;
        if (check % 2 == 0) {
            int trap = 80 / 0;
        }
        check: {
            // On an empty cursor count − 1 is -1, which matches the initial position, so the count
            // != 0 test below is what keeps the result false there.
            if (position == count - 1) {
                int parity = next + 0x4d;
                int notify = parity % 128;
                notifyCounter = notify;
                if (parity % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                if (count != 0) {
                    cancelCounter = (notify + 0xf) % 128;
                    cancelCounter = (notify + 0x3f) % 128;
                    last = true;
                    break check;
                }
            }
            cancelCounter = (notifyCounter + 0x77) % 128;
        }
        notifyCounter = (cancelCounter + 0x63) % 128;
        return last;
    }

    private static Object isBeforeFirstInternal(Object[] args) {
        boolean beforeFirst = false;
        CheckedPositionCursor cursor = (CheckedPositionCursor) args[0];
        int check = notifyCounter + 1;
        cancelCounter = check % 128;
        if (check % 2 != 0) {
            cursor.getCount();
            ((Object) null).hashCode();
            throw null;
        }
        // An empty cursor counts as before the first row whatever position is recorded; otherwise
        // only position -1 does.
        if (cursor.getCount() != 0 && cursor.position != -1) {
            int notify = (cancelCounter + 0x59) % 128;
            notifyCounter = notify;
            cancelCounter = (notify + 91) % 128;
        } else {
            notifyCounter = (cancelCounter + 41) % 128;
            beforeFirst = true;
        }
        notifyCounter = (cancelCounter + 0x51) % 128;
        return beforeFirst;
    }

    private static Object isAfterLastInternal(Object[] args) {
        CheckedPositionCursor cursor = (CheckedPositionCursor) args[0];
        int check = notifyCounter + 0x33;
        cancelCounter = check % 128;
        if (check % 2 != 0) {
            cursor.getCount();
            throw null;
        }
        // An empty cursor reports true; otherwise the recorded position must equal the visible
        // count.
        if (cursor.getCount() != 0) {
            int parity = notifyCounter + 0x49;
            cancelCounter = parity % 128;
            int position = cursor.position;
            int count = cursor.getCount();
            if (parity % 2 != 0) {
                int trap = 29 / 0;
            }
            if (position != count) {
                notifyCounter = (cancelCounter + 0x23) % 128;
                notifyCounter = (cancelCounter + 111) % 128;
                return false;
            }
        }
        notifyCounter = (cancelCounter + 0x59) % 128;
        notifyCounter = (cancelCounter + 111) % 128;
        return true;
    }

    private static Object getPositionInternal(Object[] args) {
        CheckedPositionCursor cursor = (CheckedPositionCursor) args[0];
        notifyCounter = (cancelCounter + 0x3b) % 128;
        // Returns the visible position, not the wrapped cursor's row; before any successful move
        // this is -1.
        return cursor.position;
    }

    @Override // android.database.CursorWrapper, android.database.Cursor
    public final boolean moveToPrevious() {
        // The pair adds to 9; like the other overrides it passes a third argument that dispatch
        // ignores.
        return (Boolean) dispatch(new Object[]{this}, 2061700749, -2061700740, System.identityHashCode(this));
    }

    @Override // android.database.CursorWrapper, android.database.Cursor
    public final boolean moveToPosition(int i) {
        // The pair adds to 3; i is a visible position and is translated through positionMap in the
        // handler.
        return (Boolean) dispatch(new Object[]{this, Integer.valueOf(i)}, -1502503797, 1502503800, i);
    }

    @Override // android.database.CursorWrapper, android.database.Cursor
    public final boolean moveToNext() {
        return (Boolean) dispatch(new Object[]{this}, 816757055, -816757054, System.identityHashCode(this));
    }

    @Override // android.database.CursorWrapper, android.database.Cursor
    public final boolean moveToLast() {
        return (Boolean) dispatch(new Object[]{this}, -1897916062, 1897916069, System.identityHashCode(this));
    }

    @Override // android.database.CursorWrapper, android.database.Cursor
    public final boolean moveToFirst() {
        return (Boolean) dispatch(new Object[]{this}, -749643602, 749643606, System.identityHashCode(this));
    }

    @Override // android.database.CursorWrapper, android.database.Cursor
    public final boolean move(int i) {
        // The pair adds to 11, the relative-move case; a negative i moves backwards from the
        // recorded position.
        return (Boolean) dispatch(new Object[]{this, Integer.valueOf(i)}, 1536086497, -1536086486, i);
    }

    @Override // android.database.CursorWrapper, android.database.Cursor
    public final boolean isLast() {
        // The pair adds to 0, which has no case in dispatch and reaches the default.
        return (Boolean) dispatch(new Object[]{this}, 1168517408, -1168517408, System.identityHashCode(this));
    }

    @Override // android.database.CursorWrapper, android.database.Cursor
    public final boolean isFirst() {
        return (Boolean) dispatch(new Object[]{this}, -1140286941, 1140286947, System.identityHashCode(this));
    }

    @Override // android.database.CursorWrapper, android.database.Cursor
    public final boolean isBeforeFirst() {
        return (Boolean) dispatch(new Object[]{this}, 900755211, -900755203, System.identityHashCode(this));
    }

    @Override // android.database.CursorWrapper, android.database.Cursor
    public final boolean isAfterLast() {
        return (Boolean) dispatch(new Object[]{this}, -545692436, 545692438, System.identityHashCode(this));
    }

    @Override // android.database.CursorWrapper, android.database.Cursor
    public final int getPosition() {
        return ((Integer) dispatch(new Object[]{this}, 1216997370, -1216997365, System.identityHashCode(this)))
                .intValue();
    }

    @Override // android.database.CursorWrapper, android.database.Cursor
    public final int getCount() {
        // The pair adds to 10; the handler's boxed Integer is unboxed here to the visible row
        // count.
        return ((Integer) dispatch(new Object[]{this}, -509229681, 509229691, System.identityHashCode(this)))
                .intValue();
    }

    /**
     * Bypasses this class's override so handlers can read the wrapped cursor's full row count.
     */
    private int superGetCount() {
        return super.getCount();
    }

    /**
     * Calls CursorWrapper's moveToPosition, which takes a wrapped-cursor row; the override would
     * treat the argument as a visible position and translate it again.
     */
    private boolean superMoveToPosition(int position) {
        return super.moveToPosition(position);
    }
}
