package tlv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BerTlvTest {
    // 6F { 84 "1PAY", A5 { 88 01, 5F2D "en" } } and a padding byte
    private static final byte[] FCI = {0x6F, 0x10, (byte) 0x84, 0x04, 0x31, 0x50, 0x41, 0x59,
            (byte) 0xA5, 0x08, (byte) 0x88, 0x01, 0x01, 0x5F, 0x2D, 0x02, 0x65, 0x6E, 0x00};

    @Test
    public void nestedElementsAreFoundByTheirTags() {
        BerTlv fci = BerTlv.parse(FCI);
        assertArrayEquals(new byte[]{0x65, 0x6E}, fci.findFirst(0x5F2D).getValue());
        assertArrayEquals(new byte[]{0x01}, fci.findFirst(0x88).getValue());
        assertArrayEquals(new byte[]{0x31, 0x50, 0x41, 0x59}, fci.findFirst(0x84).getValue());
        assertNull(fci.findFirst(0x50));
    }

    @Test
    public void emptyTemplateDoesNotTakeTheNextElementAsChild() {
        // A5 with no value, then its sibling 88 01 01
        BerTlv empty = BerTlv.parse(new byte[]{(byte) 0xA5, 0x00, (byte) 0x88, 0x01, 0x01});
        assertNull(empty.findFirst(0x88));
    }

    @Test
    public void valueLongerThanTheDataGivesNoElement() {
        assertNull(BerTlv.parse(new byte[]{0x6F, 0x05, (byte) 0x84, 0x03}));
    }
}
