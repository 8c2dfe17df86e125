/*
 * Writes a text report about a device reached through NFC IsoDep. It first selects a management
 * applet and prints, from fixed byte positions of the reply, the firmware version, programming
 * sequence, USB mode, two timeouts and a serial number. It then selects an OATH applet and lists
 * its accounts with OTP kind, hash algorithm and current code. Each method that takes an Object[]
 * is reached through dispatch, which picks the target from the sum of its first two keys; the
 * typed static methods at the end only wrap those calls. Control runs printInfo, printCredentials,
 * readCredentials, calculate (which may call sendCredential per account) and printAccounts (which
 * uses powerOfTen), with all output going to the one ReportBuilder and all methods sharing the
 * counters index and position.
 */
package o;

import android.nfc.tech.IsoDep;

import app.IsoDepTransceiver;
import card.ScanSession;
import core.ReportBuilder;
import core.TextConstants;
import tlv.BerTlv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only static members; the nested Credential carries each account's data from
 * readCredentials through calculate to printAccounts.
 */
public final class DeviceReport {
    /**
     * Counter shared by every method of the class. Each method reassigns it, or position, from
     * arithmetic on the other reduced with % 128, and the parity of such intermediate values
     * chooses between the alternative branches seen throughout.
     */
    private static int index = 1;
    /**
     * Second shared counter, starting at 0. Methods alternate between writing index from position
     * and position from index, so every call changes the branch choices of later calls.
     */
    private static int position;

    // Routes a call to the member selected by the three keys.
    public static Object dispatch(Object[] args, int first, int second, int third) {
        int notFirst = ~first;
        int notSecond = ~second;
        int eitherNot = notFirst | notSecond;
        int notThird = ~third;
        Object result;
        // The switch value reduces to first + second with int wrap-around. Per bit, the three
        // terms weighted by 168 add up to the bits of first and second, so the total is
        // -167(first+second) + 168(first+second), and third cancels out entirely. For example,
        // printInfo(ScanSession) passes -1957133007 and 1957133007, which sum to 0 and reach the
        // default case.
        switch (first * -167 + second * -167 + (~eitherNot | ~(notSecond | notThird)) * 168 + ~(eitherNot | third) * 168
                + (~(first | notSecond | third) | (~(second | notFirst) | ~(notFirst | notThird))) * 168) {
            // Sum 1, e.g. 2091899928 + -2091899927 from the typed printAccounts wrapper and from
            // printCredentials.
            case 1:
                result = printAccounts(args);
                break;
            // Sum 2, e.g. -520126506 + 520126508 from the typed calculate wrapper and
            // printCredentials.
            case 2:
                result = calculate(args);
                break;
            // Sum 3, e.g. 1724510938 + -1724510935 from the typed sendCredential wrapper.
            case 3:
                result = sendCredential(args);
                break;
            // Sum 4, e.g. -972006939 + 972006943, used by printInfo and the typed printCredentials
            // wrapper.
            case 4:
                result = printCredentials(args);
                break;
            // Sum 5, e.g. -1617671340 + 1617671345 from printAccounts and the typed powerOfTen
            // wrapper.
            case 5:
                result = powerOfTen(args);
                break;
            // Sum 6, e.g. 1375410368 + -1375410362 from printCredentials and the typed
            // readCredentials wrapper.
            case 6:
                result = readCredentials(args);
                break;
            // Any other sum, including the 0 produced by the public printInfo entry point.
            default:
                result = printInfo(args);
                break;
        }
        return result;
    }

