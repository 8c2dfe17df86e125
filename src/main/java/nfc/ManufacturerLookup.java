/*
 * Resolves the chip manufacturer of an NFC tag to a display name, either from its UID bytes and
 * tag type or from a numeric code. UIDs of seven or more bytes take one code byte, chosen by tag
 * type, and look it up in a static code-to-name table. Four-byte MIFARE and ISO 14443-A UIDs are
 * classified instead from bit patterns in their first and last bytes. A small alias table supplies
 * short names and falls back to the full table. dispatchMethod reaches every other public method
 * by the sum of two integers, and isNxpManufacturer itself goes back through it to reach
 * getManufacturerName.
 */
package nfc;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import analytics.AnalyticsTracker;
import util.ByteUtils;

public final class ManufacturerLookup {

    /**
     * Manufacturer codes mapped to their names.
     */
    private static final Map<Integer, String> MANUFACTURERS = new HashMap<Integer, String>() {
        {
            // Keys run from 0x01 to 0x83 with 0x6E and 0x6F absent, so those codes and any code
            // outside the range look up to null. Codes 0x25 and 0x2E map to the same Broadcom
            // name, so a name does not identify a single code.
            put(0x01, "Motorola");
            put(0x02, "STMicroelectronics SA");
            put(0x03, "Hitachi, Ltd");
            put(0x04, "NXP Semiconductors");
            put(0x05, "Infineon Technologies AG");
            put(0x06, "Cylink");
            put(0x07, "Texas Instruments");
            put(0x08, "Fujitsu Limited");
            put(0x09, "Matsushita Electronics Corporation");
            put(0x0A, "NEC");
            put(0x0B, "Oki Electric Industry Co. Ltd");
            put(0x0C, "Toshiba Corp.");
            put(0x0D, "Mitsubishi Electric Corp.");
            put(0x0E, "Samsung Electronics Co. Ltd");
            put(0x0F, "Hynix");
            put(0x10, "LG-Semiconductors Co. Ltd");
            put(0x11, "Emosyn-EM Microelectronics");
            put(0x12, "INSIDE Technology");
            put(0x13, "ORGA Kartensysteme GmbH");
            put(0x14, "SHARP Corporation");
            put(0x15, "ATMEL");
            put(0x16, "EM Microelectronic-Marin SA");
            put(0x17, "SMARTRAC TECHNOLOGY GmbH");
            put(0x18, "ZMD AG");
            put(0x19, "XICOR, Inc.");
            put(0x1A, "Sony Corporation");
            put(0x1B, "Malaysia Microelectronic Solutions Sdn. Bhd");
            put(0x1C, "Emosyn");
            put(0x1D, "Shanghai Fudan Microelectronics Co. Ltd.");
            put(0x1E, "Magellan Technology Pty Limited");
            put(0x1F, "Melexis NV BO");
            put(0x20, "Renesas Technology Corp.");
            put(0x21, "TAGSYS");
            put(0x22, "Transcore");
            put(0x23, "Shanghai Belling Corp., Ltd.");
            put(0x24, "Masktech Germany GmbH");
            put(0x25, "Broadcom Corporation");
            put(0x26, "Hitachi ULSI Systems Co., Ltd.");
            put(0x27, "Yubico AB");
            put(0x28, "Ricoh");
            put(0x29, "ASK");
            put(0x2A, "Unicore Microsystems, LLC");
            put(0x2B, "Maxim Integrated");
            put(0x2C, "Impinj, Inc.");
            put(0x2D, "RightPlug Alliance");
            put(0x2E, "Broadcom Corporation");
            put(0x2F, "MStar Semiconductor, Inc");
            put(0x30, "BeeDar Technology Inc.");
            put(0x31, "RFIDsec");
            put(0x32, "Schweizer Electronic AG");
            put(0x33, "AMIC Technology Corp");
            put(0x34, "Mikron JSC");
            put(0x35, "Fraunhofer Institute for Photonic Microsystems");
            put(0x36, "IDS Microship AG");
            put(0x37, "Thin Film Electronics ASA");
            put(0x38, "HMT Microelectronic Ltd");
            put(0x39, "Silicon Craft Technology");
            put(0x3A, "Advanced Film Device Inc.");
            put(0x3B, "Nitecrest Ltd");
            put(0x3C, "Verayo Inc.");
            put(0x3D, "HID Global");
            put(0x3E, "Productivity Engineering GmbH");
            put(0x3F, "Austriamicrosystems AG (reserved)");
            put(0x40, "Gemalto SA");
            put(0x41, "Renesas Electronics Corporation");
            put(0x42, "3Alogics Inc");
            put(0x43, "Top TroniQ Asia Limited");
            put(0x44, "Gentag Inc");
            put(0x45, "Invengo Information Technology Co.Ltd");
            put(0x46, "Guangzhou Sysur Microelectronics, Inc");
            put(0x47, "CEITEC S.A. Brazil");
            put(0x48, "Shanghai Quanray Electronics Co. Ltd.");
            put(0x49, "MediaTek Inc");
            put(0x4A, "Angstrem PJSC");
            put(0x4B, "Celisic Semiconductor (Hong Kong) Limited");
            put(0x4C, "LEGIC Identsystems AG");
            put(0x4D, "Balluff GmbH");
            put(0x4E, "Oberthur Technologies");
            put(0x4F, "Silterra Malaysia Sdn. Bhd.");
            put(0x50, "DELTA Danish Electronics, Light & Acoustics");
            put(0x51, "Giesecke & Devrient GmbH");
            put(0x52, "Shenzhen China Vision Microelectronics Co., Ltd.");
            put(0x53, "Shanghai Feiju Microelectronics Co. Ltd.");
            put(0x54, "Intel Corporation");
            put(0x55, "Microsensys GmbH");
            put(0x56, "Sonix Technology Co., Ltd.");
            put(0x57, "Qualcomm Technologies Inc");
            put(0x58, "Realtek Semiconductor Corp");
            put(0x59, "Freevision Technologies Co. Ltd");
            put(0x5A, "Giantec Semiconductor Inc.");
            put(0x5B, "JSC Angstrem-T");
            put(0x5C, "STARCHIP");
            put(0x5D, "SPIRTECH");
            put(0x5E, "GANTNER Electronic GmbH");
            put(0x5F, "Nordic Semiconductor");
            put(0x60, "Verisiti Inc");
            put(0x61, "Wearlinks Technology Inc.");
            put(0x62, "Userstar Information Systems Co., Ltd");
            put(0x63, "Pragmatic Printing Ltd.");
            put(0x64, "LSI-TEC Brazil");
            put(0x65, "Tendyron Corporation");
            put(0x66, "MUTO Smart Co., Ltd.");
            put(0x67, "ON Semiconductor");
            put(0x68, "TÜBİTAK BİLGEM");
            put(0x69, "Huada Semiconductor Co., Ltd");
            put(0x6A, "SEVENEY");
            put(0x6B, "THALES DIS Design Services SAS");
            put(0x6C, "Wisesec Ltd");
            put(0x6D, "LTD \"NM-Teh\" ");
            put(0x70, "ifm electronic gmbh ");
            put(0x71, "Sichuan Kiloway Technologies Co., Ltd.");
            put(0x72, "Ford Motor Company");
            put(0x73, "Beijing Tsingteng MicroSystem Co.,Ltd");
            put(0x74, "Huada EverCore Co., Ltd");
            put(0x75, "Smartchip Microelectronics Corporation");
            put(0x76, "Tongxin Microelectronics Co., Ltd.");
            put(0x77, "Ningbo IOT Microelectronics Co Ltd");
            put(0x78, "AU Optronics");
            put(0x79, "CUBIC");
            put(0x7A, "Abbott Diabetes Care");
            put(0x7B, "Shenzen Nation RFID Technology Co Ltd");
            put(0x7C, "DB HiTek Co Ltd ");
            put(0x7D, "SATO Vicinity ");
            put(0x7E, "Holtek");
            put(0x7F, "Shenzhen Goodix Technology Co., Ltd.");
            put(0x80, "Panthronics AG");
            put(0x81, "Beijing Huada Infosec Technology Co., Ltd,");
            put(0x82, "Shanghai Oriental Magnetic Card Engineering Co Ltd");
            put(0x83, "8ApeX Inc");
        }
    };

