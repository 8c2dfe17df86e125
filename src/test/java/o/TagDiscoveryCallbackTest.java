package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TagDiscoveryCallbackTest {
    @Test
    public void discoveredTagIsDeliveredAsTagDiscoveredIntent() {
        List<Intent> delivered = new ArrayList<>();
        Tag tag = Tag.createMockTag(new byte[]{4, 1, 2, 3, 4, 5, 6}, new int[]{1}, new Bundle[]{new Bundle()}, 0L);

        new TagDiscoveryCallback(delivered::add).onTagDiscovered(tag);

        assertEquals(1, delivered.size());
        assertEquals(NfcAdapter.ACTION_TAG_DISCOVERED, delivered.get(0).getAction());
        assertSame(tag, delivered.get(0).getParcelableExtra(NfcAdapter.EXTRA_TAG));
    }
}
