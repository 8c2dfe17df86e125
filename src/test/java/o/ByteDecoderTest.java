/*
 * Checks that ByteDecoder over 40 zero bytes from offset 0 still decodes, giving exactly two
 * values.
 */
package o;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteDecoderTest {
    @Test
    public void decodesInputShorterThanTheFullTail() {
        ByteDecoder decoder = new ByteDecoder(new byte[40], 0);
        assertEquals(2, decoder.values().length);
    }
}
