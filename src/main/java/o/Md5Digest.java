/*
 * Computes MD5 digests in 32-bit words. processWord packs each four input bytes into a
 * little-endian int in a 16-word buffer and compresses the buffer whenever it fills. processLength
 * places the message bit length in the last two buffer words. doFinal calls finish, writes the
 * four chaining words out little-endian and resets. The chaining words and the buffer are mutable
 * per-message state, so one instance cannot digest two messages at once.
 */
package o;

public final class Md5Digest extends BaseDigest {
    /**
     * These four chaining words carry the running hash from one block to the next. They are what
     * doFinal emits, h0 first.
     */
    private int h0;
    private int h1;
    private int h2;
    private int h3;
    /**
     * Holds the current 16-word (64-byte) block. Unfilled slots must be zero, because processBlock
     * reads all sixteen.
     */
    private int[] words = new int[16];
    /**
     * Counts the filled words of the buffer, from 0 to 16. At 16, processWord compresses the block
     * and processBlock sets it back to 0.
     */
    private int wordCount;

    public Md5Digest() {
        // The starting state is set here, so a new instance is ready without a separate reset
        // call.
        reset();
    }

    @Override
    public final int doFinal(byte[] out, int outOffset) {
        finish();
        writeWordLE(h0, out, outOffset);
        writeWordLE(h1, out, outOffset + 4);
        writeWordLE(h2, out, outOffset + 8);
        writeWordLE(h3, out, outOffset + 12);
        // Resetting after output lets the same instance start a new message straight away.
        reset();
        return 16;
    }

    @Override
    public final String getAlgorithmName() {
        return "MD5";
    }

    @Override
    public final int getDigestSize() {
        return 16;
    }

    @Override
    public final void reset() {
        // The base class state is reset before this class restores its own chaining words and
        // buffer.
        super.reset();
        // These are the four fixed starting chaining values. Every message begins from them.
        h0 = 1732584193;
        h1 = 0xefcdab89;
        h2 = 0x98badcfe;
        h3 = 0x10325476;
        wordCount = 0;
        // Clears leftovers from an abandoned message so that a later block cannot mix in stale
        // words.
        for (int i = 0; i != this.words.length; i++) {
            this.words[i] = 0;
        }
    }

    @Override
    protected final void processWord(byte[] in, int inOff) {
        int[] i = this.words;
        int i2 = this.wordCount;
        this.wordCount = i2 + 1;
        i[i2] = (in[inOff] & 0xff) | ((in[inOff + 1] & 0xff) << 8) | ((in[inOff + 2] & 0xff) << 16) | ((in[inOff + 3] & 0xff) << 24);
        // A full buffer is compressed at once, so the word buffer never holds more than 16 words
        // between calls.
        if (this.wordCount == 16) {
            processBlock();
        }
    }

    @Override
    protected final void processLength(long bitLength) {
        if (this.wordCount > 14) {
            processBlock();
        }
        // The low 32 bits go into word 14 and the high 32 bits into word 15. Example: a length of
        // 2^32 + 8 bits stores 8 and 1.
        this.words[14] = (int) bitLength;
        this.words[15] = (int) (bitLength >>> 32);
    }

    /**
     * Writes the least significant byte first. Example: 0x12345678 becomes 78 56 34 12. The casts
     * to byte keep only the low eight bits of each shift.
     */
    private static void writeWordLE(int word, byte[] out, int outOffset) {
        out[outOffset] = (byte) word;
        out[outOffset + 1] = (byte) (word >>> 8);
        out[outOffset + 2] = (byte) (word >>> 16);
        out[outOffset + 3] = (byte) (word >>> 24);
    }

