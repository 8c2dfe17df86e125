/*
 * Reads chip details from the second byte of a byte array: display names, memory descriptions and
 * yes/no family checks. Every method reads r[1] as an unsigned value (r[1] & 0xff). It either
 * looks that value up in one of two SparseArray tables keyed by the IC_ constants or compares it
 * with fixed values. isLite is the only method that also reads r[0]. Null arrays and arrays
 * shorter than two bytes give null or false and never throw. Both tables are filled once, when the
 * class loads, and are only read after that.
 */
package com.ralvelor.taginfo.tagtypes.felica;

import android.util.SparseArray;

import com.ralvelor.taginfo.tagutil.Misc;

public class Chip {
    private static final int IC_RC_S915 = 0x01;
    private static final int IC_RC_S952 = 0x08;
    private static final int IC_RC_S953 = 0x09;
    private static final int IC_RC_S954 = 0x0c;
    private static final int IC_RC_S960 = 0x0d;
    private static final int IC_RC_S962 = 0x20;
    private static final int IC_RC_S965 = 0xf0;
    private static final int IC_RC_S966 = 0xf1;
    private static final int IC_RC_S967_Plug = 0xe1;
    private static final int IC_RC_S967_Lite = 0xf2;
    private static final int IC_RC_S890 = 0x02;
    private static final int IC_RC_S926 = 0xe0;
    private static final int IC_RC_SA00_1 = 0x32;
    private static final int IC_RC_SA01_2 = 0x35;

    /**
     * Keys are appended out of ascending order, for example 0xf1 and then 0x02. SparseArray.append
     * falls back to a sorted insert in that case, so get still finds every key. Keys 0x06 to 0x1f
     * share one of two labels.
     */
    private static final SparseArray<String> sIcType = new SparseArray<String>() {{
        append ( IC_RC_S915, "" );
        append ( IC_RC_S952, "" );
        append ( IC_RC_S953, "" );
        append ( IC_RC_S954, "" );
        append ( IC_RC_S960, "" );
        append ( IC_RC_S962, "" );
        append ( IC_RC_S965, "FeliCa Lite RC-S965" );
        append ( IC_RC_S966, "" );
        append ( IC_RC_S890, "" );
        append ( IC_RC_S926, "FeliCa Plug RC-S926" );
        append ( IC_RC_S967_Lite, "FeliCa Link RC-S967" );
        append ( IC_RC_S967_Plug, "FeliCa Link RC-S967" );
        append ( IC_RC_SA00_1, "" );
        append ( IC_RC_SA01_2, "" );
        append ( 0x06, "Mobile FeliCa IC v1.0" );
        append ( 0x07, "Mobile FeliCa IC v1.0" );
        append ( 0x10, "Mobile FeliCa IC v2.0" );
        append ( 0x11, "Mobile FeliCa IC v2.0" );
        append ( 0x12, "Mobile FeliCa IC v2.0" );
        append ( 0x13, "Mobile FeliCa IC v2.0" );
        append ( 0x14, "Mobile FeliCa IC v2.0" );
        append ( 0x15, "Mobile FeliCa IC v2.0" );
        append ( 0x16, "Mobile FeliCa IC v2.0" );
        append ( 0x17, "Mobile FeliCa IC v2.0" );
        append ( 0x18, "Mobile FeliCa IC v2.0" );
        append ( 0x19, "Mobile FeliCa IC v2.0" );
        append ( 0x1a, "Mobile FeliCa IC v2.0" );
        append ( 0x1b, "Mobile FeliCa IC v2.0" );
        append ( 0x1c, "Mobile FeliCa IC v2.0" );
        append ( 0x1d, "Mobile FeliCa IC v2.0" );
        append ( 0x1e, "Mobile FeliCa IC v2.0" );
        append ( 0x1f, "Mobile FeliCa IC v2.0" );
    }};

    /**
     * This table has fewer keys than sIcType. IC_RC_S953, IC_RC_S926, both IC_RC_S967 keys and
     * 0x06 to 0x1f have no entry, so getMemSize returns null for them. The user-memory figures are
     * the block count times 16: 154×16=2464, 400×16=6400, 31×16=496, 249×16=3984, 160×16=2560.
     */
    private static final SparseArray<String> sMemSize = new SparseArray<String>() {{
        append ( IC_RC_S915, "4\u200akB EEPROM\nUser memory: 2464 bytes\n" +
                Misc.bullet1 + "154 blocks, with 16 bytes per block" );
        append ( IC_RC_S952, "32\u200akB EEPROM" );
        append ( IC_RC_S954, "36\u200akB EEPROM" );
        append ( IC_RC_S960, "9\u200akB FRAM\nUser memory: 6400 bytes\n" +
                Misc.bullet1 + "400 blocks, with 16 bytes per block" );
        append ( IC_RC_S962, "4\u200akB FRAM\nUser memory: 2464 bytes\n" +
                Misc.bullet1 + "154 blocks, with 16 bytes per block" );
        append ( IC_RC_S965, "224 bytes FRAM\n" +
                Misc.bullet1 + "14 blocks, with 16 bytes per block" );
        append ( IC_RC_S966, "240 bytes FRAM\n" +
                Misc.bullet1 + "14 blocks + 1 subtraction block, with 16 bytes per block" );
        append ( IC_RC_S890, "576 bytes EEPROM\nUser memory: 496 bytes\n" +
                Misc.bullet1 + "31 blocks, with 16 bytes per block" );
        append ( IC_RC_SA00_1, "6\u200akB EEPROM\nUser memory: 3984 bytes\n" +
                Misc.bullet1 + "249 blocks, with 16 bytes per block" );
        append ( IC_RC_SA01_2, "4\u200akB EEPROM\nUser memory: 2560 bytes\n" +
                Misc.bullet1 + "160 blocks, with 16 bytes per block" );
    }};

