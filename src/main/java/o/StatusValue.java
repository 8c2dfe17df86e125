/*
 * Represents a tag status reading that holds an integer code and either an integer value with
 * outcome OK or, when built from an outcome, no value. Each public accessor packs its arguments
 * into an array and calls dispatch, whose selector + offset sum picks a static reader; most
 * readers read and update the static sequence and checkpoint counters shared by all instances.
 * Ordering places statuses with outcome OK before all others, comparing OK ones by value and the
 * rest by outcome order.
 */
package o;

public final class StatusValue implements Comparable {
    // Rolling counters; their parity decides the guarded branches in each member
    private static int sequence = 1;
    private static int checkpoint;
    /**
     * Null when the status was built from an outcome; valueOrNull returns it as stored.
     */
    private final Integer value;
    private final int code;
    /**
     * Fixed to OK by the value constructor; isValid and the ordering depend on it.
     */
    private final TagStatus.Outcome outcome;

    // The member is picked by selector + offset; salt does not change the choice
    public static Object dispatch(Object[] args, int selector, int offset, int salt) {
        Object result;
        // Sums 1 to 6 map to the readers below; any other sum, including the 0 that compareTo
        // passes, goes to compareChecked.
        switch (selector + offset) {
            case 1:
                result = readCode(args);
                break;
            case 2:
                result = readOutcome(args);
                break;
            case 3:
                result = readValue(args);
                break;
            case 4:
                result = compareStatuses(args);
                break;
            case 5:
                result = checkValid(args);
                break;
            case 6:
                result = describeOutcome(args);
                break;
            default:
                result = compareChecked(args);
                break;
        }
        return result;
    }

    /**
     * Backs compareTo: the cast of the second argument throws ClassCastException for a
     * non-StatusValue, then dispatch with 1998364817 + -1998364813 = 4 reaches compareStatuses.
     */
    private static Object compareChecked(Object[] args) {
        StatusValue status = (StatusValue) args[0];
        Object other = args[1];
        checkpoint = (sequence + 0x21) % 128;
        int result = ((Integer) dispatch(new Object[]{status, (StatusValue) other}, 1998364817, -1998364813,
                System.identityHashCode(status))).intValue();
        sequence = (checkpoint + 0x67) % 128;
        return result;
    }

    public StatusValue(int value, int code) {
        this.value = value;
        this.code = code;
        outcome = TagStatus.Outcome.OK;
    }

    public StatusValue(int code, TagStatus.Outcome outcome) {
        value = null;
        this.code = code;
        this.outcome = outcome;
    }

    private static Object readValue(Object[] args) {
        StatusValue status = (StatusValue) args[0];
        int next = checkpoint + 7;
        sequence = next % 128;
        Integer value = status.value;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        checkpoint = (sequence + 63) % 128;
        return value;
    }