    // One MD5 compression of the 16 buffered words: four rounds of 16 steps each
    @Override
    protected final void processBlock() {
        // The registers start from the current chaining words. Each step updates one register and
        // then uses it in the next step, in the order a, d, c, b. Round 1 reads message words 0 to
        // 15 with shifts 7, 12, 17, 22. Round 2 reads index (1 + 5i) mod 16 with shifts 5, 9, 14,
        // 20. Round 3 reads (5 + 3i) mod 16 with shifts 4, 11, 16, 23. Round 4 reads 7i mod 16
        // with shifts 6, 10, 15, 21. All additions wrap modulo 2^32 through int overflow, and the
        // negative literals are the same 32-bit additions written in signed form.
        int a = h0;
        int b = h1;
        int c = h2;
        int d = h3;

        // Round 1
        a = Integer.rotateLeft(a + ((b & c) | (~b & d)) + this.words[0] - 680876936, 7) + b;
        // The round 1 function works bit by bit: it takes the middle operand where the first is
        // set and the last operand where the first is clear. Here that means b where a is set and
        // c where it is clear.
        d = Integer.rotateLeft(d + ((a & b) | (~a & c)) + this.words[1] - 389564586, 12) + a;
        c = Integer.rotateLeft(c + ((d & a) | (~d & b)) + this.words[2] + 606105819, 17) + d;
        b = Integer.rotateLeft(b + ((c & d) | (~c & a)) + this.words[3] - 1044525330, 22) + c;
        a = Integer.rotateLeft(a + ((b & c) | (~b & d)) + this.words[4] - 176418897, 7) + b;
        d = Integer.rotateLeft(d + ((a & b) | (~a & c)) + this.words[5] + 1200080426, 12) + a;
        c = Integer.rotateLeft(c + ((d & a) | (~d & b)) + this.words[6] - 1473231341, 17) + d;
        b = Integer.rotateLeft(b + ((c & d) | (~c & a)) + this.words[7] - 45705983, 22) + c;
        a = Integer.rotateLeft(a + ((b & c) | (~b & d)) + this.words[8] + 1770035416, 7) + b;
        d = Integer.rotateLeft(d + ((a & b) | (~a & c)) + this.words[9] - 1958414417, 12) + a;
        c = Integer.rotateLeft(c + ((d & a) | (~d & b)) + this.words[10] - 42063, 17) + d;
        b = Integer.rotateLeft(b + ((c & d) | (~c & a)) + this.words[11] - 1990404162, 22) + c;
        a = Integer.rotateLeft(a + ((b & c) | (~b & d)) + this.words[12] + 1804603682, 7) + b;
        d = Integer.rotateLeft(d + ((a & b) | (~a & c)) + this.words[13] - 40341101, 12) + a;
        c = Integer.rotateLeft(c + ((d & a) | (~d & b)) + this.words[14] - 1502002290, 17) + d;
        b = Integer.rotateLeft(b + ((c & d) | (~c & a)) + this.words[15] + 1236535329, 22) + c;

        // Round 2
        a = Integer.rotateLeft(a + ((b & d) | (c & ~d)) + this.words[1] - 165796510, 5) + b;
        // The round 2 function takes the first operand where the last is set and the middle one
        // where the last is clear. Here that means a where c is set and b otherwise.
        d = Integer.rotateLeft(d + ((a & c) | (b & ~c)) + this.words[6] - 1069501632, 9) + a;
        c = Integer.rotateLeft(c + ((d & b) | (a & ~b)) + this.words[11] + 643717713, 14) + d;
        b = Integer.rotateLeft(b + ((c & a) | (d & ~a)) + this.words[0] - 373897302, 20) + c;
        a = Integer.rotateLeft(a + ((b & d) | (c & ~d)) + this.words[5] - 701558691, 5) + b;
        d = Integer.rotateLeft(d + ((a & c) | (b & ~c)) + this.words[10] + 38016083, 9) + a;
        c = Integer.rotateLeft(c + ((d & b) | (a & ~b)) + this.words[15] - 660478335, 14) + d;
        b = Integer.rotateLeft(b + ((c & a) | (d & ~a)) + this.words[4] - 405537848, 20) + c;
        a = Integer.rotateLeft(a + ((b & d) | (c & ~d)) + this.words[9] + 568446438, 5) + b;
        d = Integer.rotateLeft(d + ((a & c) | (b & ~c)) + this.words[14] - 1019803690, 9) + a;
        c = Integer.rotateLeft(c + ((d & b) | (a & ~b)) + this.words[3] - 187363961, 14) + d;
        b = Integer.rotateLeft(b + ((c & a) | (d & ~a)) + this.words[8] + 1163531501, 20) + c;
        a = Integer.rotateLeft(a + ((b & d) | (c & ~d)) + this.words[13] - 1444681467, 5) + b;
        d = Integer.rotateLeft(d + ((a & c) | (b & ~c)) + this.words[2] - 51403784, 9) + a;
        c = Integer.rotateLeft(c + ((d & b) | (a & ~b)) + this.words[7] + 1735328473, 14) + d;
        b = Integer.rotateLeft(b + ((c & a) | (d & ~a)) + this.words[12] - 1926607734, 20) + c;

        // Round 3
        a = Integer.rotateLeft(a + (b ^ c ^ d) + this.words[5] - 378558, 4) + b;
        // The round 3 function is the plain XOR (parity) of the three other registers.
        d = Integer.rotateLeft(d + (a ^ b ^ c) + this.words[8] - 2022574463, 11) + a;
        c = Integer.rotateLeft(c + (d ^ a ^ b) + this.words[11] + 1839030562, 16) + d;
        b = Integer.rotateLeft(b + (c ^ d ^ a) + this.words[14] - 35309556, 23) + c;
        a = Integer.rotateLeft(a + (b ^ c ^ d) + this.words[1] - 1530992060, 4) + b;
        d = Integer.rotateLeft(d + (a ^ b ^ c) + this.words[4] + 1272893353, 11) + a;
        c = Integer.rotateLeft(c + (d ^ a ^ b) + this.words[7] - 155497632, 16) + d;
        b = Integer.rotateLeft(b + (c ^ d ^ a) + this.words[10] - 1094730640, 23) + c;
        a = Integer.rotateLeft(a + (b ^ c ^ d) + this.words[13] + 681279174, 4) + b;
        d = Integer.rotateLeft(d + (a ^ b ^ c) + this.words[0] - 358537222, 11) + a;
        c = Integer.rotateLeft(c + (d ^ a ^ b) + this.words[3] - 722521979, 16) + d;
        b = Integer.rotateLeft(b + (c ^ d ^ a) + this.words[6] + 76029189, 23) + c;
        a = Integer.rotateLeft(a + (b ^ c ^ d) + this.words[9] - 640364487, 4) + b;
        d = Integer.rotateLeft(d + (a ^ b ^ c) + this.words[12] - 421815835, 11) + a;
        c = Integer.rotateLeft(c + (d ^ a ^ b) + this.words[15] + 530742520, 16) + d;
        b = Integer.rotateLeft(b + (c ^ d ^ a) + this.words[2] - 995338651, 23) + c;

        // Round 4
        a = Integer.rotateLeft(a + (c ^ (b | ~d)) + this.words[0] - 198630844, 6) + b;
        // The round 4 function XORs the middle operand with the OR of the first and the complement
        // of the last. Here that is b ^ (a | ~c).
        d = Integer.rotateLeft(d + (b ^ (a | ~c)) + this.words[7] + 1126891415, 10) + a;
        c = Integer.rotateLeft(c + (a ^ (d | ~b)) + this.words[14] - 1416354905, 15) + d;
        b = Integer.rotateLeft(b + (d ^ (c | ~a)) + this.words[5] - 57434055, 21) + c;
        a = Integer.rotateLeft(a + (c ^ (b | ~d)) + this.words[12] + 1700485571, 6) + b;
        d = Integer.rotateLeft(d + (b ^ (a | ~c)) + this.words[3] - 1894986606, 10) + a;
        c = Integer.rotateLeft(c + (a ^ (d | ~b)) + this.words[10] - 1051523, 15) + d;
        b = Integer.rotateLeft(b + (d ^ (c | ~a)) + this.words[1] - 2054922799, 21) + c;
        a = Integer.rotateLeft(a + (c ^ (b | ~d)) + this.words[8] + 1873313359, 6) + b;
        d = Integer.rotateLeft(d + (b ^ (a | ~c)) + this.words[15] - 30611744, 10) + a;
        c = Integer.rotateLeft(c + (a ^ (d | ~b)) + this.words[6] - 1560198380, 15) + d;
        b = Integer.rotateLeft(b + (d ^ (c | ~a)) + this.words[13] + 1309151649, 21) + c;
        a = Integer.rotateLeft(a + (c ^ (b | ~d)) + this.words[4] - 145523070, 6) + b;
        d = Integer.rotateLeft(d + (b ^ (a | ~c)) + this.words[11] - 1120210379, 10) + a;
        c = Integer.rotateLeft(c + (a ^ (d | ~b)) + this.words[2] + 718787259, 15) + d;
        b = Integer.rotateLeft(b + (d ^ (c | ~a)) + this.words[9] - 343485551, 21) + c;

        // The block's result is added to the chaining state, with wrapping, rather than replacing
        // it.
        this.h0 += a;
        this.h1 += b;
        this.h2 += c;
        this.h3 += d;
        // The counter and buffer are cleared so the next block, or a padding or length block,
        // starts from zeros.
        this.wordCount = 0;
        for (int i = 0; i != this.words.length; i++) {
            this.words[i] = 0;
        }
    }
}
