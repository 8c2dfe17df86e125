package o;

import android.nfc.tech.IsoDep;
import android.text.TextUtils;

import app.IsoDepTransceiver;
import card.ScanSession;
import core.ReportBuilder;
import core.TextConstants;
import tlv.BerTlv;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public final class CardInfo {
    // control-flow counters; the parity of each step decides the branch taken
    private static int flowCounter = 1;
    private static final byte[] ZEROES = new byte[20];
    private static int flowState;

    static {
        int start = 1 + 0x59;
        flowState = start % 128;
        if (start % 2 != 0) {
            throw null;
        }
    }

    public static Object dispatch(Object[] args, int key, int check, int seed) {
        Object result;
        switch (key + check) {
            case 1:
                result = formatKeyDates(args);
                break;
            case 2:
                result = formatSignatureCounter(args);
                break;
            case 3:
                result = printPW1Info(args);
                break;
            case 4:
                result = formatFingerprints(args);
                break;
            case 5:
                result = formatPinInfo(args);
                break;
            case 6:
                result = formatCardholderData(args);
                break;
            case 7:
                result = formatManufacturer(args);
                break;
            case 8:
                result = formatHolderName(args);
                break;
            case 9:
                result = readTag(args);
                break;
            case 10:
                result = formatApplicationData(args);
                break;
            case 11:
                result = formatAlgorithm(args);
                break;
            default:
                result = formatText(args);
                break;
        }
        return result;
    }

    private static Object printPW1Info(Object[] args) {
        ScanSession card = (ScanSession) args[0];
        IsoDepTransceiver session = new IsoDepTransceiver(IsoDep.get(card.getTag()));
        int step = flowCounter + 33;
        flowState = step % 128;
        if (step % 2 != 0) {
            session.selectByName(Files.ROOT);
            session.isSuccess();
            throw null;
        }
        session.selectByName(Files.ROOT);

        if (session.isSuccess()) {
            step = flowState + 0x27;
            flowCounter = step % 128;
            ReportBuilder printer = (ReportBuilder) ScanSession.dispatch(new Object[]{card}, -892971981, 892972020,
                    System.identityHashCode(card));
            ReportBuilder.dispatch(new Object[]{printer, "OpenPGP card"}, -191872361, 191872361,
                    System.identityHashCode(printer));

            step = flowState + 0x71;
            flowCounter = step % 128;
            byte[] header = session.getData(0, 101, 0);
            step = flowCounter + 5;
            flowState = step % 128;
            byte[] appData;
            byte[] loginData;
            if (step % 2 != 0) {
                appData = session.getData(0, 110, 0);
                loginData = session.getData(0, 98, 1);
            } else {
                appData = session.getData(0, 110, 0);
                loginData = session.getData(0, 94, 0);
            }
            step = flowState + 0x4d;
            flowCounter = step % 128;
            byte[] securityData = session.getData(0, 122, 0);
            step = flowCounter + 87;
            flowState = step % 128;
            byte[] url;
            if (step % 2 != 0) {
                url = session.getData(14, 37, 0);
            } else {
                url = session.getData(95, 80, 0);
            }
            byte[] versionResponse = session.transceive(new byte[]{
                    (byte) 0x00, (byte) 0xF1, 0x00, 0x00
            });

            if (IsoDepTransceiver.isSuccess(versionResponse)) {
                step = flowCounter + 27;
                flowState = step % 128;
                ReportBuilder.dispatch(new Object[]{printer, TextConstants.SEPARATOR}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                ReportBuilder.dispatch(new Object[]{printer, "Version: "}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                if (step % 2 != 0) {
                    throw new ArithmeticException("/ by zero");
                }
                step = flowCounter + 0x1d;
                flowState = step % 128;
                // the response ends with a two-byte status word
                switch (versionResponse.length - 2) {
                    case 1: {
                        step = flowState + 0x41;
                        flowCounter = step % 128;
                        ReportBuilder.dispatch(new Object[]{printer, String.format("%d", versionResponse[0])},
                                -191872361, 191872361, System.identityHashCode(printer));
                        step = flowCounter + 0x35;
                        flowState = step % 128;
                    }
                    break;
                    case 2: {
                        step = flowState + 0x6b;
                        flowCounter = step % 128;
                        step = flowState + 0x35;
                        flowCounter = step % 128;
                        step = flowCounter + 0x51;
                        flowState = step % 128;
                        ReportBuilder.dispatch(new Object[]{printer,
                                String.format("%d.%d", versionResponse[0], versionResponse[1])},
                                -191872361, 191872361, System.identityHashCode(printer));
                        step = flowCounter + 0x53;
                        flowState = step % 128;
                    }
                    break;
                    case 3: {
                        step = flowState + 0x6b;
                        flowCounter = step % 128;
                        step = flowState + 0x39;
                        flowCounter = step % 128;
                        Object[] parts = new Object[3];
                        step = flowState + 0x35;
                        flowCounter = step % 128;
                        parts[0] = versionResponse[0];
                        parts[1] = versionResponse[1];
                        parts[step % 2 == 0 ? 5 : 2] = versionResponse[2];
                        String version = String.format("%d.%d.%d", parts);
                        step = flowCounter + 0x31;
                        flowState = step % 128;
                        ReportBuilder.dispatch(new Object[]{printer, version}, -191872361, 191872361,
                                System.identityHashCode(printer));
                        step = flowCounter + 0x3f;
                        flowState = step % 128;
                    }
                    break;
                    default: {
                        step = flowState + 0x6b;
                        flowCounter = step % 128;
                        step = flowState + 0x39;
                        int next = step % 128;
                        flowCounter = next;
                        step = next + 0x61;
                        flowState = step % 128;
                        ReportBuilder.dispatch(new Object[]{printer, "[unknown]"}, -191872361, 191872361,
                                System.identityHashCode(printer));
                        if (step % 2 != 0) {
                            throw null;
                        }
                        step = flowCounter + 91;
                        flowState = step % 128;
                    }
                }
            }

            ReportBuilder.dispatch(new Object[]{printer,
                    (String) dispatch(new Object[]{header}, 204430155, -204430149, (int) System.currentTimeMillis())},
                    -191872361, 191872361, System.identityHashCode(printer));

            String separator = TextConstants.SEPARATOR;
            step = flowState + 0x49;
            flowCounter = step % 128;
            ReportBuilder.dispatch(new Object[]{printer, separator}, 2004326035, -2004326030,
                    System.identityHashCode(printer));
            ReportBuilder.dispatch(new Object[]{printer, "URL of public key: "}, 2004326035, -2004326030,
                    System.identityHashCode(printer));
            if (step % 2 == 0) {
                throw new ArithmeticException("/ by zero");
            }
            ReportBuilder.dispatch(new Object[]{printer,
                    (String) dispatch(new Object[]{url}, 1520727646, -1520727646, (int) System.currentTimeMillis())},
                    -191872361, 191872361, System.identityHashCode(printer));

            ReportBuilder.dispatch(new Object[]{printer, TextConstants.SEPARATOR}, 2004326035, -2004326030,
                    System.identityHashCode(printer));
            step = flowState + 0x33;
            flowCounter = step % 128;
            ReportBuilder.dispatch(new Object[]{printer, "Login data: "}, 2004326035, -2004326030,
                    System.identityHashCode(printer));
            String login = (String) dispatch(new Object[]{loginData}, 1520727646, -1520727646,
                    (int) System.currentTimeMillis());
            step = flowCounter + 0x45;
            flowState = step % 128;
            ReportBuilder.dispatch(new Object[]{printer, login}, -191872361, 191872361,
                    System.identityHashCode(printer));
            ReportBuilder.dispatch(new Object[]{printer,
                    (String) dispatch(new Object[]{appData}, -1085018387, 1085018397, (int) System.currentTimeMillis())},
                    -191872361, 191872361, System.identityHashCode(printer));
            if (step % 2 != 0) {
                throw null;
            }
            ReportBuilder.dispatch(new Object[]{printer, TextConstants.SEPARATOR}, 2004326035, -2004326030,
                    System.identityHashCode(printer));
            ReportBuilder.dispatch(new Object[]{printer, "Signature counter: "}, 2004326035, -2004326030,
                    System.identityHashCode(printer));
            step = flowCounter + 1;
            flowState = step % 128;
            ReportBuilder.dispatch(new Object[]{printer,
                    (String) dispatch(new Object[]{securityData}, -1171800216, 1171800218,
                            (int) System.currentTimeMillis())},
                    -191872361, 191872361, System.identityHashCode(printer));
            step = flowCounter + 0x27;
            flowState = step % 128;
        }
        step = flowState + 0x2d;
        flowCounter = step % 128;
        return null;
    }

    private static Object formatText(Object[] args) {
        byte[] data = (byte[]) args[0];
        int step = flowState + 0x2d;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            IsoDepTransceiver.isSuccess(data);
            throw null;
        }
        if (!IsoDepTransceiver.isSuccess(data)) {
            step = flowState + 0x6f;
            flowCounter = step % 128;
            return "[unknown]";
        }
        int length = data.length;
        int now = (int) System.currentTimeMillis();
        step = flowState + 0x19;
        flowCounter = step % 128;
        step = flowCounter + 0x29;
        flowState = step % 128;
        int end;
        if (step % 2 != 0) {
            int low = (length & now) | (~now & 1);
            int high = (length & ~now) | (now & 1);
            end = (-1917 * length - 1920) / (959 - low) + 959 * (length + 1) + 959 * high;
        } else {
            // data without the trailing status word
            end = length - 2;
        }
        step = flowState + 0x65;
        flowCounter = step % 128;
        if (util.ByteUtils.checkRange(data, 0, end)) {
            String text = new String(data, 0, end, ByteConversions.TEXT_CHARSET);
            step = flowState + 0x4f;
            flowCounter = step % 128;
            if (TextUtils.isEmpty(text)) {
                step = flowState + 0x7d;
                flowCounter = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                return "[unknown]";
            }
            step = flowCounter + 0x7b;
            flowState = step % 128;
            return text;
        }
        String hex = (String) util.ByteUtils.dispatch(new Object[]{data, 0, end}, 865118633, -865118614, 0);
        step = flowCounter + 1;
        flowState = step % 128;
        return hex;
    }

    private static Object formatCardholderData(Object[] args) {
        byte[] data = (byte[]) args[0];
        int step = flowCounter + 0x17;
        flowState = step % 128;
        boolean ok = IsoDepTransceiver.isSuccess(data);
        if (ok) {
            BerTlv root;
            try {
                root = new BerTlv(data);
            } catch (NullPointerException e) {
                return "\t\u2022 [unknown]";
            }
            BerTlv node = (BerTlv) BerTlv.dispatch(new Object[]{root, 101}, 2013271990, -2013271989, 101);
            step = flowCounter + 81;
            int state = step % 128;
            flowState = state;
            if (step % 2 != 0) {
                throw new ArithmeticException("/ by zero");
            }
            if (node != null) {
                step = state + 0x13;
                flowCounter = step % 128;
                byte[] name = childValue(node, 91);
                byte[] languages = childValue(node, 24365);
                byte[] sex = childValue(node, 24373);
                ReportBuilder printer = new ReportBuilder();
                step = flowState + 9;
                flowCounter = step % 128;
                if (step % 2 == 0) {
                    ReportBuilder.dispatch(new Object[]{printer, TextConstants.SEPARATOR}, 2004326035, -2004326030,
                            System.identityHashCode(printer));
                    throw null;
                }
                ReportBuilder.dispatch(new Object[]{printer, TextConstants.SEPARATOR}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                ReportBuilder.dispatch(new Object[]{printer, "Name of cardholder: "}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                String holder = (String) dispatch(new Object[]{name}, 1296605845, -1296605837,
                        (int) System.currentTimeMillis());
                boolean empty = TextUtils.isEmpty(holder);
                step = flowCounter + 79;
                flowState = step % 128;
                String sexText = "[unknown]";
                if (empty) {
                    int now = (int) System.currentTimeMillis();
                    int left = 0xe06d7013 - 108 * ((now & ~0x2ee2f659) | 0x401801a2)
                            + 54 * (~((0x97650c15 | now) & ~0x06600411) | (now & ~0x689af3ea))
                            + 54 * (now | 0x06600411);
                    int later = (int) System.currentTimeMillis();
                    int right = 0xa0c42f6d - 235 * ((later & ~0x6052e352) | ~0x0a185c88)
                            - 470 * (~0x0a185c88 | ~(later | 0x6052e352))
                            + 235 * ~((later | 0xf5f7e377) & ~0x6042a352);
                    if (left <= right) {
                        throw null;
                    }
                    step = flowCounter + 0x33;
                    flowState = step % 128;
                    holder = "[unknown]";
                }
                ReportBuilder.dispatch(new Object[]{printer, holder}, -191872361, 191872361,
                        System.identityHashCode(printer));
                ReportBuilder.dispatch(new Object[]{printer, TextConstants.SEPARATOR}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                step = flowCounter + 0x2b;
                flowState = step % 128;
                ReportBuilder.dispatch(new Object[]{printer, "Language prefs: "}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                String language = null;
                if (languages == null) {
                    step = flowState + 0x65;
                    int next = step % 128;
                    flowCounter = next;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    step = next + 0x39;
                    flowState = step % 128;
                } else {
                    language = new String(languages, ByteConversions.TEXT_CHARSET);
                    step = flowState + 0x19;
                    flowCounter = step % 128;
                }
                if (TextUtils.isEmpty(language)) {
                    int counter = flowCounter;
                    step = counter + 7;
                    flowState = step % 128;
                    step = counter + 0xd;
                    flowState = step % 128;
                    language = "[unknown]";
                }
                ReportBuilder.dispatch(new Object[]{printer, language}, -191872361, 191872361,
                        System.identityHashCode(printer));
                ReportBuilder.dispatch(new Object[]{printer, TextConstants.SEPARATOR}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                step = flowState + 0x4d;
                flowCounter = step % 128;
                ReportBuilder.dispatch(new Object[]{printer, "Sex: "}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                if (step % 2 == 0) {
                    throw new ArithmeticException("/ by zero");
                }
                if (sex != null) {
                    int base = flowState;
                    step = base + 0x5d;
                    flowCounter = step % 128;
                    if (sex.length == 0) {
                        step = base + 9;
                        flowCounter = step % 128;
                        if (step % 2 == 0) {
                            throw new ArithmeticException("/ by zero");
                        }
                    } else {
                        byte code = sex[0];
                        if (code != '1') {
                            step = base + 0x2d;
                            flowCounter = step % 128;
                            if (code != '2') {
                                step = base + 0x43;
                                int next = step % 128;
                                flowCounter = next;
                                if (step % 2 == 0 ? code != 'J' : code != '9') {
                                    step = next + 3;
                                    int after = step % 128;
                                    flowState = after;
                                    step = after + 0x19;
                                    flowCounter = step % 128;
                                } else {
                                    sexText = "not announced";
                                }
                            } else {
                                step = base + 0x5f;
                                flowCounter = step % 128;
                                sexText = "female";
                            }
                        } else {
                            step = base + 0x5d;
                            flowCounter = step % 128;
                            sexText = "male";
                        }
                    }
                }
                ReportBuilder.dispatch(new Object[]{printer, sexText}, -191872361, 191872361,
                        System.identityHashCode(printer));
                String result = printer.toString();
                step = flowState + 0x47;
                flowCounter = step % 128;
                return result;
            }
        }
        String hex = (String) util.ByteUtils.dispatch(new Object[]{data}, 1782620869, -1782620840,
                (int) System.currentTimeMillis());
        step = flowState + 0x71;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return hex;
    }

    private static Object formatApplicationData(Object[] args) {
        String appId = "[unknown]";
        byte[] data = (byte[]) args[0];
        int step = flowCounter + 111;
        flowState = step % 128;
        if (step % 2 != 0) {
            IsoDepTransceiver.isSuccess(data);
            throw new ArithmeticException("/ by zero");
        }
        if (IsoDepTransceiver.isSuccess(data)) {
            BerTlv root;
            try {
                root = new BerTlv(data);
            } catch (NullPointerException e) {
                return new StringBuilder().append(TextConstants.SEPARATOR).append("[unknown]").toString();
            }
            BerTlv node = (BerTlv) BerTlv.dispatch(new Object[]{root, 110}, 2013271990, -2013271989, 110);
            step = flowState + 33;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            if (node != null) {
                byte[] aid = childValue(node, 79);
                childValue(node, 192);
                byte[] signatureAlgorithm = childValue(node, 193);
                step = flowCounter + 0x45;
                flowState = step % 128;
                byte[] decryptionAlgorithm = childValue(node, 194);
                byte[] authenticationAlgorithm = childValue(node, step % 2 != 0 ? 15031 : 195);
                byte[] pinInfo = childValue(node, 196);
                step = flowState + 61;
                flowCounter = step % 128;
                byte[] fingerprints = childValue(node, 197);
                byte[] caFingerprints = childValue(node, 198);
                byte[] dates = childValue(node, 205);
                ReportBuilder printer = new ReportBuilder();
                step = flowState + 0x1d;
                flowCounter = step % 128;
                ReportBuilder.dispatch(new Object[]{printer, TextConstants.SEPARATOR}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                ReportBuilder.dispatch(new Object[]{printer, "Application ID: "}, 2004326035, -2004326030,
                        System.identityHashCode(printer));
                int state = flowState;
                step = state + 0x5d;
                flowCounter = step % 128;
                if (aid != null) {
                    step = state + 0x59;
                    flowCounter = step % 128;
                    appId = (String) util.ByteUtils.dispatch(new Object[]{aid, "", ""}, 1938442036, -1938442002,
                            (int) System.currentTimeMillis());
                    step = flowCounter + 0x1b;
                    flowState = step % 128;
                }
                ReportBuilder.dispatch(new Object[]{printer, appId}, -191872361, 191872361,
                        System.identityHashCode(printer));
                if (aid != null) {
                    int counter = flowCounter;
                    step = counter + 0x27;
                    flowState = step % 128;
                    if (aid.length > 13) {
                        step = counter + 0x2f;
                        flowState = step % 128;
                        ReportBuilder.dispatch(new Object[]{printer, TextConstants.SEPARATOR}, 2004326035, -2004326030,
                                System.identityHashCode(printer));
                        Object[] versionArgs;
                        int majorIndex;
                        if (step % 2 != 0) {
                            versionArgs = new Object[4];
                            majorIndex = 89;
                        } else {
                            versionArgs = new Object[2];
                            majorIndex = 6;
                        }
                        versionArgs[0] = aid[majorIndex];
                        versionArgs[1] = aid[7];
                        step = flowCounter + 0x4b;
                        flowState = step % 128;
                        ReportBuilder.dispatch(new Object[]{printer, String.format("Version: %d.%d", versionArgs)},
                                -191872361, 191872361, System.identityHashCode(printer));
                        ReportBuilder.dispatch(new Object[]{printer, TextConstants.SEPARATOR}, 2004326035, -2004326030,
                                System.identityHashCode(printer));
                        if (step % 2 != 0) {
                            throw null;
                        }
                        step = flowCounter + 0x35;
                        flowState = step % 128;
                        ReportBuilder.dispatch(new Object[]{printer, "Manufacturer: "}, 2004326035, -2004326030,
                                System.identityHashCode(printer));
                        byte first = aid[8];
                        byte second = aid[9];
                        ReportBuilder.dispatch(new Object[]{printer,
                                (String) dispatch(new Object[]{first, second}, -1781923173, 1781923180,
                                        (int) System.currentTimeMillis())},
                                -191872361, 191872361, System.identityHashCode(printer));
                        step = flowCounter + 0x3b;
                        flowState = step % 128;
                        ReportBuilder.dispatch(new Object[]{printer, TextConstants.SEPARATOR}, 2004326035, -2004326030,
                                System.identityHashCode(printer));
                        Object[] serialArgs;
                        int firstIndex;
                        int firstSlot;
                        if (step % 2 != 0) {
                            serialArgs = new Object[2];
                            firstIndex = 77;
                            firstSlot = 1;
                        } else {
                            serialArgs = new Object[4];
                            firstIndex = 10;
                            firstSlot = 0;
                        }
                        step = flowState + 0x1f;
                        flowCounter = step % 128;
                        serialArgs[firstSlot] = aid[firstIndex];
                        serialArgs[1] = aid[11];
                        step = flowState + 0x69;
                        flowCounter = step % 128;
                        serialArgs[2] = aid[12];
                        serialArgs[3] = aid[13];
                        step = flowCounter + 0x2d;
                        flowState = step % 128;
                        ReportBuilder.dispatch(new Object[]{printer,
                                String.format("Serial no.: %02X%02X%02X%02X", serialArgs)},
                                -191872361, 191872361, System.identityHashCode(printer));
                        step = flowCounter + 61;
                        flowState = step % 128;
                    }
                }
                String[] created = (String[]) dispatch(new Object[]{dates}, -1596488489, 1596488490,
                        (int) System.currentTimeMillis());
                String[] fprs = (String[]) dispatch(new Object[]{fingerprints}, 472435575, -472435571,
                        (int) System.currentTimeMillis());
                step = flowState + 0x77;
                flowCounter = step % 128;
                String[] caFprs = (String[]) dispatch(new Object[]{caFingerprints}, 472435575, -472435571,
                        (int) System.currentTimeMillis());
                String[] keyNames = step % 2 == 0 ? new String[2] : new String[3];
                keyNames[0] = "Signature";
                keyNames[1] = "Decryption";
                step = flowState + 0x55;
                int next = step % 128;
                flowCounter = next;
                keyNames[2] = "Authentication";
                byte[][] algorithms = new byte[3][];
                step = next + 0x55;
                flowState = step % 128;
                algorithms[0] = signatureAlgorithm;
                algorithms[1] = decryptionAlgorithm;
                step = next + 0xb;
                next = step % 128;
                flowState = next;
                algorithms[2] = authenticationAlgorithm;
                step = next + 0x29;
                flowCounter = step % 128;
                int index = 0;
                while (index < 3) {
                    step = flowCounter + 0x77;
                    flowState = step % 128;
                    ReportBuilder.dispatch(new Object[]{printer, TextConstants.SEPARATOR}, 2004326035, -2004326030,
                            System.identityHashCode(printer));
                    step = flowCounter + 0x4d;
                    flowState = step % 128;
                    ReportBuilder.dispatch(new Object[]{printer, keyNames[index]}, 2004326035, -2004326030,
                            System.identityHashCode(printer));
                    ReportBuilder.dispatch(new Object[]{printer, " key: "}, -191872361, 191872361,
                            System.identityHashCode(printer));
                    if (step % 2 != 0) {
                        throw null;
                    }
                    ReportBuilder.dispatch(new Object[]{printer, "\t\u2022 "}, 2004326035, -2004326030,
                            System.identityHashCode(printer));
                    step = flowCounter + 0x6d;
                    flowState = step % 128;
                    ReportBuilder.dispatch(new Object[]{printer,
                            (String) dispatch(new Object[]{algorithms[index]}, 471166527, -471166516,
                                    (int) System.currentTimeMillis())},
                            2004326035, -2004326030, System.identityHashCode(printer));
                    if (step % 2 != 0) {
                        String date = created[index];
                        throw null;
                    }
                    if (created[index] != null) {
                        ReportBuilder.dispatch(new Object[]{printer, ", created "}, 2004326035, -2004326030,
                                System.identityHashCode(printer));
                        ReportBuilder.dispatch(new Object[]{printer, created[index]}, -191872361, 191872361,
                                System.identityHashCode(printer));
                        step = flowCounter + 35;
                        flowState = step % 128;
                    } else {
                        ReportBuilder.dispatch(new Object[]{printer, ", not created"}, -191872361, 191872361,
                                System.identityHashCode(printer));
                        step = flowState + 0x13;
                        flowCounter = step % 128;
                    }
                    if (fprs[index] != null) {
                        step = flowCounter + 0x71;
                        flowState = step % 128;
                        ReportBuilder.dispatch(new Object[]{printer, "\t\u2022 "}, 2004326035, -2004326030,
                                System.identityHashCode(printer));
                        ReportBuilder.dispatch(new Object[]{printer, fprs[index]}, -191872361, 191872361,
                                System.identityHashCode(printer));
                        step = flowCounter + 0x31;
                        flowState = step % 128;
                    }
                    index++;
                    step = flowCounter + 0x29;
                    flowState = step % 128;
                }
                ReportBuilder.dispatch(new Object[]{printer,
                        (String) dispatch(new Object[]{pinInfo}, 203726159, -203726154,
                                (int) System.currentTimeMillis())},
                        -191872361, 191872361, System.identityHashCode(printer));
                String result = printer.toString();
                step = flowCounter + 0x29;
                flowState = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                return result;
            }
        }
        String hex = (String) util.ByteUtils.dispatch(new Object[]{data}, 1782620869, -1782620840,
                (int) System.currentTimeMillis());
        step = flowCounter + 0x6b;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return hex;
    }

    private static Object formatHolderName(Object[] args) {
        byte[] data = (byte[]) args[0];
        int counter = flowCounter;
        int step = counter + 53;
        flowState = step % 128;
        if (data == null) {
            step = counter + 0x1d;
            int next = step % 128;
            flowState = next;
            step = next + 0x19;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                throw new ArithmeticException("/ by zero");
            }
            return null;
        }
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!TextUtils.isEmpty(text)) {
            String[] nameParts = text.split("<<");
            StringBuilder sb = new StringBuilder();
            step = flowState + 0xf;
            flowCounter = step % 128;
            if ((step % 2 == 0 ? nameParts.length > 0 : nameParts.length > 1) && !TextUtils.isEmpty(nameParts[1])) {
                step = flowCounter + 0x25;
                flowState = step % 128;
                String givenName = step % 2 != 0 ? nameParts[1].replace('o', '\u000f')
                        : nameParts[1].replace('<', ' ');
                step = flowCounter + 0x71;
                flowState = step % 128;
                sb.append(givenName);
                sb.append(" ");
                int state = flowState;
                step = state + 41;
                flowCounter = step % 128;
                step = state + 0x4f;
                flowCounter = step % 128;
            }
            sb.append(nameParts[0].replace('<', ' '));
            step = flowState + 65;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                sb.toString();
                throw null;
            }
            return sb.toString();
        }
        step = flowState + 0x7d;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return null;
    }

    private static Object formatAlgorithm(Object[] args) {
        byte[] data = (byte[]) args[0];
        int counter = flowCounter;
        int step = counter + 83;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        if (data != null) {
            step = counter + 0x59;
            flowState = step % 128;
            if (data.length >= 3) {
                StringBuilder builder = new StringBuilder();
                int algorithmId = data[0] & 0xff;
                step = flowState + 0x5f;
                int state = step % 128;
                flowCounter = state;
                if (step % 2 == 0) {
                    throw new ArithmeticException("/ by zero");
                }
                if (algorithmId == 0) {
                    builder.append("[not set]");
                    step = flowState + 0x5b;
                    flowCounter = step % 128;
                } else if (algorithmId == 1) {
                    builder.append("RSA");
                    step = flowCounter + 0x3d;
                    flowState = step % 128;
                } else {
                    step = state + 0x3f;
                    int next = step % 128;
                    flowState = next;
                    if (algorithmId == 17) {
                        builder.append("DSA");
                        step = flowState + 0x77;
                        flowCounter = step % 128;
                    } else {
                        step = next + 0x2f;
                        flowCounter = step % 128;
                        if (algorithmId == 19) {
                            builder.append("ECDSA");
                            step = flowCounter + 0x2d;
                            flowState = step % 128;
                        } else {
                            int now = (int) System.currentTimeMillis();
                            int first = (~now & 0x515034d4) | (now & ~0x55f274d4) | (now & 0x24ab412a) | 0x2009012a;
                            int second = (now & 0x55f274d4) | ~(0x55f274d4 | now) | 0x24ab412a;
                            int third = (now & 0x55f274d4) | 0x515034d4;
                            int left = 0xa35bd839 - 84 * first - 84 * second + 84 * third;
                            int later = (int) System.currentTimeMillis();
                            int right = 420 * ~(later | 0x215e0010) + 0x344589e5 + 1323297384
                                    + 420 * ((later & ~0x215e0010) | 0x460010);
                            if (left > right) {
                                builder.append("[unknown]");
                                throw null;
                            }
                            builder.append("[unknown]");
                            step = flowState + 0x1d;
                            flowCounter = step % 128;
                        }
                    }
                }
                byte first = data[1];
                byte second = data[2];
                int size = ((Integer) util.ByteUtils.dispatch(new Object[]{first, second}, 1021743918, -1021743891,
                        (int) System.currentTimeMillis())).intValue();
                builder.append("/");
                step = flowCounter + 0x13;
                flowState = step % 128;
                if (step % 2 != 0) {
                    builder.append(size).toString();
                    throw null;
                }
                String result = builder.append(size).toString();
                step = flowState + 0x73;
                flowCounter = step % 128;
                return result;
            }
        }
        StringBuilder builder = new StringBuilder("[unknown] ");
        String hex = (String) util.ByteUtils.dispatch(new Object[]{data}, 260983819, -260983805,
                (int) System.currentTimeMillis());
        step = flowState + 0x2f;
        flowCounter = step % 128;
        String result = builder.append(hex).toString();
        step = flowState + 0x3d;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return result;
    }

    private static Object formatFingerprints(Object[] args) {
        byte[] data = (byte[]) args[0];
        int step;
        if (data != null) {
            step = flowState + 0xf;
            int state = step % 128;
            flowCounter = state;
            if (step % 2 == 0 ? data.length >= 67 : data.length >= 60) {
                step = state + 0x45;
                flowState = step % 128;
                String[] result;
                int slot;
                if (step % 2 != 0) {
                    result = new String[2];
                    slot = 1;
                } else {
                    result = new String[3];
                    slot = 0;
                }
                int offset = 0;
                while (slot < 3) {
                    step = flowCounter + 0x39;
                    flowState = step % 128;
                    int now = (int) System.currentTimeMillis();
                    int chunk = step % 2 != 0 ? 118 : 20;
                    int current = flowState;
                    step = current + 0x19;
                    flowCounter = step % 128;
                    step = current + 0x41;
                    flowCounter = step % 128;
                    step = current + 0x5d;
                    flowCounter = step % 128;
                    step = current + 0x49;
                    flowCounter = step % 128;
                    int end;
                    if (step % 2 == 0) {
                        int noise = 980 * chunk - 978 * offset + 979 * (offset & now) - 979 * (chunk | now);
                        end = noise >> (979 % ((now & ~chunk) | (offset & ~now)));
                    } else {
                        end = offset + chunk;
                    }
                    byte[] field = Arrays.copyOfRange(data, offset, end);
                    byte[] zeroes = ZEROES;
                    step = flowState + 0xf;
                    flowCounter = step % 128;
                    if (!Arrays.equals(zeroes, field)) {
                        StringBuilder builder = new StringBuilder();
                        step = flowState + 0x2f;
                        flowCounter = step % 128;
                        int pos = 0;
                        while (pos < 20) {
                            step = flowState + 0x2b;
                            flowCounter = step % 128;
                            Object[] pair = step % 2 == 0 ? new Object[5] : new Object[2];
                            int later = (int) System.currentTimeMillis();
                            int turn = flowState;
                            step = turn + 91;
                            flowCounter = step % 128;
                            int index = 713 * offset - 711 * pos;
                            step = turn + 9;
                            flowCounter = step % 128;
                            int before = ~pos & (offset | later);
                            if (step % 2 == 0) {
                                index += -712 % before;
                            } else {
                                index += -712 * before;
                            }
                            step = turn + 0x6f;
                            flowCounter = step % 128;
                            index += -712 * (~pos & ~(offset ^ later));
                            step = turn + 0xf;
                            flowCounter = step % 128;
                            int after = (later & ~pos) | ~offset;
                            if (step % 2 == 0) {
                                index += 712 << after;
                            } else {
                                index += 712 * after;
                            }
                            pair[0] = data[index];
                            pair[1] = data[index + 1];
                            step = flowState + 0x13;
                            flowCounter = step % 128;
                            builder.append(String.format(" %02X%02X", pair));
                            pos += 2;
                            step = flowState + 47;
                            flowCounter = step % 128;
                        }
                        result[slot] = builder.toString();
                        step = flowCounter + 0x23;
                        flowState = step % 128;
                    } else {
                        result[slot] = null;
                        step = flowState + 0x2d;
                        flowCounter = step % 128;
                    }
                    slot++;
                    step = flowCounter + 0x7b;
                    flowState = step % 128;
                    offset = end;
                }
                step = flowState + 0x15;
                flowCounter = step % 128;
                return result;
            }
        }
        String[] result = new String[3];
        result[0] = null;
        int state = flowState;
        step = state + 3;
        flowCounter = step % 128;
        result[1] = null;
        result[2] = null;
        step = state + 61;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return result;
    }

    private static Object formatPinInfo(Object[] args) {
        byte[] data = (byte[]) args[0];
        int step = flowCounter + 0x4f;
        int state = step % 128;
        flowState = state;
        if (data != null) {
            step = state + 0x1d;
            flowCounter = step % 128;
            if (data.length >= 7) {
                StringBuilder builder = new StringBuilder();
                builder.append(TextConstants.SEPARATOR);
                step = flowCounter + 1;
                flowState = step % 128;
                builder.append("Signature PIN: ");
                String forced;
                if (data[0] == 0) {
                    step = flowState + 0x4d;
                    int next = step % 128;
                    flowCounter = next;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    step = next + 0xd;
                    flowState = step % 128;
                    forced = "";
                } else {
                    step = flowCounter + 0x3d;
                    flowState = step % 128;
                    forced = "not ";
                }
                builder.append(forced);
                builder.append("forced\n");
                String separator = TextConstants.SEPARATOR;
                step = flowCounter + 0x5d;
                flowState = step % 128;
                builder.append(separator);
                builder.append("Max. PIN lengths: ");
                Object[] lengths = step % 2 != 0 ? new Object[4] : new Object[3];
                lengths[0] = data[1];
                Byte second = data[2];
                step = flowState + 105;
                flowCounter = step % 128;
                if (step % 2 == 0) {
                    lengths[1] = second;
                    lengths[3] = data[4];
                } else {
                    lengths[1] = second;
                    lengths[2] = data[3];
                }
                String lengthText = String.format("%d %d %d\n", lengths);
                step = flowState + 0x17;
                flowCounter = step % 128;
                if (step % 2 == 0) {
                    builder.append(lengthText).append(TextConstants.SEPARATOR).append("PIN retry counter: ");
                    throw null;
                }
                StringBuilder retries = builder.append(lengthText).append(TextConstants.SEPARATOR)
                        .append("PIN retry counter: ");
                Object[] counts = new Object[3];
                counts[0] = data[4];
                step = flowState + 0x4b;
                flowCounter = step % 128;
                counts[1] = data[5];
                counts[2] = data[6];
                step = flowState + 0x5b;
                flowCounter = step % 128;
                String result = retries.append(String.format("%d %d %d\n", counts)).toString();
                step = flowCounter + 0x21;
                flowState = step % 128;
                return result;
            }
        }
        StringBuilder builder = new StringBuilder();
        String separator = TextConstants.SEPARATOR;
        step = flowState + 0x51;
        flowCounter = step % 128;
        StringBuilder message = builder.append(separator).append("PIN info: [unknown] ");
        step = flowState + 39;
        flowCounter = step % 128;
        String result = message.append((String) util.ByteUtils.dispatch(new Object[]{data}, 260983819, -260983805,
                (int) System.currentTimeMillis())).toString();
        step = flowState + 0x7b;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return result;
    }

    private static Object formatKeyDates(Object[] args) {
        byte[] data = (byte[]) args[0];
        int counter = flowCounter;
        int step = counter + 0x75;
        flowState = step % 128;
        if (data == null) {
            String[] dates = new String[3];
            dates[0] = null;
            dates[1] = null;
            step = counter + 0x63;
            flowState = step % 128;
            if (step % 2 != 0) {
                dates[2] = null;
                throw null;
            }
            dates[2] = null;
            step = counter + 0x59;
            flowState = step % 128;
            return dates;
        }
        int slot = step % 2 != 0 ? 1 : 0;
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        step = flowCounter + 0x33;
        flowState = step % 128;
        String[] dates = new String[3];
        int offset = step % 2 != 0 ? 1 : 0;
        while (slot < 3) {
            step = flowCounter + 0x15;
            flowState = step % 128;
            int end = step % 2 != 0 ? offset * 5 : offset + 4;
            long seconds = ((Long) util.ByteUtils.dispatch(new Object[]{Arrays.copyOfRange(data, offset, end)},
                    -1328927364, 1328927374, (int) System.currentTimeMillis())).longValue();
            if (seconds > 0L) {
                Date date = new Date(seconds * 1000L);
                step = flowCounter + 3;
                flowState = step % 128;
                dates[slot] = format.format(date);
                if (step % 2 != 0) {
                    throw new ArithmeticException("/ by zero");
                }
                step = flowCounter + 0x53;
                flowState = step % 128;
            } else {
                dates[slot] = null;
                step = flowCounter + 0x3f;
                flowState = step % 128;
            }
            slot++;
            step = flowState + 13;
            flowCounter = step % 128;
            offset = end;
        }
        step = flowCounter + 113;
        flowState = step % 128;
        return dates;
    }

    private static Object formatSignatureCounter(Object[] args) {
        byte[] data = (byte[]) args[0];
        int step = flowCounter + 95;
        flowState = step % 128;
        if (IsoDepTransceiver.isSuccess(data)) {
            BerTlv root;
            try {
                root = new BerTlv(data);
            } catch (NullPointerException e) {
                root = null;
            }
            if (root != null
                    && (BerTlv) BerTlv.dispatch(new Object[]{root, 122}, 2013271990, -2013271989, 122) != null) {
                step = flowCounter + 0x67;
                flowState = step % 128;
                byte[] counter = step % 2 != 0 ? childValue(root, 14376) : childValue(root, 147);
                if (counter != null) {
                    step = flowState + 0x47;
                    int next = step % 128;
                    flowCounter = next;
                    if (step % 2 == 0 ? counter.length == 4 : counter.length == 3) {
                        next += 49;
                        flowState = next % 128;
                        Number number;
                        if (next % 2 != 0) {
                            number = (Integer) util.ByteUtils.dispatch(new Object[]{counter[1], counter[0], counter[3]},
                                    -2094882689, 2094882720, (int) System.currentTimeMillis());
                        } else {
                            number = (Integer) util.ByteUtils.dispatch(new Object[]{counter[0], counter[1], counter[2]},
                                    -2094882689, 2094882720, (int) System.currentTimeMillis());
                        }
                        String result = Integer.toString(number.intValue());
                        step = flowCounter + 0x27;
                        flowState = step % 128;
                        if (step % 2 != 0) {
                            throw null;
                        }
                        return result;
                    }
                }
            }
        }
        step = flowCounter + 0x41;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return "[unknown]";
    }

    private static Object readTag(Object[] args) {
        BerTlv root = (BerTlv) args[0];
        int tag = ((Number) args[1]).intValue();
        int step = flowState + 0x17;
        flowCounter = step % 128;
        BerTlv element = (BerTlv) BerTlv.dispatch(new Object[]{root, tag}, 2013271990, -2013271989, tag);
        if (element != null) {
            step = flowCounter + 7;
            flowState = step % 128;
            byte[] value = element.getValue();
            step = flowState + 0x6b;
            flowCounter = step % 128;
            return value;
        }
        step = flowState + 0x1f;
        flowCounter = step % 128;
        return null;
    }

    private static Object formatManufacturer(Object[] args) {
        byte first = (Byte) args[0];
        byte second = (Byte) args[1];
        int step = flowCounter + 63;
        flowState = step % 128;
        int id = ((Integer) util.ByteUtils.dispatch(new Object[]{first, second}, 1021743918, -1021743891,
                (int) System.currentTimeMillis())).intValue();
        String name;
        if (id == 42) {
            step = flowState + 0x51;
            flowCounter = step % 128;
            name = "Magrathea";
        } else {
            int counter = flowCounter;
            step = counter + 0x3f;
            int state = step % 128;
            flowState = state;
            if (step % 2 != 0 ? id == 14778 : id == 4919) {
                step = state + 0x1b;
                flowCounter = step % 128;
                name = "Warsaw Hackerspace";
            } else if (id == 62743) {
                step = counter + 107;
                flowState = step % 128;
                name = "FSIJ";
            } else {
                step = counter + 0x2b;
                int next = step % 128;
                flowState = next;
                if (step % 2 != 0) {
                    throw new ArithmeticException("/ by zero");
                }
                if (id == 65535) {
                    step = flowCounter + 0x3f;
                    flowState = step % 128;
                    name = "[test card]";
                } else {
                    step = next + 0x6f;
                    int mixed = step % 128;
                    flowCounter = mixed;
                    if (step % 2 == 0) {
                        throw new ArithmeticException("/ by zero");
                    }
                    switch (id) {
                        case 0:
                            step = flowCounter + 0x3f;
                            flowState = step % 128;
                            name = "[test card]";
                            break;
                        case 1:
                            step = next + 107;
                            flowCounter = step % 128;
                            name = "PPC Card Systems";
                            break;
                        case 2:
                            step = mixed + 0x75;
                            flowState = step % 128;
                            name = "Prism";
                            break;
                        case 3:
                            step = mixed + 0x2f;
                            flowState = step % 128;
                            name = "OpenFortress";
                            break;
                        case 4:
                            step = next + 0x2b;
                            flowCounter = step % 128;
                            name = "Wewid";
                            break;
                        case 5:
                            step = mixed + 0x5f;
                            flowState = step % 128;
                            name = "ZeitControl";
                            break;
                        case 6:
                            step = next + 91;
                            flowCounter = step % 128;
                            name = "Yubico";
                            break;
                        case 7:
                            step = next + 0x23;
                            flowCounter = step % 128;
                            name = "OpenKMS";
                            break;
                        case 8:
                            step = next + 0x1b;
                            flowCounter = step % 128;
                            name = "LogoEmail";
                            break;
                        default:
                            if ((id & 0xff00) == 65280) {
                                step = next + 87;
                                int upper = step % 128;
                                flowCounter = upper;
                                step = upper + 0x2b;
                                flowState = step % 128;
                                name = "[unmanaged range]";
                            } else {
                                step = mixed + 0x5f;
                                flowState = step % 128;
                                name = "[unknown]";
                            }
                            break;
                    }
                }
            }
        }
        step = flowCounter + 0x53;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return name;
    }

    private static String[] keyDates(byte[] data) {
        return (String[]) dispatch(new Object[]{data}, -1596488489, 1596488490, (int) System.currentTimeMillis());
    }

    private static String signatureCounter(byte[] data) {
        return (String) dispatch(new Object[]{data}, -1171800216, 1171800218, (int) System.currentTimeMillis());
    }

    private static String pinInfo(byte[] data) {
        return (String) dispatch(new Object[]{data}, 203726159, -203726154, (int) System.currentTimeMillis());
    }

    private static String holderName(byte[] data) {
        return (String) dispatch(new Object[]{data}, 1296605845, -1296605837, (int) System.currentTimeMillis());
    }

    private static String algorithm(byte[] data) {
        return (String) dispatch(new Object[]{data}, 471166527, -471166516, (int) System.currentTimeMillis());
    }

    private static String[] fingerprints(byte[] data) {
        return (String[]) dispatch(new Object[]{data}, 472435575, -472435571, (int) System.currentTimeMillis());
    }

    private static String cardholderData(byte[] data) {
        return (String) dispatch(new Object[]{data}, 204430155, -204430149, (int) System.currentTimeMillis());
    }

    private static String applicationData(byte[] data) {
        return (String) dispatch(new Object[]{data}, -1085018387, 1085018397, (int) System.currentTimeMillis());
    }

    private static byte[] childValue(BerTlv root, int tag) {
        return (byte[]) dispatch(new Object[]{root, tag}, -331116038, 331116047, tag);
    }

    private static String manufacturer(byte first, byte second) {
        return (String) dispatch(new Object[]{first, second}, -1781923173, 1781923180,
                (int) System.currentTimeMillis());
    }

    private static String text(byte[] data) {
        return (String) dispatch(new Object[]{data}, 1520727646, -1520727646, (int) System.currentTimeMillis());
    }

    public static void printCardInfo(ScanSession card) {
        dispatch(new Object[]{card}, 722313340, -722313337, (int) System.currentTimeMillis());
    }
}