    /**
     * getValue reaches this reader with -1089187455 + 1089187456 = 1, so getValue returns code,
     * not value; valueOrNull is the way to read value.
     */
    private static Object readCode(Object[] args) {
        StatusValue status = (StatusValue) args[0];
        int next = checkpoint + 0x2f;
        sequence = next % 128;
        int code = status.code;
        if (next % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return code;
    }

    /**
     * Reached from isValid with 107242330 + -107242325 = 5; valid is false for every outcome other
     * than OK.
     */
    private static Object checkValid(Object[] args) {
        StatusValue status = (StatusValue) args[0];
        int next = sequence + 123;
        checkpoint = next % 128;
        TagStatus.Outcome outcome = status.outcome;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        boolean valid = true;
        if (outcome == TagStatus.Outcome.OK) {
            checkpoint = (sequence + 0x51) % 128;
        } else {
            checkpoint = (sequence + 0x1f) % 128;
            valid = false;
        }
        next = sequence + 69;
        checkpoint = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return valid;
    }

    private static Object readOutcome(Object[] args) {
        StatusValue status = (StatusValue) args[0];
        int next = checkpoint + 0x49;
        sequence = next % 128;
        TagStatus.Outcome outcome = status.outcome;
        next = sequence + 0x55;
        checkpoint = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return outcome;
    }

    /**
     * OK yields "no error" and any outcome outside OK, READ_ERR and AUTH_ERR maps to kind 0, which
     * ends as "unknown error".
     */
    private static Object describeOutcome(Object[] args) {
        StatusValue status = (StatusValue) args[0];
        sequence = (checkpoint + 0xd) % 128;
        int kind;
        switch (status.outcome) {
            case OK:
                kind = 1;
                break;
            case READ_ERR:
                kind = 2;
                break;
            case AUTH_ERR:
                kind = 3;
                break;
            default:
                kind = 0;
                break;
        }
        sequence = (checkpoint + 0x37) % 128;
        if (kind == 1) {
            return "no error";
        }
        int next = sequence + 5;
        checkpoint = next % 128;
        boolean readError = next % 2 != 0 ? kind == 3 : kind == 2;
        if (readError) {
            sequence = (checkpoint + 0x63) % 128;
            return "read error";
        }
        next = checkpoint + 0x69;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        return kind == 3 ? "wrong key" : "unknown error";
    }

    /**
     * A status that is not valid ranks above a valid one: READ_ERR against a valid value gives 1,
     * the reverse gives -1. Two invalid statuses compare by the outcome enum's declaration order,
     * two valid ones by value, e.g. 3 against 7 gives a negative result.
     */
    private static Object compareStatuses(Object[] args) {
        StatusValue status = (StatusValue) args[0];
        Integer greater = 1;
        StatusValue other = (StatusValue) args[1];
        sequence = (checkpoint + 0x79) % 128;
        if (!status.isValid()) {
            sequence = (checkpoint + 0x4d) % 128;
            if (!other.isValid()) {
                checkpoint = (sequence + 59) % 128;
                int result = status.outcome.compareTo(other.outcome);
                int next = sequence + 0x5f;
                checkpoint = next % 128;
                if (next % 2 != 0) {
                    throw new NullPointerException();
                }
                return result;
            }
            sequence = (checkpoint + 0x41) % 128;
            return greater;
        }
        if (!other.isValid()) {
            checkpoint = (sequence + 0x77) % 128;
            return -greater;
        }
        int result = status.value.compareTo(other.value);
        int next = sequence + 0x2b;
        checkpoint = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        return result;
    }

    public final boolean isValid() {
        return (Boolean) dispatch(new Object[]{this}, 107242330, -107242325, System.identityHashCode(this));
    }

    public final int getValue() {
        return ((Integer) dispatch(new Object[]{this}, -1089187455, 1089187456, System.identityHashCode(this))).intValue();
    }

    /**
     * Sum -1832094079 + 1832094082 = 3 selects readValue.
     */
    public final Integer valueOrNull() {
        return (Integer) dispatch(new Object[]{this}, -1832094079, 1832094082, System.identityHashCode(this));
    }

    /**
     * Sum 1292981604 + -1292981598 = 6 selects describeOutcome.
     */
    public final String describe() {
        return (String) dispatch(new Object[]{this}, 1292981604, -1292981598, System.identityHashCode(this));
    }

    /**
     * Sum 1084475821 + -1084475819 = 2 selects readOutcome.
     */
    public final TagStatus.Outcome getOutcome() {
        return (TagStatus.Outcome) dispatch(new Object[]{this}, 1084475821, -1084475819,
                System.identityHashCode(this));
    }

    @Override
    public final int compareTo(Object other) {
        return ((Integer) dispatch(new Object[]{this, other}, -1479077171, 1479077171, System.identityHashCode(this)))
                .intValue();
    }

    /**
     * Sum 4 goes straight to compareStatuses, skipping the cast step that compareTo passes
     * through.
     */
    private int compareWith(StatusValue other) {
        return ((Integer) dispatch(new Object[]{this, other}, 1998364817, -1998364813, System.identityHashCode(this)))
                .intValue();
    }
}