    public static String getIcType(byte[] r) {
        if ( r != null && r.length >= 2 ) {
            // The mask is required. The byte 0xf0 is -16 as a Java byte, and & 0xff turns it into
            // 240, which is IC_RC_S965. Without the mask the lookup would miss.
            return sIcType.get(r[1] & 0xff);
        }
        return null;
    }

    public static String getMemSize(byte[] r) {
        if ( r != null && r.length >= 2 ) {
            return sMemSize.get(r[1] & 0xff);
        }
        return null;
    }

    public static String getOs(byte[] r) {
        if (r == null || r.length < 2) return null;
        int type = r[1] & 0xff;
        // The decimal cases are the same values as IC_RC_S915 (1), IC_RC_S962 (32), IC_RC_S952
        // (8), IC_RC_S953 (9), IC_RC_S954 (12) and IC_RC_S960 (13). Any other type returns null.
        switch (type){
            case 1:
            case 32:
            case 8:
            case 9:
            case 12:
            case 13:
                return "";
            default:
                return null;
        }
    }


    /**
     * This is the only check that reads r[0] as well. The bytes 0x88 and 0xb4, read big-endian,
     * form 0x88b4, the same value as Code.SYSCODE_FELICALITE.
     */
    public static boolean isLite(byte[] r) {
        return (r != null )
                && (r.length > 1)
                && ((r[0] & 0xff) == 0x88)
                && ((r[1] & 0xff) == 0xb4);
    }

    /**
     * Returns true for 0xf1 or 0xf2 only.
     */
    public static boolean isLiteS(byte[] r) {
        if ( r == null || r.length < 2 )
            return false;
        int type = r[1] & 0xff;
        return ( type == IC_RC_S966 || type == IC_RC_S967_Lite );
    }

    /**
     * Matches 0xe1 or 0xf2. IC_RC_S967_Lite (0xf2) therefore counts for isLiteS, isLink and
     * isLinkLite at once.
     */
    public static boolean isLink(byte[] r) {
        if ( r == null || r.length < 2 )
            return false;
        int type = r[1] & 0xff;
        return ( type == IC_RC_S967_Plug || type == IC_RC_S967_Lite );
    }

    /**
     * The literal 0xf2 equals IC_RC_S967_Lite, so this is isLink narrowed to that single value.
     */
    public static boolean isLinkLite(byte[] r) {
        return ( r != null )
                && (r.length > 1)
                && ((r[1] & 0xff) == 0xf2);
    }

    /**
     * If the length guard fails, the switch is skipped. Both that path and unlisted types end at
     * the same null return.
     */
    public static String getLinkMode(byte[] r) {
        if ( r != null && r.length >= 2 )
            switch (r[1] & 0xff) {
                case IC_RC_S967_Plug:
                    return "FeliCa Plug mode";
                case IC_RC_S967_Lite:
                    return "FeliCa Lite-S (HT) mode";
                default:
                    break;
            }
        return null;
    }


    /**
     * Matches only 0xe0, which is IC_RC_S926. The value 0xe1 (IC_RC_S967_Plug) is not matched
     * here; isLink covers it.
     */
    public static boolean isPlug(byte[] r) {
        return (r != null)
                && (r.length > 1)
                && ((r[1] & 0xff) == 0xe0);
    }

    /**
     * Matches only 0x02, which is IC_RC_S890.
     */
    public static boolean isCoin(byte[] r) {
        return (r != null)
                && (r.length > 1)
                && ((r[1] & 0xff) == 0x02);
    }

    /**
     * Tests whether the key is present, not what its label says. SparseArray.get returns null only
     * for absent keys, so an entry whose label is empty still gives true.
     */
    public static boolean isSony(byte[] r) {
        return ( r != null )
                && ( r.length > 1 )
                && ( Chip.sIcType.get( r[1] & 0xff ) != null );
    }
}
