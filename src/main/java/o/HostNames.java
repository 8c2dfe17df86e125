/*
 * Canonicalizes a host string. Input containing a colon is parsed as an IPv6 literal, with or
 * without brackets, into 16 bytes and printed back in compact form with the longest run of zero
 * groups collapsed. Any other input is converted with IDN to ASCII, lowercased and checked for
 * forbidden characters. parseIpv6 fills a byte array group by group and hands a trailing dotted
 * quad to parseIpv4, which writes four bytes into the same array. Input that fails a step yields
 * null.
 */
package o;

import java.net.IDN;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class HostNames {
    public static final String canonicalizeHost(String string) {
        Intrinsics.checkNotNullParameter(string, "");
        // A colon anywhere sends the string down the IPv6 path; otherwise it is handled as a
        // domain name.
        boolean hasColon = TextUtil.contains((CharSequence) string, (CharSequence) ":");
        String result = null;
        if (hasColon) {
            // IPv6 literal, optionally enclosed in brackets
            int i = 0;
            InetAddress inetAddress;
            if (TextUtil.startsWith(string, "[") && TextUtil.endsWith(string, "]")) {
                inetAddress = HostNames.parseIpv6(string, 1, string.length() - 1);
            } else {
                inetAddress = HostNames.parseIpv6(string, 0, string.length());
            }
            if (inetAddress == null) {
                return null;
            }
            byte[] byArray = inetAddress.getAddress();
            if (byArray.length == 16) {
                Intrinsics.checkNotNullExpressionValue(byArray, "");
                // Find the longest run of zero groups (at least two) to collapse into "::"
                int longestRunOffset = -1;
                int longestRunLength = 0;
                int runEnd;
                // Groups are scanned two bytes at a time. A run replaces the best only when
                // strictly longer and at least 4 bytes (two groups), so a lone zero group stays
                // written and the first of equal runs wins. For 2001:db8:0:0:0:0:0:1 the run
                // starts at offset 4 with length 10.
                for (int n = 0; n < byArray.length; n = runEnd + 2) {
                    // runEnd is even and checked against 16 first, so runEnd + 1 stays within the
                    // array.
                    for (runEnd = n; runEnd < 16 && byArray[runEnd] == 0 && byArray[runEnd + 1] == 0; runEnd += 2) {
                    }
                    int runLength = runEnd - n;
                    if (runLength > longestRunLength && runLength >= 4) {
                        longestRunOffset = n;
                        longestRunLength = runLength;
                    }
                }
                TextBuffer buffer = new TextBuffer();
                while (i < byArray.length) {
                    // This colon plus the separator written before the next group form "::", so
                    // the example above becomes 2001:db8::1; a run at offset 0 gives ::1 the same
                    // way.
                    if (i == longestRunOffset) {
                        // 58 is ':'
                        buffer.writeByte(58);
                        i += longestRunLength;
                        // When the run reaches the end no later group writes a separator, so the
                        // second colon is added here, as in 1::.
                        if (i == 16) {
                            buffer.writeByte(58);
                        }
                        continue;
                    }
                    if (i > 0) {
                        buffer.writeByte(58);
                    }
                    // Each group is its two bytes combined big-endian into an unsigned 16-bit
                    // value.
                    buffer.writeHex((long) (HexUtil.toUnsigned(byArray[i]) << 8
                            | HexUtil.toUnsigned(byArray[i + 1])));
                    i += 2;
                }
                return buffer.readString(buffer.size, Encodings.CHARSET);
            }
            if (byArray.length != 4) {
                StringBuilder stringBuilder = new StringBuilder("Invalid IPv6 address: '").append(string).append('\'');
                throw new AssertionError(stringBuilder.toString());
            }
            // Only the 4-byte IPv4-mapped form reaches here, and it is printed in dotted decimal.
            return inetAddress.getHostAddress();
        }
        try {
            String ascii = IDN.toASCII(string);
            Intrinsics.checkNotNullExpressionValue(ascii, "");
            // Locale.US keeps lowercasing independent of the device locale, whose rules (such as
            // Turkish dotless i) could otherwise change ASCII letters.
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "");
            String lower = ascii.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lower, "");
            // A conversion that leaves nothing is not a usable host.
            if (lower.length() == 0) {
                return null;
            }
            if (!HostNames.containsInvalidHostChar(lower)) {
                result = lower;
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            // not a valid internationalized domain name
        }
        return result;
    }

    /**
     * Rejects control characters, DEL and anything above ASCII, plus space and the listed
     * delimiters.
     */
    private static final boolean containsInvalidHostChar(String string) {
        int n = string.length();
        for (int i = 0; i < n; ++i) {
            char c = string.charAt(i);
            if (Intrinsics.compare(c, 31) <= 0 || Intrinsics.compare(c, 127) >= 0) {
                return true;
            }
            if (TextUtil.indexOf((CharSequence) " #%/:?@[\\]", c, 0, false) != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses the characters in [pos, limit) into 16 bytes. b is the next byte to fill, compress
     * the byte index just after a "::" marker, and groupOffset the start of the current group's
     * digits.
     */
    private static final InetAddress parseIpv6(String string, int pos, int limit) {
        try {
            byte[] address = new byte[16];
            int b = 0;
            int compress = -1;
            int groupOffset = -1;
            while (pos < limit) {
                if (b == 16) {
                    return null;
                }
                int next = pos + 2;
                if (next <= limit && TextUtil.startsWithAt(string, "::", pos)) {
                    if (compress != -1) {
                        return null;
                    }
                    // The "::" reserves one zero group in the zeroed array and records where the
                    // gap will be expanded; a second "::" was rejected just above.
                    b += 2;
                    compress = b;
                    if (next == limit) {
                        break;
                    }
                    groupOffset = next;
                } else {
                    // After the first group each group must follow a single colon, except that a
                    // '.' ending a group marks an embedded IPv4 address.
                    if (b != 0) {
                        if (!TextUtil.startsWithAt(string, ":", pos)) {
                            if (TextUtil.startsWithAt(string, ".", pos)) {
                                // Trailing embedded IPv4 address
                                if (!HostNames.parseIpv4(string, groupOffset, limit, address, b - 2)) {
                                    return null;
                                }
                                b += 2;
                                break;
                            }
                            return null;
                        }
                        pos++;
                    }
                    groupOffset = pos;
                }
                pos = groupOffset;
                int value = 0;
                for (; pos < limit; pos++) {
                    int digit = HexUtil.parseHexDigit(string.charAt(pos));
                    if (digit == -1) {
                        break;
                    }
                    value = (value << 4) + digit;
                }
                int groupLength = pos - groupOffset;
                // Empty groups and groups of more than four hex digits are rejected, which keeps
                // value within 16 bits.
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                int low = b + 1;
                address[b] = (byte) (value >>> 8);
                b += 2;
                address[low] = (byte) value;
            }
            // Fewer than 16 bytes is valid only with "::": bytes written after compress move to
            // the end and the gap is zero-filled. For 1::2, b is 6 and compress 4, so bytes 4-5
            // move to 14-15 and bytes 4 to 13 become zero.
            if (b != 16) {
                if (compress == -1) {
                    return null;
                }
                int n = b - compress;
                System.arraycopy(address, compress, address, 16 - n, n);
                Arrays.fill(address, compress, 16 - b + compress, (byte) 0);
            }
            // getByAddress declares UnknownHostException for a wrong array length, which
            // sneakyThrow rethrows unchecked; this array is 16 bytes.
            return InetAddress.getByAddress(address);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reads a dotted quad from [pos, limit) into address starting at addressOffset, returning true
     * only if exactly four octets end exactly at limit.
     */
    private static final boolean parseIpv4(String string, int pos, int limit, byte[] address, int addressOffset) {
        int b = addressOffset;
        while (true) {
            if (pos >= limit) {
                return b == addressOffset + 4;
            }
            // A further octet that would not fit in the array fails.
            if (b == address.length) {
                return false;
            }
            if (b != addressOffset) {
                if (string.charAt(pos) != '.') {
                    return false;
                }
                pos++;
            }
            int i = pos;
            int value = 0;
            for (; i < limit; i++) {
                char c = string.charAt(i);
                if (Intrinsics.compare(c, 48) < 0 || Intrinsics.compare(c, 57) > 0) {
                    break;
                }
                // no leading zeros
                if (value == 0 && pos != i) {
                    // A zero value past the octet's first digit means the octet began with '0', so
                    // 0 alone passes but 01 fails.
                    return false;
                }
                value = value * 10 + c - 48;
                // Fails as soon as the octet exceeds 255, so 256 fails on its third digit.
                if (value > 255) {
                    return false;
                }
            }
            // An empty octet, as in 1..2.3, fails.
            if (i - pos == 0) {
                return false;
            }
            address[b] = (byte) value;
            b++;
            pos = i;
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
