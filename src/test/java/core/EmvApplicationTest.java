/*
 * Builds EMV file control information as BER-TLV bytes and checks how EmvApplication.listFromFci
 * turns it into application entries and how describe renders each entry. The tlv, bytes and text
 * helpers nest into one another to write the templates by hand. The tests cover a PPSE answer
 * listing two applications, a single application FCI with no directory, and an empty priority
 * field.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import tlv.BerTlv;

@RunWith(RobolectricTestRunner.class)
public class EmvApplicationTest {

    /**
     * Concatenates the parts into one value, then writes the tag as one byte (or two, high byte
     * first, above 0xFF), then one length byte and the value; tlv(0x87, bytes(1)) gives 87 01 01.
     * With a single length byte, the result is short-form BER only for values under 128 bytes.
     */
    private static byte[] tlv(int tag, byte[]... parts) {
        ByteArrayOutputStream value = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            value.write(part, 0, part.length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (tag > 0xFF) {
            out.write(tag >> 8);
        }
        out.write(tag & 0xFF);
        out.write(value.size());
        out.write(value.toByteArray(), 0, value.size());
        return out.toByteArray();
    }

    /**
     * Each int is narrowed to its low eight bits, so 0xA0 is stored as the byte -96 and callers
     * can write hex literals without casts.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    /**
     * ASCII gives one byte per character for labels and names.
     */
    private static byte[] text(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    public void ppseAnswerListsEachApplicationWithLabelAndPriority() {
        // FCI template 6F holds DF name 84 with the PPSE name and proprietary template A5, whose
        // BF0C data holds two application templates 61. Each has an AID in 4F and a priority 87 of
        // 1 and 2; only the first has a label 50.
        byte[] fci = tlv(0x6F, tlv(0x84, text("2PAY.SYS.DDF01")), tlv(0xA5, tlv(0xBF0C,
                tlv(0x61, tlv(0x4F, bytes(0xA0, 0, 0, 0, 0x04, 0x10, 0x10)), tlv(0x50, text("MASTERCARD")),
                        tlv(0x87, bytes(1))),
                tlv(0x61, tlv(0x4F, bytes(0xA0, 0, 0, 0, 0x03, 0x10, 0x10)), tlv(0x87, bytes(2))))));

        List<EmvApplication> applications = EmvApplication.listFromFci(new BerTlv(fci));

        // Entries keep the order of the 61 templates, and describe starts with the AID as
        // uppercase hex followed by a newline.
        assertEquals(2, applications.size());
        String first = applications.get(0).describe();
        assertTrue(first, first.startsWith("A0000000041010\n"));
        assertTrue(first, first.contains("Label: \"MASTERCARD\""));
        assertTrue(first, first.contains("Priority: 1"));
        assertTrue(applications.get(1).describe().startsWith("A0000000031010"));
    }

    @Test
    public void applicationFciWithoutDirectoryGivesTheDfNameAsAid() {
        // With no BF0C directory, the DF name in 84 serves as the AID, and the label and priority
        // come straight from A5.
        byte[] fci = tlv(0x6F, tlv(0x84, bytes(0xA0, 0, 0, 0, 0x04, 0x10, 0x10)),
                tlv(0xA5, tlv(0x50, text("DEBIT")), tlv(0x87, bytes(3))));

        List<EmvApplication> applications = EmvApplication.listFromFci(new BerTlv(fci));

        assertEquals(1, applications.size());
        String text = applications.get(0).describe();
        assertTrue(text, text.startsWith("A0000000041010"));
        assertTrue(text, text.contains("Label: \"DEBIT\""));
    }

    @Test
    public void emptyPriorityIsReadAsNoPriority() {
        // A priority tag 87 with zero length is written as 87 00.
        byte[] fci = tlv(0x6F, tlv(0x84, bytes(0xA0, 0, 0, 0, 0x04, 0x10, 0x10)),
                tlv(0xA5, tlv(0x50, text("DEBIT")), tlv(0x87, bytes())));

        List<EmvApplication> applications = EmvApplication.listFromFci(new BerTlv(fci));

        assertEquals(1, applications.size());
        String text = applications.get(0).describe();
        assertTrue(text, text.contains("Label: \"DEBIT\""));
        // An empty priority leaves the entry with no priority line at all.
        assertFalse(text, text.contains("Priority"));
    }
}
