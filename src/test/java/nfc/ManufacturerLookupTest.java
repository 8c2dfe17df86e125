/*
 * Checks that the manufacturer named for a MIFARE UID whose first byte ends in hex F depends on
 * bit 4 of that byte.
 */
package nfc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManufacturerLookupTest {
    @Test
    public void lowNibbleFTellsInfineonFromNxpByBit4() {
        // 0x1F has bit 4 set and 0x0F has it clear, while the other three bytes match.
        assertEquals("Infineon Technologies AG", ManufacturerLookup.getManufacturerName(
                new byte[]{0x1F, 0x11, 0x22, 0x33}, TagInfo.TagType.MIFARE));
        assertEquals("NXP Semiconductors", ManufacturerLookup.getManufacturerName(
                new byte[]{0x0F, 0x11, 0x22, 0x33}, TagInfo.TagType.MIFARE));
    }
}
