/*
 * Wraps each tag found in reader mode in an intent carrying the tag-discovered action and tag
 * extra, and hands that intent to the supplied deliverer.
 */
package o;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

/**
 * Deliver tag intent to {@link IntentDeliverer}.
 */
public final class TagDiscoveryCallback implements NfcAdapter.ReaderCallback {

    public interface IntentDeliverer {
        void deliver(Intent intent);
    }

    private final IntentDeliverer deliverer;

    public TagDiscoveryCallback(final IntentDeliverer deliverer) {
        this.deliverer = deliverer;
    }

    @Override
    public final void onTagDiscovered(final Tag tag) {
        final Intent intent = new Intent();
        intent.setAction(NfcAdapter.ACTION_TAG_DISCOVERED);
        intent.putExtra(NfcAdapter.EXTRA_TAG, tag);
        // The deliverer runs synchronously on the thread the NFC adapter uses for this callback.
        deliverer.deliver(intent);
    }
}
