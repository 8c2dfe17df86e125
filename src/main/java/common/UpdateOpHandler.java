/*
 * Holds the Callback through which AdapterUpdates.Op objects are obtained and recycled.
 */
package common;

final class UpdateOpHandler {
    final Callback callback;

    interface Callback {
        AdapterUpdates.Op obtainOp(int type, int start, int count, Object payload);

        void recycleOp(AdapterUpdates.Op op);
    }

    UpdateOpHandler(Callback callback) {
        this.callback = callback;
    }
}
