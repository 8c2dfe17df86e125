package common;

/** Pending adapter updates; UpdateOpHandler's callback obtains and recycles their ops. */
final class AdapterUpdates {
    /** One update: its type, start position, item count and payload. */
    static final class Op {
        int type;
        int start;
        int count;
        Object payload;
    }
}
