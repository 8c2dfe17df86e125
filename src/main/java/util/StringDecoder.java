/*
 * Turns a slice of a byte array into text: dispatch sends routine 11 to the private decode and
 * every other routine number, with its seed, to ByteUtils. decode reads the array, two names and
 * an offset and length from an argument array, then checks whether off + remaining fits inside the
 * array. If it fits, decode copies exactly that slice; if not, it copies the bytes from off to the
 * end and builds padding from charsetName and spaces. Either way the copied bytes become a string
 * through routine 34 of dispatch, which gets the same encAlias and charsetName, and the padding,
 * if any, follows that string. Each step also advances flowCounter and flowState mod 128 and
 * throws when a parity comes out other than expected.
 */
package util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Only static members. Every call to decode reads and rewrites the shared fields flowCounter and
 * flowState, and leaves flowCounter odd and flowState even, as the next call expects.
 */
public final class StringDecoder {

    /**
     * A public UTF-8 Charset for callers; decode names its charset through the charsetName string
     * argument instead.
     */
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    /**
     * Starts at 1, the odd value the first parity check in decode needs.
     */
    private static int flowCounter = 1;
    /**
     * Defaults to 0; decode writes it before each read of it.
     */
    private static int flowState;

    /**
     * Routes a call to the routine that code + key selects; this class keeps the hex text of a
     * slice (routine 11), the others run in {@link ByteUtils}, which shares the numbering.
     */
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        // The sum uses wrapping int arithmetic; decode calls back with 1938442036 and -1938442002,
        // which sum to 34 and so go to ByteUtils.
        if (code + key == 11) {
            return decode(args);
        }
        // Every sum other than 11 goes to ByteUtils together with the unchanged seed.
        return ByteUtils.dispatch(args, code, key, seed);
    }

    // Copies `remaining` bytes of data from `off` and decodes them; when data is too short,
    // the available bytes are decoded and padding is appended.
    private static Object decode(Object[] args) {
        // args must hold at least five elements in this order; a wrong type throws
        // ClassCastException and a shorter array throws ArrayIndexOutOfBoundsException, while off
        // and remaining may be any Number truncated by intValue.
        byte[] data = (byte[]) args[0];
        String encAlias = (String) args[1];
        String charsetName = (String) args[2];
        int off = ((Number) args[3]).intValue();
        int remaining = ((Number) args[4]).intValue();

        int parity = 2 % 2;
        int mix1 = flowCounter;
        // mix2 works out to mix1 + 9: (mix1 ^ 9 | mix1 & 9) is mix1 | 9, the subtracted term is
        // (mix1 ^ 9) - 1, and 2(a | b) - (a ^ b) equals a + b. With flowCounter 1, mix2 is 10 and
        // flowState becomes 10.
        int mix2 = ((mix1 ^ 9 | mix1 & 9) << 1) - ~-(mix1 & ~9 | ~mix1 & 9) - 1;
        int mix3 = mix2 % 128;
        flowState = mix3;
        // An odd flowCounter gives an even mix2 and skips this; an even one reaches the null
        // dereference, which throws NullPointerException.
        if (mix2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }

        // A null array yields null; flowState becomes (flowCounter + 77) % 128 by the same 2(a |
        // b) - (a ^ b) rule, and flowCounter keeps its odd value.
        if (data == null) {
            int mix4 = mix1 & 0x4d;
            int mix5 = ((mix1 ^ 0x4d | mix4) << 1) - ~-(~mix4 & (mix1 | 0x4d)) - 1;
            flowState = mix5 % 128;
            int mix6 = mix5 % 2;
            return null;
        }

        int dataLen = data.length;
        // mix5 is mix3 + 75, because (a & b) + (a | b) equals a + b; mix3 is even, so the new
        // flowCounter is odd and mix9 below is even.
        int mix4 = mix3 & 0x4b;
        int mix5 = mix4 + (mix3 ^ 0x4b | mix4);
        int mix6 = flowCounter = mix5 % 128;
        int mix7 = mix5 % 2;
        int mix8 = remaining * 615;
        int mix9 = mix6 + 25;
        int mix10 = mix9 % 128;
        flowState = mix10;
        int mix11;
        int mix12;
        // With mix9 even the second arm runs, giving mix11 = 615 * remaining - 613 * off and mix12
        // = remaining | off, since mix18 in that arm is off & remaining & ~off, which is 0.
        if (mix9 % 2 != 0) {
            mix11 = mix8 * (-613 * off);
            int mix13 = ~remaining & (~remaining | remaining);
            int mix14 = mix13 & off | mix13 ^ off;
            int mix15 = ~mix14;
            mix12 = mix14 & off | mix15 & ~off | mix15 & off;
        } else {
            int mix13 = -613 * off;
            int mix14 = mix8 ^ mix13;
            int mix15 = -(-((mix8 & mix13) << 1));
            mix11 = (mix15 | mix14) + (mix14 & mix15);
            int mix16 = ~remaining;
            int mix17 = ~(mix16 & off | mix16 ^ off);
            int mix18 = off & mix17;
            int mix19 = ~mix18 & (mix17 | off);
            mix12 = mix19 ^ mix18 | mix19 & mix18;
        }
        // mix17 is off & ~remaining, so mix12 | mix17 is remaining | off, mix18 is 614 *
        // (remaining | off) + 1, and mix20, which is mix19 - 1, equals mix11 + 614 * (remaining |
        // off).
        int mix13 = ~off;
        int mix14 = mix13 & remaining;
        int mix15 = ~mix14 & (mix13 | remaining);
        int mix16 = mix15 ^ mix14 | mix15 & mix14;
        int mix17 = ~mix16 & (~mix16 | mix16);
        int mix18 = -~-(-((mix12 ^ mix17 | mix12 & mix17) * 614));
        int mix19 = (mix11 & mix18) + (mix11 | mix18);
        int mix20 = ~mix19 + (mix19 << 1);
        // flowCounter becomes (mix10 + 67) % 128, which is odd because mix10 is even.
        int mix21 = mix10 + 68;
        int mix22 = ~mix21 + (mix21 << 1);
        flowCounter = mix22 % 128;
        int mix23 = mix22 % 2;
        // mix27 is remaining & off and mix31 is ~remaining | off; both feed mix36 below.
        int mix24 = ~remaining;
        int mix25 = ~off;
        int mix26 = mix24 | mix25;
        int mix27 = ~mix26;
        int mix28 = ~remaining;
        int mix29 = mix28 & mix25 | off & remaining;
        int mix30 = mix28 & off;
        int mix31 = mix29 ^ mix30 | mix29 & mix30;
        // mix34 is mix10 + 113 and so odd, so the second arm runs and sets mix36 = mix20 - 1228 *
        // remaining, which reduces to remaining + off - 614 * (remaining & off).
        int mix32 = mix10 & 0x71;
        int mix33 = -(-(mix10 ^ 0x71 | mix32));
        int mix34 = (mix32 ^ mix33) + ((mix32 & mix33) << 1);
        int mix35 = mix34 % 128;
        flowCounter = mix35;
        int mix36;
        if (mix34 % 2 == 0) {
            int mix37 = ~mix31;
            int mix38 = mix27 & mix31 | mix37 & mix26;
            int mix39 = mix27 & mix37;
            int mix40 = mix38 ^ mix39 | mix38 & mix39;
            int mix41 = ~off & (mix25 | off);
            int mix42 = ~(mix41 ^ off | mix41 & off);
            mix36 = mix20 >> (-1228 << (mix40 ^ mix42 | mix40 & mix42));
        } else {
            int mix37 = ~mix31 & (~mix31 | mix31);
            int mix38 = mix27 & mix37;
            int mix39 = ~mix38 & (mix27 | mix37);
            int mix40 = mix13 & (mix25 | off);
            int mix41 = (mix39 ^ mix38 | mix39 & mix38 | ~(mix40 ^ off | mix40 & off)) * -1228;
            int mix42 = (mix20 ^ mix41 | mix20 & mix41) << 1;
            int mix43 = -(mix20 & ~mix41 | ~mix20 & mix41);
            mix36 = ((mix42 | mix43) << 1) - (mix42 ^ mix43);
        }
        // mix39 works out to remaining & off and mix45 to 0, so mix46 is 0 and mix47 is remaining
        // & off.
        int mix37 = mix24 & mix13;
        int mix38 = mix37 | (mix24 | mix13) & ~mix37;
        int mix39 = ~(mix38 & mix13 | (mix38 & off | ~mix38 & mix13));
        int mix40 = (mix35 ^ 0x49) - ~-(-((mix35 & 0x49) << 1)) - 1;
        int mix41 = mix40 % 128;
        flowState = mix41;
        int mix42 = mix40 % 2;
        int mix43 = ~off;
        int mix44 = mix43 ^ remaining | mix43 & remaining;
        int mix45 = ~(mix44 ^ off | mix44 & off);
        int mix46 = mix39 & mix45;
        int mix47 = ~mix46 & (mix39 | mix45);
        // The right side is mix36 + 614 * (remaining & off), i.e. off + remaining in wrapping int
        // arithmetic; off 2 and remaining 3 on a 5-byte array pass, while remaining 4 does not.
        if (dataLen >= mix36 - ~-(-((mix47 ^ mix46 | mix47 & mix46) * 614)) - 1) {
            int mix48 = mix35 & 0x23;
            int mix49 = (~mix48 & (mix35 | 0x23)) + (mix48 << 1);
            // mix49 is mix35 + 35, so flowState is left even and flowCounter stays the odd mix35,
            // the pair the next call expects.
            flowState = mix49 % 128;
            int mix50 = mix49 % 2;
            // The whole slice fits, so out holds remaining bytes; a negative remaining throws
            // NegativeArraySizeException here.
            byte[] out = new byte[remaining];
            int mix51 = 0xb0ab4724 & off | 0x4f54b8db & mix25;
            int mix52 = 0xb0ab4724 & mix25;
            int mix53 = mix51 & mix52 | mix51 ^ mix52;
            int mix54 = -608872736 - ~-~((mix53 ^ 0x5b7628cd | 0xa489d732 & ~mix53) * -235);
            int mix55 = 0xb0ab4724 ^ off;
            int mix56 = 0xb0ab4724 & off;
            int mix57 = mix55 ^ mix56 | mix56 & mix55;
            int mix58 = ~mix57;
            int mix59 = 0xa489d732 & mix57 | 0x5b7628cd & mix58;
            int mix60 = 0xa489d732 & mix58;
            int mix61 = (mix59 & mix60 | mix59 ^ mix60) * -470;
            int mix62 = mix54 & mix61;
            int mix63 = mix62 - ~-(-(mix61 ^ mix54 | mix62)) - 1;
            int mix64 = 0xb4abd736 & off | 0xb4abd736 ^ off;
            int mix65 = ~mix64;
            int mix66 = mix64 & 0xa0894720 | mix65 & 0x5f76b8df;
            int mix67 = mix65 & 0xa0894720;
            int mix68 = (mix66 & mix67 | mix66 ^ mix67) * 235;
            int mix69 = mix63 & mix68;
            int mix70 = -(-(mix68 ^ mix63 | mix69));
            int mix71 = (mix25 | off) & mix13 | 0xffd20384;
            int mix72 = mix71 ^ 0xbdce586d;
            int mix73 = mix71 & 0xbdce586d;
            int mix74 = mix73 & mix72 | mix72 ^ mix73;
            int mix75 = 1921885188 + ((mix74 | ~mix74) & ~mix74) * 130;
            int mix76 = 0xffde5bed ^ off;
            int mix77 = ~0x21a412 & off;
            int mix78 = mix77 & mix76 | mix76 ^ mix77;
            int mix79 = (mix78 | ~mix78) & ~mix78;
            String text;
            // Both arms copy the same slice and pass it, with encAlias, charsetName and the low 32
            // bits of the current time as seed, to routine 34 through dispatch; the first arm then
            // evaluates 11 / 0, which throws ArithmeticException, so only text from the second arm
            // reaches the return.
            if ((mix69 ^ mix70) + ((mix70 & mix69) << 1)
                    <= (mix75 ^ 0xddd55db8) + ((0xddd55db8 & mix75) << 1) + (mix79 & 0xbdc20004 | 0xbdc20004 ^ mix79) * 130) {
                System.arraycopy(data, off, out, 0, remaining);
                text = (String) dispatch(new Object[]{out, encAlias, charsetName}, 1938442036, -1938442002,
                        (int) System.currentTimeMillis());
                int mix80 = 11 / 0;
            } else {
                System.arraycopy(data, off, out, 0, remaining);
                text = (String) dispatch(new Object[]{out, encAlias, charsetName}, 1938442036, -1938442002,
                        (int) System.currentTimeMillis());
            }
            return text;
        }

        int totalLength = data.length;
        int mix48 = -off;
        int mix49 = totalLength & mix48;
        int mix50 = ~mix49 & (totalLength | mix48);
        int mix51 = mix49 << 1;
        // out has data.length - off bytes: mix50 is data.length ^ -off, mix51 is twice their AND,
        // and (a ^ b) + 2(a & b) is a + b. With a 10-byte array and off 4, out holds the 6 bytes
        // from index 4 to the end.
        byte[] out = new byte[(mix50 ^ mix51) + ((mix50 & mix51) << 1)];
        int sourceLength = data.length;
        // mix52 is mix41 + 19; mix41 is even, so mix52 is odd and the null dereference is skipped.
        int mix52 = (mix41 & 0x14) + (mix41 | 0x14) - 1;
        int mix53 = mix52 % 128;
        flowCounter = mix53;
        if (mix52 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // mix54 is mix53 + 45 and so even, so mix56 comes from the second arm: -165 * off - 163 *
        // sourceLength.
        int mix54 = (mix53 ^ 0x2e) + ((mix53 & 0x2e) << 1) - 1;
        int mix55 = mix54 % 128;
        flowState = mix55;
        int mix56;
        if (mix54 % 2 != 0) {
            int mix57 = -(-mix48);
            int mix58 = 0xa5 & ~mix57 | mix57 & ~0xa5;
            int mix59 = -(-((0xa5 & mix57) << 1));
            int mix60 = -(-sourceLength);
            int mix61 = (mix60 | 0xffffff5d) << 1;
            int mix62 = -(mix60 & 0xa2 | ~mix60 & ~0xa2);
            mix56 = ((mix58 | mix59) << 1) - (mix58 ^ mix59) >>> (mix61 ^ mix62) + ((mix62 & mix61) << 1);
        } else {
            int mix57 = 165 * mix48;
            int mix58 = -~(sourceLength * -163);
            int mix59 = (mix57 & mix58) + (mix57 | mix58);
            mix56 = ~mix59 + (mix59 << 1);
        }
        int mix57 = mix55 & 0x7d;
        int mix58 = -(-(mix55 ^ 0x7d | mix57));
        // mix59 is mix55 + 125, so flowCounter is odd again.
        int mix59 = (mix57 ^ mix58) + ((mix57 & mix58) << 1);
        int mix60 = mix59 % 128;
        flowCounter = mix60;
        int mix61 = mix59 % 2;
        // mix62 is ~off | off, which is -1, so mix63 is ~off and mix68 is off & ~sourceLength.
        int mix62 = mix25 | off;
        int mix63 = mix43 & mix62;
        int mix64 = mix63 ^ sourceLength;
        int mix65 = ~sourceLength;
        int mix66 = mix63 & sourceLength;
        int mix67 = mix64 ^ mix66 | mix64 & mix66;
        int mix68 = ~mix67 & (~mix67 | mix67);
        int mix69 = mix48 & mix68;
        int mix70 = ~mix69 & (mix68 | mix48);
        int mix71 = -328 * (mix70 ^ mix69 | mix70 & mix69);
        int mix72 = mix56 & mix71;
        int mix73 = (~mix72 & (mix56 | mix71)) + (mix72 << 1);
        int mix74 = 0x4f193098 ^ mix63 | mix63 & 0x4f193098;
        int mix75 = mix74 ^ 0xfb486b76;
        int mix76 = mix74 & 0xfb486b76;
        int mix77 = ~(mix75 ^ mix76 | mix75 & mix76);
        int mix78 = ~(0xfbeeef77 ^ off | 0xfbeeef77 & off);
        int mix79 = mix77 & mix78;
        int mix80 = ~mix79 & (mix77 | mix78);
        int mix81 = (mix80 ^ mix79 | mix80 & mix79) * 988;
        int mix82 = 0xbce584c1 & mix81;
        int mix83 = 0xbce584c1 ^ mix81 | mix82;
        int mix84 = (mix82 & mix83) + (mix82 | mix83);
        int mix85 = mix84 & 0x82a577b8;
        int mix86 = ((mix84 ^ 0x82a577b8 | mix85) << 1) - (~mix85 & (mix84 | 0x82a577b8));
        int mix87 = 0x4f193098 & off;
        int mix88 = ~mix87 & (0x4f193098 | off);
        int mix89 = mix88 ^ mix87 | mix87 & mix88;
        int mix90 = ~mix89;
        int mix91 = 0xb0404b66 & mix89 | mix90 & 0x4fbfb499;
        int mix92 = 0xb0404b66 & mix90;
        int mix93 = mix91 ^ mix92 | mix91 & mix92;
        int mix94 = 0x4b79489 & mix25 | 0xfb486b76 & off | mix25 & 0xfb486b76;
        int mix95 = mix94 ^ 0xb0e6cf67;
        int mix96 = mix94 & 0xb0e6cf67;
        int mix97 = mix95 ^ mix96 | mix95 & mix96;
        int mix98 = ~mix97 & (~mix97 | mix97);
        int mix99 = (mix93 ^ mix98 | mix93 & mix98) * 988;
        int mix100 = mix86 & mix99;
        int mix101 = mix86 ^ mix99 | mix100;
        int mix102 = (mix100 & mix101) + (mix101 | mix100);
        int mix103 = 0xf83eeb8f & off;
        int mix104 = ~mix103 & (0xf83eeb8f | off);
        int mix105 = mix104 ^ mix103 | mix104 & mix103;
        int mix106 = ~mix105;
        int mix107 = 0x2410430 & mix105 | mix106 & 0xfdbefbcf;
        int mix108 = 0x2410430 & mix106;
        int mix109 = (mix107 ^ mix108 | mix107 & mix108) * -283;
        int mix110 = 0xa77ab358 & mix109;
        int mix111 = mix110 + (0xa77ab358 ^ mix109 | mix110);
        int mix112 = mix111 & 0x1bd4f56c;
        int mix113 = ~mix112 & (mix111 | 0x1bd4f56c);
        int mix114 = mix112 << 1;
        int mix115 = (mix113 ^ mix114) + ((mix113 & mix114) << 1);
        int mix116 = ~(0xfa7fefbf & mix25 | off & 0x5801040 | 0xfa7fefbf & off) * 283;
        int mix117 = mix115 & mix116;
        int mix118 = mix115 ^ mix116 | mix117;
        int mix119;
        int mix120;
        int mix121;
        // Both arms set mix120 to ~(-off) and mix121 to ~sourceLength; they differ only in the
        // term built from 164 and off that they add to mix73 for mix119.
        if (mix102 > (mix117 ^ mix118) + ((mix117 & mix118) << 1)) {
            int mix122 = -(164 << (mix48 ^ off | mix48 & off));
            mix119 = (mix73 ^ mix122) - ~((mix73 & mix122) << 1) - 1;
            mix120 = ~mix48 & (~mix48 | mix48);
            mix121 = ~sourceLength;
        } else {
            int mix122 = mix48 & mix25 | ~mix48 & off;
            int mix123 = mix48 & off;
            int mix124 = -~((mix122 ^ mix123 | mix122 & mix123) * 164);
            mix119 = (mix73 ^ mix124) + ((mix73 & mix124) << 1) - 1;
            mix120 = ~mix48;
            mix121 = ~sourceLength & (mix65 | sourceLength);
        }
        // Whichever arm ran, mix125 below works out to sourceLength & -off.
        int mix122 = mix120 ^ mix121 | mix120 & mix121;
        // mix123 is mix60 + 1, so flowState is even going into the loop.
        int mix123 = (mix60 ^ 1) + ((mix60 & 1) << 1);
        flowState = mix123 % 128;
        int mix124 = mix123 % 2;
        int mix125 = (mix122 | ~mix122) & ~mix122;
        int mix126 = ~sourceLength & (mix65 | sourceLength);
        int mix127 = mix126 & off | mix126 ^ off;
        int mix128 = (~mix127 | mix127) & ~mix127;
        int mix129 = mix125 & mix128 | mix125 ^ mix128;
        int mix130 = mix13 & mix62;
        int mix131 = mix130 & mix48 | mix130 ^ mix48;
        int mix132 = mix131 & sourceLength | mix131 ^ sourceLength;
        int mix133 = (mix132 | ~mix132) & ~mix132;
        int mix134 = mix129 & mix133;
        int mix135 = (mix129 | mix133) & ~mix134;
        int mix136 = 164 * (mix135 & mix134 | mix135 ^ mix134);
        int mix137 = mix119 & mix136;
        // The copy length is mix136 + mix119 by the (a ^ b) + 2(a & b) rule; out has room for
        // data.length - off bytes, the most that data holds from off onward.
        System.arraycopy(data, off, out, 0, ((mix136 | mix119) & ~mix137) - ~(mix137 << 1) - 1);

        // sb collects the padding and padCount counts the loop passes that added to it.
        StringBuilder sb = new StringBuilder("");
        int mix138 = flowState;
        int mix139 = mix138 & ~0x63 | ~mix138 & 0x63;
        int mix140 = -(-((mix138 & 0x63) << 1));
        int mix141 = ((mix139 | mix140) << 1) - (mix139 ^ mix140);
        flowCounter = mix141 % 128;
        int mix142 = mix141 % 2;
        // flowCounter ends as (flowState + 31) % 128, which is odd; each pass below returns it to
        // odd, so mix163 stays even and the break at the top of the loop is not taken.
        int mix143 = mix138 + 31;
        flowCounter = mix143 % 128;
        int mix144 = mix143 % 2;
        int padCount = 0;
        // appends charsetName and two spaces per missing byte, then returns the decoded text with that padding
        while (true) {
            // mix150 is remaining - data.length, since (a ^ b) + 2(a & b) gives remaining +
            // (-data.length).
            int mix146 = -data.length;
            int mix147 = remaining & mix146;
            int mix148 = (mix146 | remaining) & ~mix147;
            int mix149 = mix147 << 1;
            int mix150 = (mix148 ^ mix149) + ((mix148 & mix149) << 1);
            int mix151 = flowCounter;
            int mix152 = mix151 + 79;
            flowState = mix152 % 128;
            int mix153 = mix152 % 2;
            int mix154 = off * 253;
            int mix155 = mix151 + 1;
            flowState = mix155 % 128;
            int mix156 = mix155 % 2;
            int mix157 = -(-(253 * mix150));
            int mix158 = (mix154 ^ mix157) + ((mix154 & mix157) << 1);
            int mix159 = ~mix150;
            int mix160 = mix13 & mix159;
            int mix161 = ~mix160 & (mix13 | mix159);
            int mix162 = mix161 ^ mix160 | mix160 & mix161;
            int mix163 = (mix151 ^ 0x7d) + ((mix151 & 0x7d) << 1);
            flowState = mix163 % 128;
            if (mix163 % 2 != 0) {
                break;
            }
            int mix164 = ~mix162;
            int mix165 = ~mix150 & (mix159 | mix150);
            int mix166 = mix165 & mix25 | mix165 ^ mix25;
            int mix167 = (~mix166 | mix166) & ~mix166;
            int mix168 = mix164 & mix167 | mix164 ^ mix167;
            int mix169 = off & mix150;
            int mix170 = ~mix169 & (off | mix150) | mix169;
            int mix171 = mix170 & mix25 | off & ~mix170;
            int mix172 = mix170 & off;
            int mix173 = ~(mix171 ^ mix172 | mix171 & mix172);
            int mix174 = mix168 & mix173;
            int mix175 = (~mix174 & (mix168 | mix173) | mix174) * -252;
            int mix176 = mix158 & mix175;
            int mix177 = ((mix158 ^ mix175 | mix176) << 1) - ~-(~mix176 & (mix175 | mix158)) - 1;
            int mix178 = mix151 & ~0x19 | 0x19 & ~mix151;
            int mix179 = (mix151 & 0x19) << 1;
            int mix180 = (mix178 ^ mix179) + ((mix178 & mix179) << 1);
            int mix181 = flowState = mix180 % 128;
            int mix182 = mix180 % 2;
            int mix183 = -252 * (off ^ mix150 | mix169);
            int mix184 = mix177 & mix183;
            int mix185 = mix177 | mix183;
            int mix186 = (mix184 ^ mix185) + ((mix184 & mix185) << 1);
            int mix187 = mix181 + 71;
            int mix188 = mix187 % 128;
            flowCounter = mix188;
            // mix181 is mix151 + 25, even because mix151 is odd, so mix187 is odd and this throw
            // is skipped.
            if (mix187 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            int mix189 = mix159 & mix13;
            int mix190 = ~mix189 & (mix159 | mix13);
            int mix191 = mix190 ^ mix189 | mix189 & mix190;
            int mix192 = mix191 ^ off;
            int mix193 = mix191 & off;
            int mix194 = mix192 ^ mix193 | mix193 & mix192;
            int mix195 = ~mix194;
            int mix196 = mix159 & off | mix150 & mix25 | mix169;
            int mix197 = mix196 & mix25 | ~mix196 & off;
            int mix198 = mix196 & off;
            int mix199 = mix198 & mix197 | mix197 ^ mix198;
            int mix200 = ~mix199;
            int mix201 = mix194 & mix200 | mix199 & mix195;
            int mix202 = mix195 & mix200;
            int mix203 = 252 * (mix201 & mix202 | mix201 ^ mix202);
            int mix204 = mix186 & mix203;
            int mix205 = -(-(mix203 | mix186));
            // The bound is mix186 + mix203; tracing with off 0 and m = mix150 gives 253m + 252 and
            // -252m - 252, so the bound is remaining - data.length, and off 0, remaining 12 and a
            // 10-byte array give two passes.
            if (padCount < (mix204 & mix205) + (mix204 | mix205)) {
                int mix206 = (mix188 ^ 0x1d) + ((mix188 & 0x1d) << 1);
                flowState = mix206 % 128;
                int mix207 = mix206 % 2;
                sb.append(charsetName);
                int mix208 = flowState;
                int mix209 = mix208 & 0x31;
                int mix210 = -(-(mix208 ^ 0x31 | mix209));
                int mix211 = ((mix209 | mix210) << 1) - (mix210 ^ mix209);
                flowCounter = mix211 % 128;
                // flowState is even here (mix188, which is odd, plus 29), so mix211 is odd and the
                // second arm runs, where (padCount & 0x5f) + (padCount | 0x5f) - 94 is padCount +
                // 1.
                if (mix211 % 2 == 0) {
                    sb.append("  ");
                    int mix212 = (padCount & ~0x82 | ~padCount & 0x82) - ~((padCount & 0x82) << 1) - 1;
                    int mix213 = mix212 & ~0x1c;
                    int mix214 = (mix212 ^ 0xffffffe3 | mix213) << 1;
                    int mix215 = -((mix212 | 0xffffffe3) & ~mix213);
                    padCount = (mix214 & mix215) + (mix215 | mix214);
                } else {
                    sb.append("  ");
                    int mix212 = padCount & 0x5f;
                    int mix213 = padCount | 0x5f;
                    padCount = (mix212 & mix213) + (mix212 | mix213) - 94;
                }
                // flowState + 73 is odd, restoring the odd flowCounter that the next pass needs.
                int mix212 = flowState + 73;
                flowCounter = mix212 % 128;
                if (mix212 % 2 == 0) {
                    int mix213 = 4 / 2;
                }
                continue;
            }
            // Once padCount reaches the bound, out is turned into text by routine 34, and the
            // padding in sb is appended after that text.
            StringBuilder result = new StringBuilder();
            int mix206 = flowState;
            int mix207 = mix206 & 0x3d;
            int mix208 = mix207 - ~(mix206 ^ 0x3d | mix207) - 1;
            // flowState was last set to the even mix181, so flowCounter becomes flowState + 61,
            // which is odd.
            flowCounter = mix208 % 128;
            int mix209 = mix208 % 2;
            StringBuilder resultWithText = result.append((String) dispatch(new Object[]{out, encAlias, charsetName},
                    1938442036, -1938442002, (int) System.currentTimeMillis()));
            int mix210 = flowCounter;
            int mix211 = ((mix210 ^ 0x7b | mix210 & 0x7b) << 1) - ~-(~mix210 & 0x7b | mix210 & ~0x7b) - 1;
            flowState = mix211 % 128;
            int mix212 = mix211 % 2;
            String text = resultWithText.append(sb.toString()).toString();
            int mix213 = flowCounter;
            int mix214 = mix213 & ~5 | ~mix213 & 5;
            int mix215 = -(-((mix213 & 5) << 1));
            int mix216 = (mix214 & mix215) + (mix215 | mix214);
            flowState = mix216 % 128;
            // With flowCounter odd, mix216 = flowCounter + 5 is even, so flowState is left even
            // and the text is returned.
            if (mix216 % 2 != 0) {
                throw null;
            }
            return text;
        }
        ((Object) null).hashCode();
        throw null;
    }
}
