/*
 * Holds a byte array as an encodable value whose encoded form is itself, since both conversion
 * methods return this object; it writes its stored bytes under tag number 4.
 */
package o;

public final class DerOctets extends postponeEnterTransition {
    @Override
    final registerForContextMenu INotificationSideChannel() {
        return this;
    }

    @Override
    final int cancel(boolean withTag) {
        return performViewCreated.notify(withTag, this.cancel.length);
    }

    public DerOctets(performDestroy value) {
        // Encodes the given value under the "DER" name and hands the result to the superclass
        // constructor.
        super(value.asBinder().cancelAll("DER"));
    }

    @Override
    final void cancel(performViewCreated output, boolean withTag) {
        output.notify(withTag, 4, this.cancel);
    }

    public DerOctets(byte[] bytes) {
        super(bytes);
    }

    @Override
    final registerForContextMenu cancel() {
        return this;
    }

    @Override
    final boolean cancelAll() {
        return false;
    }
}