    private static final Map<Integer, String> SHORT_NAMES = new HashMap<Integer, String>() {
        {
            // Aliases exist only for codes 0x02, 0x04, 0x05 and 0x40, and all four are also keys
            // of MANUFACTURERS; any other code gets its full name from MANUFACTURERS in
            // getShortNameById.
            put(0x04, "NXP");
            put(0x05, "Infineon");
            put(0x40, "Gemalto");
            put(0x02, "ST");
        }
    };

    /**
     * Returns {@code true} if the UID resolves to NXP Semiconductors.
     */
    public static boolean isNxpManufacturer(byte[] uid, TagInfo.TagType type) {
        // The two constants sum to 1359012345 + -1359012341 = 4, which selects getManufacturerName
        // in dispatchMethod; the time argument plays no part in the choice. The result must equal
        // the exact full name, so an alias such as "NXP" would not count.
        return "NXP Semiconductors".equals(dispatchMethod(new Object[]{uid, type}, 1359012345, -1359012341,
                (int) (System.currentTimeMillis())));
    }

    /**
     * Returns the manufacturer name for a UID. UIDs of seven or more bytes are
     * resolved through {@link #getManufacturerCode}; four-byte UIDs are
     * classified from their bytes.
     */
    public static String getManufacturerName(byte[] uid, TagInfo.TagType type) {
        // The UID is passed to ByteUtils.dispatch to build this log message before the null and
        // type checks below run.
        Log.d("getManufacturer", "Determining manufacturer for uid: "
                + (String) ByteUtils.dispatch(new Object[]{uid}, 260983819, -260983805,
                (int) System.currentTimeMillis()));
        if (uid == null || type == TagInfo.TagType.UNKNOWN) {
            return "Unknown Manufacturer";
        }
        // Routing is by length alone: seven or more bytes use the code table, exactly four bytes
        // use the bit rules, and lengths of zero to three, five and six all end at the final
        // return of "Unknown Manufacturer".
        if (uid.length >= 7) {
            int vendorCode = getManufacturerCode(uid, type);
            // For example, an ISO15693 UID whose byte 6 is 0x04 gives code 4 and "NXP
            // Semiconductors"; a code missing from the table, such as 0x6E, gives "Unknown
            // Manufacturer".
            String name = MANUFACTURERS.get(vendorCode);
            return name != null ? name : "Unknown Manufacturer";
        } else if (uid.length == 4) {
            // This check runs before the switch, so for these two types a first byte of exactly
            // 0x08 returns here and never reaches case 8.
            if (uid[0] == (byte) 0x08 && (type == TagInfo.TagType.ISO14443_A || type == TagInfo.TagType.MIFARE)) {
                return "Unknown Manufacturer";
            }

            // Other four-byte DESFIRE UIDs skip the next block, which takes only MIFARE and
            // ISO14443_A, and end at the final "Unknown Manufacturer".
            if (uid[0] == (byte) 0x80 && type == TagInfo.TagType.DESFIRE) {
                return "NXP Semiconductors";
            }

            if (type == TagInfo.TagType.MIFARE || type == TagInfo.TagType.ISO14443_A) {
                int mif = uid[0] & 0xFF;
                int uid1 = uid[1] & 0xFF;
                int uid2 = uid[2] & 0xFF;
                int uid3 = uid[3] & 0xFF;
                String manufacturer = "Unknown Manufacturer";
                // The low nibble of byte 0 picks the branch. Only cases 8 and 15 also read the
                // high nibble, and only case 3 reads bytes 1 to 3.
                switch (mif & 0x0F) {
                    case 0:
                    case 2:
                    case 4:
                    case 6:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        manufacturer = "NXP Semiconductors";
                        break;
                    case 1:
                    case 5:
                    case 7:
                    case 9:
                        manufacturer = "Infineon Technologies AG";
                        break;
                    case 3:
                        // The tests run in order. For example, uid3 = 80 gives NXP, and uid3 = 10
                        // gives Renesas. uid3 = 20 fails every test and gives STMicroelectronics.
                        // uid3 = 16 gives Renesas only when bytes 1 and 2 are zero and byte 0 is
                        // exactly 3. uid3 = 32 under the same conditions falls through to
                        // STMicroelectronics.
                        if (uid3 > 63) {
                            manufacturer = "NXP Semiconductors";
                        } else if (uid3 <= 15 || (uid3 == 16 && uid2 == 0 && uid1 == 0 && mif == 3)) {
                            manufacturer = "Renesas Technology Corp.";
                        } else if (uid3 > 31 && !(uid3 == 32 && uid2 == 0 && uid1 == 0 && mif == 3)) {
                            manufacturer = "NXP Semiconductors";
                        } else {
                            manufacturer = "STMicroelectronics SA";
                        }
                        break;
                    case 8:
                        // For example, byte 0 = 0x88 gives high nibble 8 and the cascade-tag mark.
                        // 0x68 and 0xA8 give NXP. 0x28 gives Infineon.
                        int highNibble = (mif & 240) >> 4;
                        if (highNibble == 0) {
                            manufacturer = "Unknown Manufacturer";
                        } else if (highNibble == 8) {
                            manufacturer = "Reserved: Cascade tag";
                        } else if (highNibble == 6 || highNibble == 7 || highNibble >= 10) {
                            manufacturer = "NXP Semiconductors";
                        } else {
                            manufacturer = "Infineon Technologies AG";
                        }
                        break;
                    case 15:
                        // Only bit 4 decides here: 0x1F and 0x3F give Infineon, while 0x0F and
                        // 0x2F give NXP.
                        if ((mif & 0x10) == 0x10) {
                            manufacturer = "Infineon Technologies AG";
                        } else {
                            manufacturer = "NXP Semiconductors";
                        }
                        break;
                    default:
                        break;
                }

                // Low nibble 5 with the upper bits of the last byte at most 0x60 counts as NXP
                if ((mif & 0x0F) == 5 && (uid3 & 0xF0) <= 96) {
                    // This overrides the Infineon result of case 5. For example, byte 0 = 0x05
                    // with uid3 = 0x3A masks to 0x30 = 48 and becomes NXP, while uid3 = 0x7A masks
                    // to 0x70 = 112 and stays Infineon.
                    manufacturer = "NXP Semiconductors";
                }

                // Hands the result to the analytics summary unless its value is the misuse mark or the vendor
                if (!AnalyticsTracker.notifyValue.equals(AnalyticsTracker.status) && !AnalyticsTracker.notifyValue.equals(AnalyticsTracker.vendor)) {
                    // The computed name is always passed first. The vendor string is sent a second
                    // time only when the name begins with it.
                    AnalyticsTracker.dispatch(new Object[]{manufacturer}, -2119992960, 2119992962,
                            (int) System.currentTimeMillis());
                    if (manufacturer.startsWith(AnalyticsTracker.vendor)) {
                        AnalyticsTracker.dispatch(new Object[]{AnalyticsTracker.vendor}, -2119992960, 2119992962,
                                (int) System.currentTimeMillis());
                    }
                }
                // Only this return passes through the analytics step; every other path of
                // getManufacturerName returns without it.
                return manufacturer;
            }
        }

        return "Unknown Manufacturer";
    }

