/*
 * Declares handlers that receive an NFC Tag and map a CommandRequest to a CommandResponse.
 */
package o;

import android.nfc.Tag;

interface TagCommandHandler {
    void setTag(Tag p0);

    void INotificationSideChannelDefault(RuntimeException p0);

    CommandResponse cancelAll(CommandRequest p0);
}
