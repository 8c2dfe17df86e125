package model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The key manager's key row survives a Parcel (as it goes from KeyManager to KeyEditor). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KeyEntryTest {

	@Test
	public void keyEntryComesBackFromAParcel() {
		byte[] key = {(byte) 0xA0, (byte) 0xA1, (byte) 0xA2, (byte) 0xA3, (byte) 0xA4, (byte) 0xA5};
		KeyEntry entry = new KeyEntry("Transit A", false, "MIFARE Classic", null, "UID", "04112233",
				null, null, "A", key);
		Parcel parcel = Parcel.obtain();
		entry.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		KeyEntry back = KeyEntry.CREATOR.createFromParcel(parcel);
		parcel.recycle();

		assertEquals("Transit A", back.getTitle());
		assertFalse(back.isEnabled());
		assertEquals("MIFARE Classic", back.getChip());
		assertEquals("", back.getChipVariant()); // the getter shows null as ""
		assertEquals("04112233", back.getSelectorValue());
		assertEquals("", back.getSubselector());
		assertArrayEquals(key, back.getKeyValue());
		assertTrue(entry.contentEquals(back));
	}
}