    /**
     * Attempts to resolve a manufacturer code from the raw UID bytes.
     */
    public static int getManufacturerCode(byte[] uid,
                                          TagInfo.TagType type) {
        // ISO15693 reads byte 6, so the UID must hold at least seven bytes or indexing throws.
        // getManufacturerName calls this only after checking that length. A null uid throws on
        // each of the three paths.
        if (type == TagInfo.TagType.ISO15693) {
            return uid[6] & 0xFF;
        }

        if (type == TagInfo.TagType.BARCODE) {
            // The top bit is dropped, so for example 0x84 and 0x04 both give code 4.
            return uid[0] & 0x7F;
        }

        // Masking with 0xFF keeps the code in 0 to 255, so a signed byte such as -124 becomes 132
        // (0x84).
        return uid[0] & 0xFF;
    }

    /**
     * Returns the manufacturer name for a chip identifier, or
     * "Unknown Manufacturer" if it is not recognised.
     */
    public static String getManufacturerById(int code) {
        // Only the low 16 bits are compared here. For example, 0x10000 + 16496 still matches as
        // NXP.
        switch (code & 0xFFFF) {
            case 16496:
            case 18320:
            case 18464:
            case 20552:
                return "NXP Semiconductors";
            case 16528:
                return "Infineon Technologies AG";
            case 16768:
                return "INSIDE Secure S.A.";
            case 16976:
                return "Samsung Electronics Co. Ltd";
            case 18256:
                return "STMicroelectronics SA";
            default:
                break;
        }
        // The full value is compared here. For example, 65536 masks to 0 and so misses the first
        // switch, then matches here as Hitachi. A value whose low 16 bits match the first switch
        // never reaches this one.
        switch (code) {
            case 65536:
                return "Hitachi, Ltd";
            case 65537:
                return "Shanghai Fudan Microelectronics Co. Ltd.";
            case 65538:
                return "Maxim Integrated";
            default:
                return "Unknown Manufacturer";
        }
    }