    /**
     * Expects args[0] to be a ScanSession. Every path that runs to the end returns null; the
     * report is the side effect on the ReportBuilder.
     */
    private static Object printInfo(Object[] args) {
        ScanSession session = (ScanSession) args[0];
        int i = 2 % 2;
        // Wraps the IsoDep of the session's tag. The same connection is later handed to
        // printCredentials, so both applets are selected over one link, one after the other.
        IsoDepTransceiver cardConnection = new IsoDepTransceiver(IsoDep.get(session.getTag()));
        // The report builder is obtained from the session itself; every later line of output in
        // this class is appended to this one object.
        ReportBuilder printer = (ReportBuilder) ScanSession.dispatch(new Object[]{session},
                -892971981, 892972020, System.identityHashCode(session));
        int mix1 = position + 69;
        index = mix1 % 128;
        int mix2 = mix1 % 2;
        byte[] managementAid = AppletIds.MANAGEMENT_AID;
        // Selects the management applet by name. response keeps the reply bytes, and isSuccess is
        // checked right after the exchange to decide whether anything is printed.
        byte[] response = cardConnection.selectByName(0, managementAid, 0);
        // If this select fails nothing is printed and the account section is skipped too, because
        // the call to printCredentials sits inside this block.
        if (cardConnection.isSuccess()) {
            int current = index;
            int mix3 = (current & 0x69) - ~(current | 0x69) - 1;
            position = mix3 % 128;
            if (mix3 % 2 != 0) {
                // The applet identifier, rendered as text by AppletIds.dispatch, heads the
                // section.
                ReportBuilder.dispatch(new Object[]{printer,
                        (String) AppletIds.dispatch(new Object[]{managementAid}, -747852669, 747852669,
                        (int) System.currentTimeMillis())}, -191872361, 191872361, System.identityHashCode(printer));
                int mix4 = 5 / 0;
            } else {
                ReportBuilder.dispatch(new Object[]{printer,
                        (String) AppletIds.dispatch(new Object[]{managementAid}, -747852669, 747852669,
                        (int) System.currentTimeMillis())}, -191872361, 191872361, System.identityHashCode(printer));
            }
            // Device details are read only from replies longer than 8 bytes, because the fields
            // below read indexes 0 through 8.
            if (response.length > 8) {
                int mix4 = position;
                int mix5 = mix4 ^ 7;
                int mix6 = ((mix4 & 7 | mix5) << 1) - mix5;
                index = mix6 % 128;
                if (mix6 % 2 == 0) {
                    ReportBuilder.dispatch(new Object[]{printer,
                            TextConstants.NEW_LINE}, 2004326035, -2004326030,
                            System.identityHashCode(printer));
                } else {
                    ReportBuilder.dispatch(new Object[]{printer,
                            TextConstants.NEW_LINE}, 2004326035, -2004326030,
                            System.identityHashCode(printer));
                }
                // Bytes 0, 1 and 2 fill the three %d fields; e.g. 5, 4, 3 print "Firmware version:
                // 5.4.3". They are boxed as signed Byte values, so a byte above 127 prints as a
                // negative number.
                Object[] versionArgs = new Object[3];
                versionArgs[0] = response[0];
                versionArgs[1] = response[1];
                int current1 = index;
                int mix7 = (current1 ^ 0x41 | current1 & 0x41) << 1;
                int mix8 = -(current1 & ~0x41 | ~current1 & 0x41);
                int mix9 = (mix7 & mix8) + (mix7 | mix8);
                position = mix9 % 128;
                int mix10 = mix9 % 2;
                versionArgs[2] = response[2];
                String firmwareVersion = String.format("Firmware version: %d.%d.%d", versionArgs);
                int mix11 = -2 - ~(index + 20);
                position = mix11 % 128;
                int mix12 = mix11 % 2;
                ReportBuilder.dispatch(new Object[]{printer, firmwareVersion}, -191872361, 191872361,
                        System.identityHashCode(printer));
                ReportBuilder.dispatch(new Object[]{printer,
                        TextConstants.NEW_LINE}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                // Byte 3 becomes the programming sequence number, again formatted as a signed
                // byte.
                Object[] sequenceArgs = new Object[1];
                int current2 = index;
                int mix13 = (current2 & 0x17) + (current2 | 0x17);
                position = mix13 % 128;
                if (mix13 % 2 != 0) {
                    sequenceArgs[0] = response[3];
                } else {
                    sequenceArgs[0] = response[3];
                }
                ReportBuilder.dispatch(new Object[]{printer,
                        String.format("Programming sequence no.: %d", sequenceArgs)}, -191872361, 191872361,
                        System.identityHashCode(printer));
                ReportBuilder.dispatch(new Object[]{printer,
                        TextConstants.NEW_LINE}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                // The label after "USB mode: " is chosen from the low seven bits of byte 6. For
                // example 0x85 masks to 5 and prints "CCID and U2F", then also gets the eject
                // suffix below because bit 7 is set.
                ReportBuilder.dispatch(new Object[]{printer, "USB mode: "}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                int mix14 = position;
                int mix15 = ((mix14 ^ 0x4d | mix14 & 0x4d) << 1) - ~-(~mix14 & 0x4d | mix14 & ~0x4d) - 1;
                index = mix15 % 128;
                int mix16 = mix15 % 2;
                int mix17;
                int mix18;
                int mix19;
                int mix20;
                // Masking with 0x7f keeps the switch value in 0 to 127 even though the byte is
                // signed.
                switch (response[6] & 0x7f) {
                    case 0:
                        {
                            ReportBuilder.dispatch(new Object[]{printer, ""}, 2004326035,
                                    -2004326030, System.identityHashCode(printer));
                            int mix21 = position;
                            int mix22 = mix21 & 0x7b;
                            int mix23 = -(-(mix21 ^ 0x7b | mix22));
                            mix20 = (mix22 ^ mix23) + ((mix23 & mix22) << 1);
                            index = mix20 % 128;
                            int mix24 = mix20 % 2;
                            break;
                        }
                    case 1:
                        {
                            ReportBuilder.dispatch(new Object[]{printer, "CCID"}, 2004326035,
                                    -2004326030, System.identityHashCode(printer));
                            System.currentTimeMillis();
                            System.currentTimeMillis();
                            break;
                        }
                    case 2:
                        {
                            ReportBuilder.dispatch(new Object[]{printer, "HID and CCID"}, 2004326035,
                                    -2004326030, System.identityHashCode(printer));
                            int mix21 = position;
                            int mix22 = mix21 ^ 0x6d;
                            int mix23 = -(-((mix21 & 0x6d) << 1));
                            mix20 = ((mix22 | mix23) << 1) - (mix23 ^ mix22);
                            index = mix20 % 128;
                            int mix24 = mix20 % 2;
                            break;
                        }
                    case 3:
                        {
                            ReportBuilder.dispatch(new Object[]{printer, ""}, 2004326035,
                                    -2004326030, System.identityHashCode(printer));
                            System.currentTimeMillis();
                            System.currentTimeMillis();
                            break;
                        }
                    case 4:
                        {
                            ReportBuilder.dispatch(new Object[]{printer, ""}, 2004326035,
                                    -2004326030, System.identityHashCode(printer));
                            int mix21 = position;
                            mix17 = mix21 & 0x27;
                            mix18 = mix21 ^ 0x27 | mix17;
                            mix19 = mix17 + mix18;
                            index = mix19 % 128;
                            int mix22 = mix19 % 2;
                            break;
                        }
                    case 5:
                        {
                            ReportBuilder.dispatch(new Object[]{printer, "CCID and U2F"}, 2004326035,
                                    -2004326030, System.identityHashCode(printer));
                            int mix21 = position;
                            mix17 = mix21 & 0xb;
                            mix18 = mix21 | 0xb;
                            mix19 = mix17 + mix18;
                            index = mix19 % 128;
                            int mix22 = mix19 % 2;
                            break;
                        }
                    case 6:
                        {
                            ReportBuilder.dispatch(new Object[]{printer, ""},
                                    2004326035, -2004326030, System.identityHashCode(printer));
                            int mix21 = position;
                            int mix22 = mix21 & 0x23;
                            int mix23 = ((mix21 | 0x23) & ~mix22) - ~-(-(mix22 << 1)) - 1;
                            index = mix23 % 128;
                            int mix24 = mix23 % 2;
                            break;
                        }
                    // Values 7 to 127 land here and print "[unknown]".
                    default:
                        {
                            ReportBuilder.dispatch(new Object[]{printer, "[unknown]"}, 2004326035,
                                    -2004326030, System.identityHashCode(printer));
                            int mix21 = position + 27;
                            index = mix21 % 128;
                            int mix22 = mix21 % 2;
                            break;
                        }
                }
                // Bit 7 of byte 6 is a flag separate from the mode value, so it is tested on its
                // own after the label.
                if ((response[6] & 0x80) != 0) {
                    System.currentTimeMillis();
                    System.currentTimeMillis();
                    ReportBuilder.dispatch(new Object[]{printer, ", button ejects/inserts key"},
                            2004326035, -2004326030, System.identityHashCode(printer));
                    int mix21 = position;
                    int mix22 = ((mix21 | 0x57) << 1) - (mix21 ^ 0x57);
                    index = mix22 % 128;
                    int mix23 = mix22 % 2;
                }
                // The raw byte 6 is also passed as the single argument of a further formatted line
                // after the label.
                Object[] usbModeArgs = new Object[1];
                Byte usbMode = response[6];
                int mix21 = position;
                int mix22 = (mix21 & 2) + (mix21 | 2) - 1;
                index = mix22 % 128;
                if (mix22 % 2 == 0) {
                    usbModeArgs[0] = usbMode;
                    ReportBuilder.dispatch(new Object[]{printer, String.format("", usbModeArgs)},
                            -191872361, 191872361, System.identityHashCode(printer));
                    String lineBreak = TextConstants.NEW_LINE;
                    throw null;
                }
                usbModeArgs[0] = usbMode;
                ReportBuilder.dispatch(new Object[]{printer, String.format("", usbModeArgs)}, -191872361,
                        191872361, System.identityHashCode(printer));
                ReportBuilder.dispatch(new Object[]{printer,
                        TextConstants.NEW_LINE}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                // Byte 7 is printed as the challenge-response timeout, followed by a hair space
                // (U+200A) and "sec".
                Object[] timeoutArgs = new Object[1];
                int current3 = index;
                int mix23 = current3 & 0xf;
                int mix24 = ((current3 ^ 0xf | mix23) << 1) - ((current3 | 0xf) & ~mix23);
                position = mix24 % 128;
                if (mix24 % 2 != 0) {
                    timeoutArgs[0] = response[7];
                    ReportBuilder.dispatch(new Object[]{printer,
                            String.format("Challenge-response timeout: %d\u200asec", timeoutArgs)}, -191872361, 191872361,
                            System.identityHashCode(printer));
                    int mix25 = 49 / 0;
                } else {
                    timeoutArgs[0] = response[7];
                    ReportBuilder.dispatch(new Object[]{printer,
                            String.format("Challenge-response timeout: %d\u200asec", timeoutArgs)}, -191872361, 191872361,
                            System.identityHashCode(printer));
                }
                ReportBuilder.dispatch(new Object[]{printer,
                        TextConstants.NEW_LINE}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                // In the branch taken when mix26 is even, byte 8 fills the single argument of the
                // auto-eject timeout line.
                Object[] ejectArgs = new Object[1];
                int current4 = index;
                int mix25 = current4 | 9;
                int mix26 = (mix25 << 1) - (~(current4 & 9) & mix25);
                position = mix26 % 128;
                if (mix26 % 2 != 0) {
                    ejectArgs[1] = response[58];
                } else {
                    ejectArgs[0] = response[8];
                }
                ReportBuilder.dispatch(new Object[]{printer,
                        String.format("Smartcard auto-eject timeout: %d\u200asec", ejectArgs)}, -191872361, 191872361,
                        System.identityHashCode(printer));
                // A second exchange sends an empty command array; its reply is what gets printed
                // as the serial number.
                byte[] serialResponse = cardConnection.transceive(new byte[]{});
                int current5 = index;
                int mix27 = current5 & 0x3f;
                int mix28 = ((current5 ^ 0x3f | mix27) << 1) - ((current5 | 0x3f) & ~mix27);
                position = mix28 % 128;
                int mix29 = mix28 % 2;
                // Nothing about the serial is printed if this exchange fails or the reply is too
                // short: more than 2 bytes are required when mix32 is even, more than 4 when it is
                // odd.
                if (cardConnection.isSuccess()) {
                    int current6 = index;
                    int mix30 = current6 & ~0x13 | ~current6 & 0x13;
                    int mix31 = (current6 & 0x13) << 1;
                    int mix32 = ((mix30 | mix31) << 1) - (mix30 ^ mix31);
                    position = mix32 % 128;
                    if (mix32 % 2 != 0 ? serialResponse.length > 4 : serialResponse.length > 2) {
                        current6 += 93;
                        position = current6 % 128;
                        int length;
                        int endAdjust;
                        int start;
                        // The odd branch copies from byte 1 with endAdjust -4; the even branch
                        // copies from byte 0 with endAdjust -2.
                        if (current6 % 2 != 0) {
                            ReportBuilder.dispatch(new Object[]{printer,
                                    TextConstants.NEW_LINE}, 2004326035, -2004326030,
                                    System.identityHashCode(printer));
                            ReportBuilder.dispatch(new Object[]{printer, "Serial no.: "}, 2004326035,
                                    -2004326030, System.identityHashCode(printer));
                            length = serialResponse.length;
                            endAdjust = -4;
                            start = 1;
                        } else {
                            ReportBuilder.dispatch(new Object[]{printer,
                                    TextConstants.NEW_LINE}, 2004326035, -2004326030,
                                    System.identityHashCode(printer));
                            ReportBuilder.dispatch(new Object[]{printer, "Serial no.: "}, 2004326035,
                                    -2004326030, System.identityHashCode(printer));
                            length = serialResponse.length;
                            start = 0;
                            endAdjust = -2;
                        }
                        // The end of the serial range is derived from length and endAdjust.
                        int timeNoise = (int) System.currentTimeMillis();
                        int mix36 = endAdjust * -445;
                        int mix37 = position + 43;
                        int mix38 = mix37 % 128;
                        index = mix38;
                        int mix39;
                        int mix40;
                        if (mix37 % 2 == 0) {
                            int mix41 = -length;
                            int mix42 = mix41 | 0xfffffe43;
                            int mix43 = mix42 << 1;
                            int mix44 = -(mix42 & ~(mix41 & ~0x1bc));
                            mix39 = mix36 >> ((mix43 | mix44) << 1) - (mix43 ^ mix44);
                            int mix45 = ~endAdjust;
                            int mix46 = ~length;
                            int mix47 = mix45 & length | mix46 & endAdjust | mix45 & mix46;
                            mix40 = (~mix47 | mix47) & ~mix47;
                        } else {
                            int mix41 = -(-(length * -445));
                            int mix42 = mix36 & mix41;
                            int mix43 = ~mix42 & (mix41 | mix36);
                            int mix44 = mix42 << 1;
                            mix39 = ((mix43 | mix44) << 1) - (mix43 ^ mix44);
                            int mix45 = ~endAdjust;
                            int mix46 = ~length & (~length | length);
                            int mix47 = mix45 & ~mix46 | mix46 & endAdjust;
                            int mix48 = mix45 & mix46;
                            mix40 = ~(mix47 & mix48 | mix47 ^ mix48);
                        }
                        int mix41 = ~length;
                        int mix42 = ~timeNoise;
                        int mix43 = mix41 & mix42;
                        int mix44 = ~mix43 & (mix41 | mix42);
                        int mix45 = mix44 ^ mix43 | mix44 & mix43;
                        int mix46 = ~mix45;
                        int mix47 = mix40 & mix45 | mix46 & ~mix40;
                        int mix48 = mix40 & mix46;
                        int mix49 = -~-(-((mix47 ^ mix48 | mix47 & mix48) * 446));
                        int mix50 = (mix39 & mix49) + (mix39 | mix49) - 1;
                        int mix51 = ~endAdjust;
                        mix38 += 49;
                        position = mix38 % 128;
                        int mix52;
                        if (mix38 % 2 != 0) {
                            int mix53 = mix51 ^ length;
                            int mix54 = mix51 & length;
                            int mix55 = mix53 ^ mix54 | mix53 & mix54;
                            int mix56 = (~mix55 | mix55) & ~mix55;
                            int mix57 = length & endAdjust | mix51 & mix41;
                            int mix58 = mix41 & endAdjust;
                            int mix59 = mix57 & mix58 | mix57 ^ mix58 | timeNoise;
                            int mix60 = ~mix59;
                            int mix61 = mix59 & mix56 | ~mix56 & mix60;
                            int mix62 = mix60 & mix56;
                            mix52 = 446 << (mix61 & mix62 | mix61 ^ mix62);
                        } else {
                            int mix53 = mix51 & length;
                            int mix54 = ~mix53 & (mix51 | length);
                            int mix55 = mix54 ^ mix53 | mix53 & mix54;
                            int mix56 = (~mix55 | mix55) & ~mix55;
                            int mix57 = length & endAdjust | mix51 & mix41 | mix41 & endAdjust;
                            int mix58 = mix57 & timeNoise;
                            int mix59 = (mix57 | timeNoise) & ~mix58;
                            int mix60 = ~(mix59 & mix58 | mix59 ^ mix58);
                            int mix61 = mix56 & mix60;
                            int mix62 = (mix60 | mix56) & ~mix61;
                            mix52 = (mix62 & mix61 | mix62 ^ mix61) * 446;
                        }
                        int mix53 = -(-mix52);
                        int mix54 = (mix50 ^ mix53) + ((mix50 & mix53) << 1);
                        int mix55 = ~endAdjust;
                        int mix56 = mix55 & mix41;
                        int mix57 = (mix55 | mix41) & ~mix56;
                        int mix58 = -~-(-(~(mix57 & mix56 | mix57 ^ mix56) * 446));
                        // copyOfRange takes bytes from start up to the derived end. An end beyond
                        // the reply length would be zero-padded by the library, and an end below
                        // start throws IllegalArgumentException.
                        byte[] serialBytes = Arrays.copyOfRange(serialResponse, start, (mix54 ^ mix58) + ((mix58 & mix54) << 1) - 1);
                        int mix59 = position + 113;
                        index = mix59 % 128;
                        int mix60 = mix59 % 2;
                        // The serial bytes are turned into a Long by ByteConversions and printed
                        // in decimal, then converted again to text by a second ByteConversions
                        // call and printed inside parentheses.
                        ReportBuilder.dispatch(new Object[]{printer,
                                String.valueOf(((Long) ByteConversions.dispatch(new Object[]{serialBytes},
                                -1328927364, 1328927374, (int) System.currentTimeMillis())).longValue())}, 2004326035,
                                -2004326030, System.identityHashCode(printer));
                        ReportBuilder.dispatch(new Object[]{printer, " ("}, 2004326035, -2004326030,
                                System.identityHashCode(printer));
                        int mix61 = index + 86;
                        int mix62 = ~mix61 + (mix61 << 1);
                        position = mix62 % 128;
                        if (mix62 % 2 != 0) {
                            ReportBuilder.dispatch(new Object[]{printer,
                                    (String) ByteConversions.dispatch(new Object[]{serialBytes},
                                    260983819, -260983805, (int) System.currentTimeMillis())}, 2004326035, -2004326030,
                                    System.identityHashCode(printer));
                            ReportBuilder.dispatch(new Object[]{printer, ")"}, -191872361, 191872361,
                                    System.identityHashCode(printer));
                            ((Object) null).hashCode();
                            throw null;
                        }
                        ReportBuilder.dispatch(new Object[]{printer,
                                (String) ByteConversions.dispatch(new Object[]{serialBytes},
                                260983819, -260983805, (int) System.currentTimeMillis())}, 2004326035, -2004326030,
                                System.identityHashCode(printer));
                        ReportBuilder.dispatch(new Object[]{printer, ")"}, -191872361, 191872361,
                                System.identityHashCode(printer));
                    }
                }
            }
            // Hands the same connection and builder to printCredentials (keys sum to 4). This runs
            // whenever the management select succeeded, even if the reply was too short for the
            // device details.
            dispatch(new Object[]{cardConnection, printer}, -972006939, 972006943, (int) System.currentTimeMillis());
            int mix4 = index + 121;
            position = mix4 % 128;
            int mix5 = mix4 % 2;
        }
        int mix3 = position;
        int mix4 = mix3 & 0x15;
        int mix5 = mix3 | 0x15;
        int mix6 = (mix4 & mix5) + (mix5 | mix4);
        index = mix6 % 128;
        if (mix6 % 2 == 0) {
            int mix7 = 80 / 0;
            return null;
        }
        return null;
    }

    /**
     * Expects args[0] to be the IsoDepTransceiver and args[1] the ReportBuilder. Every path that
     * runs to the end returns null; results appear only as printed text.
     */
    private static Object printCredentials(Object[] args) {
        IsoDepTransceiver cardConnection = (IsoDepTransceiver) args[0];
        ReportBuilder printer = (ReportBuilder) args[1];
        int i = 2 % 2;
        int current = index;
        int mix1 = (current & ~0x75 | ~current & 0x75) + ((current & 0x75) << 1);
        position = mix1 % 128;
        byte[] oathAid;
        byte[] selectResponse;
        // Both branches select the OATH applet by name; they differ only in the third argument
        // passed to selectByName, 1 when mix1 is odd and 0 when even.
        if (mix1 % 2 != 0) {
            oathAid = AppletIds.OATH_AID;
            selectResponse = cardConnection.selectByName(0, oathAid, 1);
        } else {
            oathAid = AppletIds.OATH_AID;
            selectResponse = cardConnection.selectByName(0, oathAid, 0);
        }
        int mix2 = position;
        int mix3 = mix2 & 0x19;
        int mix4 = (mix2 | 0x19) & ~mix3;
        int mix5 = -(-(mix3 << 1));
        int mix6 = (mix4 & mix5) + (mix4 | mix5);
        index = mix6 % 128;
        int mix7 = mix6 % 2;
        // A failed select skips the whole account section without printing anything.
        if (cardConnection.isSuccess()) {
            ReportBuilder.dispatch(new Object[]{printer,
                    (String) AppletIds.dispatch(new Object[]{oathAid}, -747852669,
                    747852669, (int) System.currentTimeMillis())}, -191872361, 191872361, System.identityHashCode(printer));
            // The select reply is parsed as BER-TLV and then searched three times by tag through
            // BerTlv.dispatch, each lookup returning the element or null.
            BerTlv responseTlv = new BerTlv(selectResponse);
            int mix8 = position;
            int mix9 = mix8 & 0x59;
            int mix10 = -(-(mix8 ^ 0x59 | mix9));
            int mix11 = ((mix9 | mix10) << 1) - (mix10 ^ mix9);
            index = mix11 % 128;
            int mix12 = mix11 % 2;
            // Tag 121 (0x79) holds the version bytes. The first byte is printed with "Version: %d"
            // and each later byte is formatted separately.
            BerTlv versionElement = (BerTlv) BerTlv.dispatch(new Object[]{responseTlv,
                    Integer.valueOf(121)}, 2013271990, -2013271989, 121);
            // Leaving versionBlock early, whether the element is absent, its value null or its
            // length zero, only omits the version output; the tag 113 and tag 116 lookups still
            // run.
            versionBlock: {
                if (versionElement != null) {
                    int mix13 = position;
                    int mix14 = mix13 & 0x1d;
                    int mix15 = ~mix14 & (mix13 | 0x1d);
                    int mix16 = -(-(mix14 << 1));
                    int mix17 = (mix15 ^ mix16) + ((mix16 & mix15) << 1);
                    index = mix17 % 128;
                    if (mix17 % 2 == 0) {
                        versionElement.getValue();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    byte[] versionBytes = versionElement.getValue();
                    if (versionBytes != null) {
                        int current1 = index;
                        int mix18 = current1 & 0x2d;
                        int mix19 = ~mix18 & (current1 | 0x2d);
                        int mix20 = mix18 << 1;
                        int mix21 = (mix19 & mix20) + (mix19 | mix20);
                        position = mix21 % 128;
                        if (mix21 % 2 != 0) {
                            int length = versionBytes.length;
                            int mix22 = 33 / 0;
                            if (length <= 0) {
                                break versionBlock;
                            }
                        } else if (versionBytes.length <= 0) {
                            break versionBlock;
                        }
                        ReportBuilder.dispatch(new Object[]{printer,
                                TextConstants.NEW_LINE}, 2004326035, -2004326030,
                                System.identityHashCode(printer));
                        Object[] versionArgs = new Object[1];
                        int mix22 = position;
                        int mix23 = mix22 & 0x71;
                        int mix24 = mix22 ^ 0x71 | mix23;
                        int mix25 = ((mix23 | mix24) << 1) - (mix23 ^ mix24);
                        index = mix25 % 128;
                        int mix26 = mix25 % 2;
                        versionArgs[0] = versionBytes[0];
                        String versionText = String.format("Version: %d", versionArgs);
                        int current2 = index;
                        int mix27 = (current2 ^ 0xa) + ((current2 & 0xa) << 1);
                        int mix28 = ~mix27 + (mix27 << 1);
                        position = mix28 % 128;
                        int offset;
                        if (mix28 % 2 != 0) {
                            ReportBuilder.dispatch(new Object[]{printer, versionText}, 2004326035, -2004326030,
                                    System.identityHashCode(printer));
                            offset = 0;
                        } else {
                            ReportBuilder.dispatch(new Object[]{printer, versionText}, 2004326035, -2004326030,
                                    System.identityHashCode(printer));
                            // Starting at 1 in this branch means byte 0, already shown in the
                            // version text, is not repeated by the loop.
                            offset = 1;
                        }
                        // Each remaining byte is formatted on its own and appended in order, one
                        // builder call per byte.
                        while (offset < versionBytes.length) {
                            int current3 = index;
                            int mix30 = current3 & ~0x13 | ~current3 & 0x13;
                            int mix31 = -(-((current3 & 0x13) << 1));
                            int mix32 = ((mix30 | mix31) << 1) - (mix31 ^ mix30);
                            int mix33 = mix32 % 128;
                            position = mix33;
                            int mix34 = mix32 % 2;
                            Object[] byteArgs = new Object[1];
                            byte valueByte = versionBytes[offset];
                            int mix35 = ((mix33 | 0x45) << 1) - (mix33 ^ 0x45);
                            index = mix35 % 128;
                            int mix36 = mix35 % 2;
                            byteArgs[0] = valueByte;
                            String byteText = String.format("", byteArgs);
                            int mix37 = position;
                            int mix38 = (mix37 | 0x33) << 1;
                            int mix39 = -(mix37 & ~0x33 | ~mix37 & 0x33);
                            int mix40 = ((mix38 | mix39) << 1) - (mix39 ^ mix38);
                            index = mix40 % 128;
                            if (mix40 % 2 == 0) {
                                ReportBuilder.dispatch(new Object[]{printer, byteText}, 2004326035,
                                        -2004326030, System.identityHashCode(printer));
                                int mix41 = (offset ^ 0x41 | offset & 0x41) << 1;
                                int mix42 = -(~offset & 0x41 | offset & ~0x41);
                                int mix43 = ((mix41 | mix42) << 1) - (mix41 ^ mix42);
                                int mix44 = (mix43 | 0xfffffff9) << 1;
                                int mix45 = -(mix43 & 6 | ~mix43 & ~6);
                                offset = (mix44 ^ mix45) + ((mix44 & mix45) << 1);
                                continue;
                            }
                            ReportBuilder.dispatch(new Object[]{printer, byteText}, 2004326035, -2004326030,
                                    System.identityHashCode(printer));
                            offset++;
                        }
                        // After the loop the builder is called once with no text argument.
                        ReportBuilder.dispatch(new Object[]{printer}, 681798024, -681798020,
                                System.identityHashCode(printer));
                        int mix30 = position;
                        int mix31 = (mix30 & ~0x69 | ~mix30 & 0x69) + ((mix30 & 0x69) << 1);
                        index = mix31 % 128;
                        int mix32 = mix31 % 2;
                    }
                }
            }
            // Tag 113 (0x71) holds a byte value that is printed on its own line, converted to text
            // through ByteConversions.
            BerTlv idElement = (BerTlv) BerTlv.dispatch(new Object[]{responseTlv,
                    Integer.valueOf(113)}, 2013271990, -2013271989, 113);
            if (idElement != null) {
                int mix13 = position;
                int mix14 = mix13 & 0x4f;
                int mix15 = mix13 ^ 0x4f | mix14;
                int mix16 = (mix14 & mix15) + (mix15 | mix14);
                index = mix16 % 128;
                int mix17 = mix16 % 2;
                byte[] idBytes = idElement.getValue();
                ReportBuilder.dispatch(new Object[]{printer,
                        TextConstants.NEW_LINE}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                int mix18 = index + 33;
                position = mix18 % 128;
                int mix19 = mix18 % 2;
                ReportBuilder.dispatch(new Object[]{printer, ""}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                ReportBuilder.dispatch(new Object[]{printer,
                        (String) ByteConversions.dispatch(new Object[]{idBytes}, 260983819,
                        -260983805, (int) System.currentTimeMillis())}, -191872361, 191872361,
                        System.identityHashCode(printer));
                int mix20 = position;
                int mix21 = mix20 & 0x11;
                int mix22 = (mix20 ^ 0x11 | mix21) << 1;
                int mix23 = -((mix20 | 0x11) & ~mix21);
                int mix24 = (mix22 & mix23) + (mix23 | mix22);
                index = mix24 % 128;
                int mix25 = mix24 % 2;
            }
            // When tag 116 (0x74) is present the method prints "Authentication required" and
            // returns before any accounts are read, so no account list or codes follow.
            if ((BerTlv) BerTlv.dispatch(new Object[]{responseTlv,
                    Integer.valueOf(116)}, 2013271990, -2013271989, 116) != null) {
                int mix13 = position;
                int mix14 = (mix13 & 0x6d) - ~-(-(mix13 | 0x6d)) - 1;
                index = mix14 % 128;
                int mix15 = mix14 % 2;
                ReportBuilder.dispatch(new Object[]{printer,
                        TextConstants.NEW_LINE}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                ReportBuilder.dispatch(new Object[]{printer, "Authentication required"}, -191872361,
                        191872361, System.identityHashCode(printer));
                int mix16 = position;
                int mix17 = mix16 ^ 0xb;
                int mix18 = ((mix16 & 0xb | mix17) << 1) - mix17;
                index = mix18 % 128;
                int mix19 = mix18 % 2;
                return null;
            }
            // Reads the account list (keys sum to 6). A null result means the list exchange failed
            // or its reply was too short, and leads to "No accounts configured"; an empty list
            // still goes through calculate and printAccounts, which then print nothing.
            List credentials = (List) dispatch(new Object[]{cardConnection}, 1375410368, -1375410362, (int) System.currentTimeMillis());
            if (credentials != null) {
                int mix13 = position;
                int mix14 = mix13 & 0x4d;
                int mix15 = ((mix13 | 0x4d) & ~mix14) - ~-(-(mix14 << 1)) - 1;
                index = mix15 % 128;
                // When mix15 is odd the time step is (seconds since the epoch + 10) / 30, i.e.
                // 30-second windows shifted 10 seconds ahead; e.g. 65,000 ms gives (65 + 10) / 30
                // = 2.
                long timeStep = mix15 % 2 == 0 ? 0x1eL ^ System.currentTimeMillis() % 1000L + 10L
                        : (System.currentTimeMillis() / 1000L + 10L) / 30L;
                int mix16 = -2 - ~(index + 68);
                position = mix16 % 128;
                int mix17 = mix16 % 2;
                // calculate must run first: it fills each Credential's response from the card, and
                // printAccounts only prints a code where response is non-null.
                dispatch(new Object[]{cardConnection, credentials, Long.valueOf(timeStep)}, -520126506, 520126508,
                        (int) System.currentTimeMillis());
                dispatch(new Object[]{printer, credentials}, 2091899928, -2091899927, (int) System.currentTimeMillis());
                int mix18 = position + 91;
                index = mix18 % 128;
                if (mix18 % 2 == 0) {
                    int mix19 = 79 / 0;
                }
                return null;
            }
            // Reached only when readCredentials returned null.
            ReportBuilder.dispatch(new Object[]{printer,
                    TextConstants.NEW_LINE}, 2004326035, -2004326030,
                    System.identityHashCode(printer));
            ReportBuilder.dispatch(new Object[]{printer, "No accounts configured"}, -191872361,
                    191872361, System.identityHashCode(printer));
            int mix13 = index + 98;
            int mix14 = ~mix13 + (mix13 << 1);
            position = mix14 % 128;
            int mix15 = mix14 % 2;
        }
        int mix8 = position;
        int mix9 = (mix8 & 0xf) - ~(mix8 | 0xf) - 1;
        index = mix9 % 128;
        if (mix9 % 2 == 0) {
            int mix10 = 78 / 0;
        }
        return null;
    }

    /**
     * Expects args[0] to be the IsoDepTransceiver. Returns a List of Credential, possibly empty,
     * or null when the exchange fails or the reply is too short.
     */
    private static Object readCredentials(Object[] args) {
        IsoDepTransceiver cardConnection = (IsoDepTransceiver) args[0];
        int i = 2 % 2;
        int mix1 = position;
        int mix2 = (mix1 & 0x4a) + (mix1 | 0x4a) - 1;
        index = mix2 % 128;
        int mix3 = mix2 % 2;
        // Sends an empty command array to the currently selected applet, so it relies on
        // printCredentials having selected the OATH applet just before.
        byte[] listResponse = cardConnection.transceive(new byte[]{});
        int current = index;
        int mix4 = ((current | 0x3b) << 1) - (current ^ 0x3b);
        position = mix4 % 128;
        // Both branches break out of listBlock on a failed exchange, which leads to the null
        // return at the end.
        listBlock: {
            if (mix4 % 2 != 0) {
                boolean success = cardConnection.isSuccess();
                int mix5 = 17 / 0;
                if (!success) {
                    break listBlock;
                }
            } else if (!cardConnection.isSuccess()) {
                break listBlock;
            }
            int current1 = index;
            int mix5 = current1 & 0x67;
            int mix6 = -(-(current1 ^ 0x67 | mix5));
            int mix7 = ((mix5 | mix6) << 1) - (mix6 ^ mix5);
            position = mix7 % 128;
            // The reply must be longer than 2 bytes when mix7 is even (3 when odd); otherwise the
            // method returns null exactly as for a failure.
            if (mix7 % 2 != 0 ? listResponse.length > 3 : listResponse.length > 2) {
                List credentials = new ArrayList<>();
                // BerTlv.dispatch splits the whole reply into a List of BerTlv records, which are
                // walked in order.
                Iterator records = ((List) BerTlv.dispatch(new Object[]{listResponse}, 50429201, -50429188,
                        (int) System.currentTimeMillis())).iterator();
                int mix8 = position;
                int mix9 = mix8 & 0x1f;
                int mix10 = ((mix8 ^ 0x1f | mix9) << 1) - ~-((mix8 | 0x1f) & ~mix9) - 1;
                index = mix10 % 128;
                if (mix10 % 2 == 0) {
                    throw null;
                }
                while (!!records.hasNext()) {
                    int mix11 = position;
                    int mix12 = ((mix11 | 0x15) << 1) - (mix11 ^ 0x15);
                    index = mix12 % 128;
                    if (mix12 % 2 == 0) {
                        ((BerTlv) records.next()).getTagBytes();
                        throw null;
                    }
                    BerTlv record = (BerTlv) records.next();
                    byte[] tag = record.getTagBytes();
                    int mix13 = position;
                    int mix14 = ((mix13 | 0x40) << 1) - (mix13 ^ 0x40) - 1;
                    int mix15 = mix14 % 128;
                    index = mix15;
                    int mix16 = mix14 % 2;
                    // Only records whose first tag byte is 114 (0x72) become accounts; records
                    // with any other tag are skipped.
                    if (tag[0] == 114) {
                        int mix17 = ((mix15 ^ 1 | mix15 & 1) << 1) - ~-(~mix15 & 1 | mix15 & ~1) - 1;
                        position = mix17 % 128;
                        byte[] value;
                        if (mix17 % 2 != 0) {
                            value = record.getValue();
                            int mix18 = 12 / 0;
                            if (value == null) {
                                continue;
                            }
                        } else {
                            value = record.getValue();
                            if (value == null) {
                                continue;
                            }
                        }
                        // Null or empty values are skipped because Credential reads byte 0 as its
                        // type; a one-byte value still yields a credential, with an empty name.
                        if (value.length > 0) {
                            credentials.add(new Credential(value));
                            int current2 = index;
                            int mix18 = current2 & 0x3b;
                            int mix19 = current2 ^ 0x3b | mix18;
                            int mix20 = (mix18 & mix19) + (mix18 | mix19);
                            position = mix20 % 128;
                            int mix21 = mix20 % 2;
                            int mix22 = current2 + 33;
                            position = mix22 % 128;
                            int mix23 = mix22 % 2;
                        }
                    }
                }
                int current2 = index;
                int mix11 = current2 & 0x27;
                int mix12 = current2 ^ 0x27 | mix11;
                int mix13 = (mix11 & mix12) + (mix12 | mix11);
                position = mix13 % 128;
                if (mix13 % 2 != 0) {
                    throw null;
                }
                // The returned list keeps the reply's record order, which is also the order
                // printAccounts prints in.
                return credentials;
            }
        }
        // Reached after a failed exchange or a reply that was too short.
        int current1 = index;
        int mix5 = current1 & ~0x35 | ~current1 & 0x35;
        int mix6 = -(-((current1 & 0x35) << 1));
        int mix7 = ((mix5 | mix6) << 1) - (mix6 ^ mix5);
        position = mix7 % 128;
        int mix8 = mix7 % 2;
        return null;
    }

    /**
     * Expects the connection, the List of Credential from readCredentials and a Number challenge.
     * It fills Credential.response in place and returns null.
     */
    private static Object calculate(Object[] args) {
        IsoDepTransceiver cardConnection = (IsoDepTransceiver) args[0];
        List credentials = (List) args[1];
        long challenge = ((Number) args[2]).longValue();
        int i = 2 % 2;
        int current = index;
        int mix1 = current & 0x13;
        int mix2 = (~mix1 & (current | 0x13)) + (mix1 << 1);
        position = mix2 % 128;
        int mix3 = mix2 % 2;
        // Builds a 15-byte command with header bytes 0x00 and 0xA4 (-92). When mix6 is even, bytes
        // 2 to 4 become 0, 1 and 10, and the 10-byte body is tag 0x74 (116), length 8 and an
        // 8-byte big-endian challenge.
        byte[] command = new byte[15];
        command[0] = 0;
        command[1] = -92;
        int mix4 = current & 0x6d;
        int byteIndex = 109;
        int mix6 = mix4 + (current ^ 0x6d | mix4);
        int mix7 = mix6 % 128;
        position = mix7;
        if (mix6 % 2 != 0) {
            command[2] = 1;
            command[5] = 0;
            command[5] = 84;
        } else {
            command[2] = 0;
            command[3] = 1;
            command[4] = 10;
        }
        command[5] = 116;
        int shift = 8;
        command[6] = 8;
        int mix9 = mix7 ^ 0x2b;
        int mix10 = (mix7 & 0x2b) << 1;
        int mix11 = (mix9 & mix10) + (mix10 | mix9);
        int mix12 = mix11 % 128;
        index = mix12;
        int mix13 = mix11 % 2;
        // Bytes 7 to 10 are the upper half of the 8-byte field and stay zero, so only the low 32
        // bits of challenge reach the card.
        command[7] = 0;
        command[8] = 0;
        command[9] = 0;
        int mix14 = mix12 & 0x3b;
        int mix15 = ((mix12 ^ 0x3b | mix14) << 1) - (~mix14 & (mix12 | 0x3b));
        position = mix15 % 128;
        int mix16 = mix15 % 2;
        command[10] = 0;
        // Each cast keeps the low 8 bits of its shift. For example, challenge 0x01020304 yields
        // bytes 11 to 14 of 01 02 03 04 when the even branch sets byteIndex 13 and shift 8.
        command[11] = (byte) (int) (challenge >> 24);
        int mix17 = ((mix12 | 9) << 1) - (mix12 ^ 9);
        position = mix17 % 128;
        if (mix17 % 2 != 0) {
            command[23] = (byte) (int) (challenge >> 38);
            shift = 30;
        } else {
            command[12] = (byte) (int) (challenge >> 16);
            byteIndex = 13;
        }
        System.currentTimeMillis();
        System.currentTimeMillis();
        // In the even branch byteIndex is 13 and shift 8, filling the third of the four challenge
        // bytes.
        command[byteIndex] = (byte) (int) (challenge >> shift);
        command[14] = (byte) (int) challenge;
        byte[] response = cardConnection.transceive(command);
        int current1 = index;
        int mix18 = ((current1 | 0xd) << 1) - (current1 ^ 0xd);
        position = mix18 % 128;
        int mix19 = mix18 % 2;
        // On a failed exchange every credential keeps the response it already had, null from its
        // constructor.
        if (!cardConnection.isSuccess()) {
            int current2 = index;
            int mix20 = (current2 & 0x14) + (current2 | 0x14) - 1;
            position = mix20 % 128;
            if (mix20 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        }
        // The reply is split into BerTlv records. After each 0x71 (113) name record that matches
        // an account, the code takes the next record from the same iterator as that account's
        // result.
        Iterator records = ((List) BerTlv.dispatch(new Object[]{response}, 50429201, -50429188,
                (int) System.currentTimeMillis())).iterator();
        int mix20 = position + 115;
        index = mix20 % 128;
        int mix21 = mix20 % 2;
        while (records.hasNext()) {
            int current2 = index;
            int mix22 = ((current2 | 0x3c) << 1) - (current2 ^ 0x3c) - 1;
            position = mix22 % 128;
            BerTlv record;
            byte[] tag;
            if (mix22 % 2 != 0) {
                record = (BerTlv) records.next();
                tag = record.getTagBytes();
                int mix23 = 28 / 0;
            } else {
                record = (BerTlv) records.next();
                tag = record.getTagBytes();
            }
            int current3 = index;
            int mix23 = current3 + 94;
            int mix24 = ~mix23 + (mix23 << 1);
            position = mix24 % 128;
            int mix25 = mix24 % 2;
            // Only name records are matched; other records are passed over by the outer loop.
            if (tag[0] == 113) {
                int mix26 = current3 & 1;
                int mix27 = ((current3 ^ 1 | mix26) << 1) - ~-((current3 | 1) & ~mix26) - 1;
                position = mix27 % 128;
                int mix28 = mix27 % 2;
                // Name bytes from the reply are compared byte by byte with each credential's name
                // using Arrays.equals, in list order.
                byte[] name = record.getValue();
                Iterator accounts = credentials.iterator();
                int mix29 = position;
                int mix30 = (mix29 ^ 0x74) + ((mix29 & 0x74) << 1) - 1;
                index = mix30 % 128;
                int mix31 = mix30 % 2;
                while (accounts.hasNext()) {
                    int mix32 = position;
                    int mix33 = (mix32 ^ 0x55) + ((mix32 & 0x55) << 1);
                    index = mix33 % 128;
                    if (mix33 % 2 == 0) {
                        byte[] skippedName = ((Credential) accounts.next()).name;
                        throw null;
                    }
                    Credential credential = (Credential) accounts.next();
                    if (!Arrays.equals(credential.name, name)) {
                        continue;
                    }
                    int mix34 = index + 87;
                    position = mix34 % 128;
                    int mix35 = mix34 % 2;
                    // Consumes the following record from the shared records iterator, so the outer
                    // while loop does not see it again.
                    BerTlv nextRecord = (BerTlv) records.next();
                    int current4 = index;
                    int mix36 = (current4 & ~1 | 1 & ~current4) - ~((current4 & 1) << 1) - 1;
                    position = mix36 % 128;
                    responseBlock: {
                        byte responseTag;
                        // When mix36 is even, a first tag byte of 118 (0x76) leaves responseBlock
                        // and goes to the line that stores the record's value; when odd, the
                        // second tag byte is compared with 38 instead.
                        if (mix36 % 2 != 0) {
                            responseTag = nextRecord.getTagBytes()[1];
                            if (responseTag == 38) {
                                break responseBlock;
                            }
                        } else {
                            responseTag = nextRecord.getTagBytes()[0];
                            if (responseTag == 118) {
                                break responseBlock;
                            }
                        }
                        int mix37 = position;
                        int mix38 = ((mix37 | 0x1a) << 1) - (mix37 ^ 0x1a) - 1;
                        index = mix38 % 128;
                        // If the tag differs from 119 (0x77) when mix38 is odd, or from 73 when
                        // even, response is set to null and the next account is tried; otherwise
                        // sendCredential computes the value in a separate exchange.
                        if (mix38 % 2 == 0 ? responseTag != 73 : responseTag != 119) {
                            credential.response = null;
                            int current5 = index;
                            int mix39 = -2 - ~((current5 ^ 0x76) + ((current5 & 0x76) << 1));
                            position = mix39 % 128;
                            int mix40 = mix39 % 2;
                            continue;
                        }
                        // sendCredential runs its own exchange for this one account and may return
                        // null. The break that follows ends the accounts loop, so a later account
                        // with the same name is not given this result.
                        credential.response = sendCredential(cardConnection, credential);
                        int mix39 = -2 - ~(position + 12);
                        index = mix39 % 128;
                        int mix40 = mix39 % 2;
                        break;
                    }
                    // Stores the record's value as received. printAccounts later reads byte 0 of
                    // it as the digit count and bytes 1 to 4 as the code.
                    credential.response = nextRecord.getValue();
                    int mix37 = index + 83;
                    position = mix37 % 128;
                    int mix38 = mix37 % 2;
                    break;
                }
            }
        }
        int mix22 = index + 13;
        position = mix22 % 128;
        if (mix22 % 2 != 0) {
            int mix23 = 32 / 0;
        }
        return null;
    }

    /**
     * Expects the connection and a Credential. Returns the value of a 0x76 reply record, or null
     * when the exchange fails, no record is parsed or its tag differs.
     */
    private static Object sendCredential(Object[] args) {
        IsoDepTransceiver cardConnection = (IsoDepTransceiver) args[0];
        Credential credential = (Credential) args[1];
        int i = 2 % 2;
        int current = index;
        int mix1 = ((current | 0x47) << 1) - (current ^ 0x47);
        position = mix1 % 128;
        byte[] name;
        int commandLength;
        byte[] command;
        int writeIndex;
        int writeValue;
        if (mix1 % 2 != 0) {
            name = credential.name;
            int mix5 = name.length % 29;
            int mix6 = mix5 & 2;
            int mix7 = (mix5 ^ 2 | mix6) << 1;
            int mix8 = -((mix5 | 2) & ~mix6);
            commandLength = (mix7 ^ mix8) + ((mix8 & mix7) << 1);
            command = new byte[commandLength];
            command[0] = 0;
            command[0] = 84;
            command[2] = 0;
            writeIndex = 5;
            writeValue = 0;
        } else {
            name = credential.name;
            int length = name.length;
            int mix5 = (length & 7) + (length | 7);
            int mix6 = (mix5 ^ 2 | mix5 & 2) << 1;
            int mix7 = -(~mix5 & 2 | mix5 & ~2);
            // For a name of L bytes the length comes to L + 9: (L & 7) + (L | 7) equals L + 7, and
            // the next two lines add 2; e.g. a 5-byte name gives a 14-byte command.
            commandLength = (mix6 & mix7) + (mix6 | mix7);
            command = new byte[commandLength];
            // Header bytes 0 to 2 are 0x00, 0xA2 (-94) and 0x00; writeIndex 3 and writeValue 1
            // then put 0x01 in byte 3 just after the branch.
            command[0] = 0;
            command[1] = -94;
            command[2] = 0;
            writeIndex = 3;
            writeValue = 1;
        }
        command[writeIndex] = (byte) writeValue;
        int timeNoise = (int) System.currentTimeMillis();
        int mix6 = -(-(commandLength * -657));
        int mix7 = ~mix6 & ~0xcde | mix6 & 0xcde;
        int mix8 = (mix6 & ~0xcde) << 1;
        int mix9 = (mix7 ^ mix8) + ((mix8 & mix7) << 1);
        int current1 = index;
        int mix10 = (current1 ^ 0x10) + ((current1 & 0x10) << 1) - 1;
        position = mix10 % 128;
        int mix11 = mix10 % 2;
        int lengthIndex = 4;
        int mix13;
        int mix14;
        if (mix11 != 0) {
            int mix15 = ~commandLength;
            int mix16 = ~(4 & mix15 | commandLength & ~4 | 4 & commandLength);
            int mix17 = ~(mix15 & 4 | ~4 & commandLength | mix15 & ~4);
            int mix18 = mix16 ^ mix17 | mix16 & mix17;
            int mix19 = ~4 & ~timeNoise | timeNoise & 4 | ~4 & timeNoise;
            int mix20 = ~mix19 & (~mix19 | mix19);
            int mix21 = mix18 & mix20;
            int mix22 = ~mix21 & (mix18 | mix20);
            int mix23 = -(-(mix22 ^ mix21 | mix22 & mix21));
            int mix24 = mix23 & ~0x291;
            int mix25 = -(-(mix23 ^ 0xfffffd6e | mix24));
            mix13 = mix9 - ~-(-(((mix24 | mix25) << 1) - (mix24 ^ mix25))) - 1;
            mix14 = ~commandLength & (mix15 | commandLength);
        } else {
            int mix15 = 4 & commandLength;
            int mix16 = ~(mix15 | ~mix15 & (4 | commandLength));
            int mix17 = ~(~commandLength | 0xfffffffb);
            int mix18 = mix16 ^ mix17;
            int mix19 = mix16 & mix17;
            int mix20 = mix19 & mix18 | mix18 ^ mix19;
            int mix21 = ~4 & timeNoise;
            int mix22 = ~mix21 & (0xfffffffb | timeNoise);
            int mix23 = mix22 ^ mix21 | mix21 & mix22;
            int mix24 = ~mix23;
            int mix25 = mix23 & mix20 | mix24 & ~mix20;
            int mix26 = mix20 & mix24;
            int mix27 = (mix26 & mix25 | mix25 ^ mix26) * -658;
            int mix28 = (mix9 | mix27) << 1;
            int mix29 = -(mix27 & ~mix9 | ~mix27 & mix9);
            mix13 = (mix28 & mix29) + (mix29 | mix28);
            mix14 = ~commandLength;
        }
        int mix15 = current1 & ~9 | 9 & ~current1;
        int mix16 = (current1 & 9) << 1;
        int mix17 = ((mix15 | mix16) << 1) - (mix16 ^ mix15);
        position = mix17 % 128;
        byte lengthByte;
        if (mix17 % 2 != 0) {
            int mix18 = mix13 / (658 % ~(mix14 & ~4 | (mix14 & 4 | ~mix14 & ~4)));
            int mix19 = ~commandLength;
            int mix20 = ~(mix19 & ~4 | (commandLength & ~4 | mix19 & 4));
            int mix21 = ~(timeNoise & ~4 | 0xfffffffb ^ timeNoise);
            int mix22 = -~-((mix20 & mix21 | mix20 ^ mix21) * 658);
            int mix23 = (mix18 ^ mix22) + ((mix22 & mix18) << 1);
            lengthByte = (byte) (~mix23 + (mix23 << 1));
            lengthIndex = 5;
        } else {
            int mix18 = -(-(~(mix14 & ~4 | (mix14 & 4 | ~mix14 & ~4)) * 658));
            int mix19 = mix13 & mix18;
            int mix20 = -(-(mix18 ^ mix13 | mix19));
            int mix21 = ((mix19 | mix20) << 1) - (mix20 ^ mix19);
            int mix22 = ~commandLength;
            int mix23 = mix22 & ~4;
            int mix24 = (mix22 | 0xfffffffb) & ~mix23;
            int mix25 = mix24 & mix23 | mix24 ^ mix23;
            int mix26 = ~mix25;
            int mix27 = 0xfffffffb ^ timeNoise;
            int mix28 = timeNoise & ~4;
            int mix29 = mix28 & mix27 | mix27 ^ mix28;
            int mix30 = ~mix29;
            int mix31 = mix25 & mix30 | mix29 & mix26;
            int mix32 = mix26 & mix30;
            int mix33 = (mix31 & mix32 | mix31 ^ mix32) * 658;
            lengthByte = (byte) ((mix21 & mix33) - ~-(-(mix33 | mix21)) - 1);
        }
        // command[lengthIndex] (index 4 unless the odd branch moved it to 5) receives lengthByte,
        // which is derived from commandLength. Byte 5 is then set to 0x71 (113), opening the body.
        command[lengthIndex] = lengthByte;
        command[5] = 113;
        // The name length is stored in one byte, so the cast keeps only its low 8 bits.
        command[6] = (byte) name.length;
        // The name fills bytes 7 through 6 + L.
        System.arraycopy(name, 0, command, 7, name.length);
        int nameLength = name.length;
        int mix18 = nameLength & 7;
        // tagOffset reduces to L + 7, the first byte after the name: 2(L | 7) minus ((L ^ 7) - 1)
        // minus 1 equals (L | 7) + (L & 7).
        int tagOffset = ((nameLength ^ 7 | mix18) << 1) - ~-((nameLength | 7) & ~mix18) - 1;
        int mix20 = index + 43;
        position = mix20 % 128;
        int clockNoise;
        int mix22;
        int mix23;
        if (mix20 % 2 != 0) {
            // Writes tag 0x74 (116) right after the name; e.g. a 5-byte name puts it at byte 12 of
            // the 14.
            command[tagOffset] = 116;
            clockNoise = (int) System.currentTimeMillis();
            mix22 = 284 << -282 % tagOffset;
            mix23 = 0;
        } else {
            command[tagOffset] = 116;
            clockNoise = (int) System.currentTimeMillis();
            mix22 = 282 - ~-~(tagOffset * -282);
            mix23 = 1;
        }
        int mix24 = position;
        int mix25 = mix24 & 0x69;
        int mix26 = mix24 ^ 0x69 | mix25;
        int mix27 = ((mix25 | mix26) << 1) - (mix25 ^ mix26);
        index = mix27 % 128;
        int mix28 = mix27 % 2;
        int mix29 = ~mix23 & (~mix23 | mix23);
        int mix30 = mix29 & tagOffset;
        int mix31 = ~tagOffset;
        int mix32 = ~((mix29 | tagOffset) & ~mix30 | mix30);
        int mix33 = ~mix23;
        int mix34 = mix33 & clockNoise;
        int mix35 = ~mix34 & (mix33 | clockNoise);
        int mix36 = ~(mix34 & mix35 | mix35 ^ mix34);
        int mix37 = -~-(-(-283 * (mix32 & mix36 | mix32 ^ mix36)));
        int mix38 = -2 - ~((mix22 ^ mix37) + ((mix22 & mix37) << 1));
        int mix39 = -(-(~(mix31 | mix23) * 283));
        int mix40 = ((mix38 | mix39) << 1) - (mix38 ^ mix39);
        int mix41 = mix24 + 57;
        index = mix41 % 128;
        byte[] response;
        exchange: {
            if (mix41 % 2 == 0) {
                int mix42 = ~mix23;
                int mix43 = mix42 & mix31;
                int mix44 = (mix42 | mix31) & ~mix43;
                int mix45 = mix44 & mix43 | mix44 ^ mix43;
                int mix46 = mix45 ^ clockNoise;
                int mix47 = clockNoise & mix45;
                int mix48 = mix47 & mix46 | mix46 ^ mix47;
                int mix49 = (mix48 | ~mix48) & ~mix48;
                int mix50 = mix49 & 0x11b;
                int mix51 = (mix49 | 0x11b) & ~mix50;
                int mix52 = -(-(mix50 << 1));
                command[mix40 >> ((mix51 | mix52) << 1) - (mix51 ^ mix52)] = 0;
                // Sends the finished command. On success control leaves the labeled block to parse
                // the reply; on failure it falls through to the null return below.
                response = cardConnection.transceive(command);
                if (cardConnection.isSuccess()) {
                    break exchange;
                }
            } else {
                int mix42 = (tagOffset | mix31) & ~tagOffset;
                int mix43 = mix42 & mix33 | mix33 ^ mix42;
                int mix44 = mix43 & clockNoise;
                int mix45 = (clockNoise | mix43) & ~mix44 | mix44;
                int mix46 = ((mix45 | ~mix45) & ~mix45) * 283;
                command[((mix40 | mix46) << 1) - (mix46 ^ mix40)] = 0;
                response = cardConnection.transceive(command);
                if (cardConnection.isSuccess()) {
                    break exchange;
                }
            }
            int mix42 = position;
            int mix43 = mix42 & 0x45;
            int mix44 = -(-(mix42 ^ 0x45 | mix43));
            int mix45 = (mix43 & mix44) + (mix44 | mix43);
            index = mix45 % 128;
            int mix46 = mix45 % 2;
            return null;
        }
        // This BerTlv.dispatch call parses the reply into a single record, or null, unlike the
        // list-returning call used in readCredentials and calculate.
        BerTlv record = (BerTlv) BerTlv.dispatch(new Object[]{response},
                -473201178, 473201192, (int) System.currentTimeMillis());
        if (record != null) {
            int mix42 = index + 49;
            position = mix42 % 128;
            int mix43 = mix42 % 2;
            // Only a first tag byte of 118 (0x76) yields a result, the same tag calculate accepts
            // directly from its own reply.
            if (record.getTagBytes()[0] == 118) {
                int current2 = index;
                int mix44 = current2 & 0x19;
                int mix45 = (current2 | 0x19) & ~mix44;
                int mix46 = mix44 << 1;
                int mix47 = (mix45 ^ mix46) + ((mix45 & mix46) << 1);
                position = mix47 % 128;
                if (mix47 % 2 != 0) {
                    record.getValue();
                    throw null;
                }
                byte[] value = record.getValue();
                int mix48 = position;
                int mix49 = mix48 & ~0x17 | ~mix48 & 0x17;
                int mix50 = (mix48 & 0x17) << 1;
                int mix51 = (mix49 ^ mix50) + ((mix50 & mix49) << 1);
                index = mix51 % 128;
                int mix52 = mix51 % 2;
                return value;
            }
        }
        int mix42 = position + 21;
        index = mix42 % 128;
        int mix43 = mix42 % 2;
        return null;
    }

    /**
     * Expects the ReportBuilder and the List of Credential. Prints one block per credential in
     * list order and returns null.
     */
    private static Object printAccounts(Object[] args) {
        ReportBuilder printer = (ReportBuilder) args[0];
        List credentials = (List) args[1];
        int i = 2 % 2;
        int mix1 = position;
        int mix2 = ((mix1 | 0x33) << 1) - (~mix1 & 0x33 | mix1 & ~0x33);
        index = mix2 % 128;
        int mix3 = mix2 % 2;
        Iterator accounts = credentials.iterator();
        int mix4 = position;
        int mix5 = mix4 & ~0x45 | ~mix4 & 0x45;
        int mix6 = -(-((mix4 & 0x45) << 1));
        int mix7 = (mix5 & mix6) + (mix6 | mix5);
        index = mix7 % 128;
        if (mix7 % 2 == 0) {
            int mix8 = 5 / 3;
        }
        while (accounts.hasNext()) {
            int mix8 = position;
            int mix9 = mix8 & 0x37;
            int mix10 = mix8 | 0x37;
            int mix11 = (mix9 ^ mix10) + ((mix10 & mix9) << 1);
            index = mix11 % 128;
            int mix12 = mix11 % 2;
            Credential credential = (Credential) accounts.next();
            ReportBuilder.dispatch(new Object[]{printer,
                    TextConstants.NEW_LINE}, 2004326035, -2004326030,
                    System.identityHashCode(printer));
            ReportBuilder.dispatch(new Object[]{printer, "Account: "}, 2004326035, -2004326030,
                    System.identityHashCode(printer));
            // The name bytes are decoded with ByteConversions.TEXT_CHARSET.
            String accountName = new String(credential.name, ByteConversions.TEXT_CHARSET);
            int current = index;
            int mix13 = current & 1;
            int mix14 = -(-(current | 1));
            int mix15 = (mix13 ^ mix14) + ((mix14 & mix13) << 1);
            position = mix15 % 128;
            if (mix15 % 2 != 0) {
                ReportBuilder.dispatch(new Object[]{printer, accountName}, -191872361, 191872361,
                        System.identityHashCode(printer));
                ReportBuilder.dispatch(new Object[]{printer, ""}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                ReportBuilder.dispatch(new Object[]{printer, "Type: "}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                int mix16 = 45 / 0;
            } else {
                ReportBuilder.dispatch(new Object[]{printer, accountName}, -191872361, 191872361,
                        System.identityHashCode(printer));
                ReportBuilder.dispatch(new Object[]{printer, ""}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                ReportBuilder.dispatch(new Object[]{printer, "Type: "}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
            }
            // High nibble of the type byte: OTP kind.
            int otpType = credential.type & 0xf0;
            // 0x10 prints HOTP, and when mix17 is even 0x20 prints TOTP; other values print
            // "[unknown OTP]". For example, type 0x21 prints "TOTP" here and "/HMAC-SHA1" below.
            if (otpType != 16) {
                int mix17 = index + 99;
                position = mix17 % 128;
                if (mix17 % 2 != 0 ? otpType != 75 : otpType != 32) {
                    ReportBuilder.dispatch(new Object[]{printer, "[unknown OTP]"}, 2004326035,
                            -2004326030, System.identityHashCode(printer));
                    int mix18 = index + 114;
                    int mix19 = ~mix18 + (mix18 << 1);
                    position = mix19 % 128;
                    int mix20 = mix19 % 2;
                } else {
                    ReportBuilder.dispatch(new Object[]{printer, "TOTP"}, 2004326035, -2004326030,
                            System.identityHashCode(printer));
                    int current1 = index;
                    int mix18 = current1 & 0x61;
                    int mix19 = ((current1 | 0x61) & ~mix18) - ~(mix18 << 1) - 1;
                    position = mix19 % 128;
                    int mix20 = mix19 % 2;
                }
            } else {
                ReportBuilder.dispatch(new Object[]{printer, "HOTP"}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                int mix17 = position;
                int mix18 = mix17 & 0x17;
                int mix19 = -(-(mix17 ^ 0x17 | mix18));
                int mix20 = (mix18 & mix19) + (mix19 | mix18);
                index = mix20 % 128;
                if (mix20 % 2 == 0) {
                    int mix21 = 5 / 4;
                }
            }
            // Low nibble of the type byte: hash algorithm.
            int hashType = credential.type & 0xf;
            // Low nibble 1 prints "/HMAC-SHA1", 2 prints "/HMAC-SHA256" and any other value
            // "/[unknown HMAC]"; the leading slash joins it to the OTP kind on the same line.
            if (hashType != 1) {
                int mix18 = position + 75;
                int mix19 = mix18 % 128;
                index = mix19;
                int mix20 = mix18 % 2;
                if (hashType != 2) {
                    int mix21 = mix19 | 0x39;
                    int mix22 = (mix21 << 1) - (mix21 & ~(mix19 & 0x39));
                    position = mix22 % 128;
                    if (mix22 % 2 != 0) {
                        ReportBuilder.dispatch(new Object[]{printer, "/[unknown HMAC]"}, -191872361,
                                191872361, System.identityHashCode(printer));
                        throw null;
                    }
                    ReportBuilder.dispatch(new Object[]{printer, "/[unknown HMAC]"}, -191872361,
                            191872361, System.identityHashCode(printer));
                } else {
                    ReportBuilder.dispatch(new Object[]{printer, "/HMAC-SHA256"}, -191872361, 191872361,
                            System.identityHashCode(printer));
                    int mix21 = position + 81;
                    index = mix21 % 128;
                    int mix22 = mix21 % 2;
                }
            } else {
                ReportBuilder.dispatch(new Object[]{printer, "/HMAC-SHA1"}, -191872361, 191872361,
                        System.identityHashCode(printer));
                int mix18 = index + 101;
                position = mix18 % 128;
                int mix19 = mix18 % 2;
            }
            // A code line appears only for credentials whose response calculate filled; the others
            // end after the type.
            if (credential.response != null) {
                int mix18 = position;
                int mix19 = (mix18 & 0x63) + (mix18 | 0x63);
                index = mix19 % 128;
                int mix20 = mix19 % 2;
                ReportBuilder.dispatch(new Object[]{printer, ""}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                ReportBuilder.dispatch(new Object[]{printer, "Code: "}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                int current1 = index;
                int mix21 = -2 - ~((current1 & 0x5a) + (current1 | 0x5a));
                position = mix21 % 128;
                byte[] response;
                byte digitsByte;
                int mask;
                if (mix21 % 2 != 0) {
                    response = credential.response;
                    digitsByte = response[0];
                    mask = 18590;
                } else {
                    response = credential.response;
                    digitsByte = response[0];
                    // With mask 255 the digit count is read as an unsigned byte, 0 to 255, so a
                    // byte of 0x86 gives 134 rather than -122.
                    mask = 255;
                }
                int digits = digitsByte & mask;
                // Bytes 1 to 4 of the response become the numeric code through ByteConversions. If
                // the response is shorter than 5 bytes, copyOfRange pads the missing positions
                // with zeros.
                long truncated = ((Long) ByteConversions.dispatch(new Object[]{Arrays.copyOfRange(response,
                        1, 5)}, -1328927364, 1328927374, (int) System.currentTimeMillis())).longValue();
                // The format string starts with "%0" followed by the digit count, so its width
                // follows the digits byte.
                StringBuilder builder = new StringBuilder("%0");
                int current2 = index;
                int mix24 = (current2 & ~0x6f | 0x6f & ~current2) + ((current2 & 0x6f) << 1);
                position = mix24 % 128;
                int mix25 = mix24 % 2;
                builder.append(digits);
                builder.append("");
                int mix26 = position;
                int mix27 = (mix26 & 0xd) + (mix26 | 0xd);
                index = mix27 % 128;
                String format;
                Object[] formatArgs;
                if (mix27 % 2 == 0) {
                    format = builder.toString();
                    formatArgs = new Object[0];
                } else {
                    format = builder.toString();
                    formatArgs = new Object[1];
                }
                int mix28 = position;
                int mix29 = mix28 & 0xf;
                int mix30 = mix29 - ~(mix28 ^ 0xf | mix29) - 1;
                index = mix30 % 128;
                int mix31 = mix30 % 2;
                // The code is cut to the requested number of digits as the remainder modulo
                // 10^digits; e.g. digits 6 and 1234567890 give 1234567890 % 1000000 = 567890. With
                // digits 0 the divisor is 1 and the result is 0.
                formatArgs[0] = truncated
                        % ((Long) dispatch(new Object[]{Integer.valueOf(digits)}, -1617671340, 1617671345, digits)).longValue();
                int current3 = index;
                int mix32 = ((current3 | 0x3b) << 1) - ~-(current3 ^ 0x3b) - 1;
                position = mix32 % 128;
                if (mix32 % 2 != 0) {
                    ReportBuilder.dispatch(new Object[]{printer, String.format(format, formatArgs)}, -191872361,
                            191872361, System.identityHashCode(printer));
                    throw null;
                }
                ReportBuilder.dispatch(new Object[]{printer, String.format(format, formatArgs)}, -191872361,
                        191872361, System.identityHashCode(printer));
            }
        }
        int mix8 = index + 43;
        position = mix8 % 128;
        if (mix8 % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Expects args[0] to be a Number giving the exponent; returns 10 raised to it, as a Long, by
     * repeated multiplication.
     */
    private static Object powerOfTen(Object[] args) {
        int digits = ((Number) args[0]).intValue();
        int i = 2 % 2;
        int current = index;
        int mix1 = (current ^ 0xb | current & 0xb) << 1;
        int mix2 = -(~current & 0xb | current & ~0xb);
        int mix3 = ((mix1 | mix2) << 1) - (mix2 ^ mix1);
        position = mix3 % 128;
        int mix4 = mix3 % 2;
        long result = 1L;
        int count = 1;
        // Runs once per unit of digits, so an exponent of 0 or less returns 1. Above 18 the long
        // product wraps, because 10^19 exceeds Long.MAX_VALUE.
        while (count <= digits) {
            int current1 = index;
            int mix6 = (current1 & 0x71) + (current1 | 0x71);
            int mix7 = mix6 % 128;
            position = mix7;
            if (mix6 % 2 != 0) {
                result /= 10L;
                count = (count ^ 3) + ((count & 3) << 1);
            } else {
                // In the branch taken when mix6 is even, the result is multiplied by 10.
                result *= 10L;
                // These steps reduce to count + 1: mix10 is (count & ~7) + (count | ~7) = count -
                // 8, and the next line adds 10 and subtracts 1.
                int mix8 = count & ~7;
                int mix9 = -(-(count ^ 0xfffffff8 | mix8));
                int mix10 = ((mix8 | mix9) << 1) - (mix9 ^ mix8);
                count = ((mix10 | 0xa) << 1) - (mix10 ^ 0xa) - 1;
            }
            mix7 += 115;
            index = mix7 % 128;
            if (mix7 % 2 == 0) {
                int mix8 = 5 / 4;
            }
        }
        int current1 = index;
        int mix6 = current1 & 0x75;
        int mix7 = -(-(current1 ^ 0x75 | mix6));
        int mix8 = (mix6 & mix7) + (mix7 | mix6);
        position = mix8 % 128;
        if (mix8 % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Typed entry to the account printer; its keys sum to 1.
     */
    private static void printAccounts(ReportBuilder printer, List<Credential> credentials) {
        dispatch(new Object[]{printer, credentials}, 2091899928, -2091899927, (int) System.currentTimeMillis());
    }

    /**
     * Returns 10^exponent; its keys sum to 5, and exponent is also passed as the third key, which
     * dispatch ignores.
     */
    private static long powerOfTen(int exponent) {
        return ((Long) dispatch(new Object[]{Integer.valueOf(exponent)}, -1617671340, 1617671345, exponent)).longValue();
    }

    /**
     * Keys sum to 6. The raw List from dispatch is returned unchecked as List<Credential> and may
     * be null.
     */
    private static List<Credential> readCredentials(IsoDepTransceiver cardConnection) {
        return (List) dispatch(new Object[]{cardConnection}, 1375410368, -1375410362, (int) System.currentTimeMillis());
    }

    /**
     * Keys sum to 4, reaching the OATH applet section.
     */
    private static void printCredentials(IsoDepTransceiver cardConnection, ReportBuilder printer) {
        dispatch(new Object[]{cardConnection, printer}, -972006939, 972006943, (int) System.currentTimeMillis());
    }

    /**
     * Public entry point for a whole report. Its keys sum to 0, which dispatch routes through its
     * default case.
     */
    public static void printInfo(ScanSession session) {
        dispatch(new Object[]{session}, -1957133007, 1957133007, (int) System.currentTimeMillis());
    }

    /**
     * Keys sum to 3; the result is the 0x76 value for one account or null.
     */
    private static byte[] sendCredential(IsoDepTransceiver cardConnection, Credential credential) {
        return (byte[]) dispatch(new Object[]{cardConnection, credential}, 1724510938, -1724510935, (int) System.currentTimeMillis());
    }

    /**
     * Keys sum to 2; challenge is boxed as a Long so it fits the Object[] that dispatch takes.
     */
    private static void calculate(IsoDepTransceiver cardConnection, List<Credential> credentials, long challenge) {
        dispatch(new Object[]{cardConnection, credentials, Long.valueOf(challenge)}, -520126506, 520126508, (int) System.currentTimeMillis());
    }

    // An account entry: a type byte followed by the name; response holds the returned code data.
    static final class Credential {
        /**
         * Decoded by printAccounts into the OTP kind label and the hash label.
         */
        final byte type;
        /**
         * Compared byte by byte with name records in calculate and decoded as text in
         * printAccounts.
         */
        final byte[] name;
        /**
         * The only mutable field: null until calculate stores the card's result, and left null
         * when no matching record or usable tag is found.
         */
        byte[] response;

        /**
         * encoded must hold at least one byte, or encoded[0] throws; readCredentials passes only
         * non-empty values. For example, {0x21, 'a', 'b'} gives type 0x21 and the name bytes "ab".
         */
        public Credential(byte[] encoded) {
            type = encoded[0];
            name = Arrays.copyOfRange(encoded, 1, encoded.length);
            response = null;
        }
    }

}
