/*
 * Hashes a parameter set into one digest. A 22-byte prefix goes into the output digest first: a,
 * mask, two 0x80 bytes, then zero padding. For every block, KeyDeriver refills a working buffer,
 * which is hashed repeatedly in place. The final chain value of each block is appended to the
 * output digest.
 */
package core;

import java.io.IOException;

import org.bouncycastle.crypto.Digest;

final class BlockEncoder {

    /**
     * Runs each derived block through (1 << shift) - 1 chained hash rounds and returns the digest over all chain ends.
     */
    static byte[] encode(PayloadType type, byte[] a, int mask, byte[] c2) throws IOException {
        final Digest output = HasherFactory.create(type.start);
        {
            final ByteComposer prefixBuilder = new ByteComposer().appendBytes(a).appendInt(mask);
            prefixBuilder.buffer.write(-128);
            prefixBuilder.buffer.write(-128);
            while (prefixBuilder.buffer.size() < 22) {
                prefixBuilder.buffer.write(0);
            }
            final byte[] prefix = prefixBuilder.toByteArray();
            output.update(prefix, 0, prefix.length);
        }

        final Digest processor = HasherFactory.create(type.start);
        final byte[] buffer;
        {
            final ByteComposer temp = new ByteComposer().appendBytes(a).appendInt(mask);

            // Positions 20 and 21 take the block index, 22 the round counter, and each digest
            // lands from offset 23, so with a 32-byte digest the buffer is 55 bytes.
            int minimumSize = 23 + processor.getDigestSize();
            while (temp.buffer.size() < minimumSize) {
                temp.buffer.write(0);
            }

            buffer = temp.toByteArray();
        }

        final KeyDeriver secondPass = new KeyDeriver(a, c2, HasherFactory.create(type.start));
        secondPass.index = mask;
        secondPass.counter = 0;

        final int count = type.blockSize;
        final int size = type.size;
        final int shift = type.count;
        for (int j = 0; j < count; j++) {
            // True for every block but the final one, so the counter advances between blocks and
            // not after the last.
            final boolean last = j < count - 1;
            secondPass.deriveInto(buffer);
            if (last) {
                secondPass.counter++;
            }

            short index = (short) j;
            buffer[20] = (byte) (index >>> 8);
            buffer[21] = (byte) index;

            for (int i = 0; i < (1 << shift) - 1; i++) {
                buffer[22] = (byte) i;
                // Hashing the whole buffer and then overwriting bytes from 23 on with the result
                // chains each round on the previous output; THIRD has count 4, giving 15 rounds.
                processor.update(buffer, 0, buffer.length);
                processor.doFinal(buffer, 23);
            }

            output.update(buffer, 23, size);
        }

        byte[] result = new byte[output.getDigestSize()];
        output.doFinal(result, 0);
        return result;
    }

}