    /**
     * Returns a short name/alias for a manufacturer code, or the full
     * name if no alias exists. May be null for unknown codes.
     */
    public static String getShortNameById(int code) {
        String alias = SHORT_NAMES.get(code);
        // TextUtils.isEmpty is true for null, so codes without an alias take the full name. Codes
        // in neither map, such as 0x6E, return null.
        return !TextUtils.isEmpty(alias) ? alias : MANUFACTURERS.get(code);
    }

    public static boolean isKnownManufacturerId(int code) {
        // Because every alias code is also a MANUFACTURERS key, a true result here means
        // getShortNameById returns a non-null name.
        return MANUFACTURERS.containsKey(code);
    }

    /**
     * Runs one of the lookups with the given arguments. The lookup is chosen by
     * the sum of {@code signature} and {@code key}; {@code input} does not affect it.
     */
    public static Object dispatchMethod(Object[] args, int signature, int key, int input) {
        // The sum uses int arithmetic and wraps on overflow. For example, isNxpManufacturer passes
        // 1359012345 and -1359012341, which gives 4.
        int method = signature + key;

        switch (method) {
            case 1: {
                // The casts assume the argument layout each case expects: a Number for cases 1, 3
                // and 5, and a byte array plus a TagType for cases 2 and 4 and the default. Any
                // other layout throws ClassCastException.
                int manufacturerId = ((Number) args[0]).intValue();
                return getManufacturerById(manufacturerId);
            }

            case 2: {
                byte[] uid = (byte[]) args[0];
                TagInfo.TagType type = (TagInfo.TagType) args[1];
                int code = getManufacturerCode(uid, type);
                return code;
            }

            case 3: {
                int manufacturerId = ((Number) args[0]).intValue();
                String shortCode = getShortNameById(manufacturerId);
                return shortCode;
            }

            case 4: {
                byte[] uid = (byte[]) args[0];
                TagInfo.TagType type = (TagInfo.TagType) args[1];
                String manufacturerName = getManufacturerName(uid, type);
                return manufacturerName;
            }

            case 5: {
                int manufacturerId = ((Number) args[0]).intValue();
                boolean result = isKnownManufacturerId(manufacturerId);
                return result;
            }

            // Every sum other than 1 to 5, including 0 and 6, lands here. The result is a Boolean
            // produced by isNxpManufacturer, which re-enters this method with sum 4.
            default: {
                byte[] uid = (byte[]) args[0];
                TagInfo.TagType type = (TagInfo.TagType) args[1];
                return isNxpManufacturer(uid, type);
            }
        }
    }
}
