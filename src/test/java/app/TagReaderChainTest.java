/*
 * Runs the Ultralight reader chain over a tag image file. tag() writes an NfcA Ultralight header
 * plus the page and command lines each test gives, and loads the file as a Tag. run() puts
 * UltralightReader before NfcATagReader and dispatches them over an NfcA connection. The tests
 * then check which results the session holds, and in what order.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.nfc.Tag;
import android.nfc.tech.NfcA;

import com.ralvelor.nfclib.NfcAReader;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import nfcdevice.ImageTag;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reader chain that NfcTagHelper.readTag builds for an Ultralight tag (UltralightReader, then
 * the NfcA reader), run by TagDispatcher over the NfcA transport on a tag image.
 */
@RunWith(RobolectricTestRunner.class)
public class TagReaderChainTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every image gets the same UID, tech list, ATQA and SAK, so the tests differ only in the
     * pages and command answers they add.
     */
    private Tag tag(String lines) throws Exception {
        File image = folder.newFile();
        try (FileWriter out = new FileWriter(image)) {
            out.write("uid: 04 11 22 33 44 55 66\ntech: NfcA MifareUltralight\natqa: 44 00\nsak: 00\n" + lines);
        }
        return ImageTag.load(image);
    }

    /**
     * Adding the readers in this order decides the order of the result keys. Dispatch must return
     * PASS even when one step gets no answer.
     */
    private static Session run(Tag tag) {
        ReaderChain chain = new ReaderChain();
        chain.readers.add(new UltralightReader());
        chain.readers.add(new NfcATagReader());
        Session session = new Session();
        session.connection = new TagConnection(new NfcAReader(NfcA.get(tag)));
        assertEquals(HandlerResult.PASS, new TagDispatcher().setSession(session).setTag(tag).dispatch(chain));
        return session;
    }

    @Test
    public void ultralightChainReadsInOrder() throws Exception {
        Session session = run(tag("page 0: 04112233\npage 1: 44556677\npage 2: 8899AABB\npage 3: E1103E00\n"
                + "cmd 60: 0004040201000F03\n"));
        // The assertion depends on the results map keeping insertion order: pages first, then the
        // version.
        assertEquals(Arrays.asList("ultralight_pages", "nfca_version"), Arrays.asList(session.results.keySet().toArray()));
        // Pages 0 to 3 of four bytes each come back joined as 16 bytes.
        assertArrayEquals(hex("041122334455667788 99AABBE1103E00"), session.results.get("ultralight_pages"));
        assertArrayEquals(hex("0004040201000F03"), session.results.get("nfca_version"));
    }

    @Test
    public void aStepThatGetsNoAnswerLeavesTheOthers() throws Exception {
        // A tag without GET_VERSION (an Ultralight of the first kind) still gives its pages.
        Session session = run(tag("page 0: 04112233\npage 1: 44556677\npage 2: 8899AABB\npage 3: E1103E00\n"));
        assertEquals(Arrays.asList("ultralight_pages"), Arrays.asList(session.results.keySet().toArray()));
    }

    /**
     * Spaces are dropped before pairs are read, so "88 99" parses as two bytes. An odd leftover
     * character is ignored.
     */
    private static byte[] hex(String text) {
        text = text.replace(" ", "");
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
