/*
 * Writes values to an output stream. Each write method takes every value (or, for performDestroy
 * items, the object from asBinder()), asks it for its INotificationSideChannel() form, and has
 * that form encode itself into this writer with the tag flag set to true.
 */
package o;

import java.io.OutputStream;

final class DerWriter extends onActivityStarted {
    @Override
    final void cancel(registerForContextMenu[] values) {
        for (registerForContextMenu value : values) {
            value.INotificationSideChannel().cancel(this, true);
        }
    }

    @Override
    final DerWriter cancel() {
        return this;
    }

    @Override
    final void notify(registerForContextMenu value) {
        value.INotificationSideChannel().cancel(this, true);
    }

    @Override
    final void notify(performDestroy[] values) {
        for (performDestroy value : values) {
            value.asBinder().INotificationSideChannel().cancel(this, true);
        }
    }

    DerWriter(OutputStream outputStream) {
        super(outputStream);
    }
}
