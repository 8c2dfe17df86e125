/*
 * Gathers shared values for the originality checks: service base addresses, card-type,
 * authentication-method and key-number codes, ECC key identifiers, HTTP error codes, and
 * user-facing result and counter-log messages. Numeric codes are kept as decimal strings, which
 * matches the String path parameters of the REST interface. Most fields are public static but not
 * final, so any code can reassign them at run time and every reader sees the change. Only
 * INTEGER_ZERO, INTEGER_ONE, INTEGER_TWO, ECC_NTAG413_KEY_ID, ECC_NTAG424_KEY_ID and the
 * OC_ECC_BASED_AUTH_* and OC_OFFLINE_* strings are final.
 */
package com.ralvelor.taginfo.oc;

public class OriginalityCheckConstants {

    /**
     * Retrofit rejects a base URL without a trailing slash, and the slash also makes relative
     * paths such as auth/... get appended instead of replacing the last segment.
     */
    public static String BASE_URL = "https://api.originality.example/v2/";
    public static final int INTEGER_ZERO = 0;
    /**
     * Key holds BASE_URL followed by auth/, the prefix the auth endpoints resolve to; it is a
     * separate literal, so editing BASE_URL does not change it.
     */
    public static String Key = "https://api.originality.example/v2/auth/";

    /**
     * These are boxed Integers outside the small-value cache, so they must be compared by value
     * (equals or unboxing), not with == on another Integer.
     */
    public static Integer ERROR_CODE_TAG_NOT_EXIST=404;
    public static Integer ERROR_CODE_TAG_ALREADY_EXIST= 409;
    /**
     * The trailing space lets a UID be appended directly after the message.
     */
    public static String ERROR_CODE_404_MSG="Tag with given UID does not exist ";
    public static String ERROR_CODE_409_MSG="Tag in use with NTAG secure service, no further check possible.";
    /**
     * The key IDs are the strings "1" to "4"; ORIGINALITY_KEY_TWO and ORIGINALITY_KEY_THREE repeat
     * "2" and "3" as separate fields.
     */
    public static String KEYID_ONE = "1";
    public static String KEYID_TWO = "2";
    public static String KEYID_THREE = "3";
    public static String KEYID_FOUR = "4";
    public static final int INTEGER_ONE = 1;
    public static final int INTEGER_TWO = 2;
    public static String FORWARD_SLASH = "/";
    public static String DOT_CHAR = ".";
    /**
     * Both hold placeholder text rather than usable API key values.
     */
    public static String TAG_MANG_APIKEY_VALUE = "YOUR_TAG_MANAGEMENT_API_KEY";
    public static String X_NTAG_APIKEY_VALUE = "YOUR_NTAG_API_KEY";
    /**
     * This is a SimpleDateFormat-style pattern: MM is the month, mm the minutes and HH the 24-hour
     * clock, with dots between all six fields.
     */
    public static String DATE_FORMAT = "yyyy.MM.dd.HH.mm.ss";
    public static String BLANK = "";
    /**
     * Several codes share a value: CARD_TYPE_DESFIRELIGHT, NTAG424_CARD_TYPE and
     * NTAG424TT_CARD_TYPE are all "13". Each is its own field, so changing one leaves the others
     * as they are.
     */
    public static String CARD_TYPE = "10";
    public static String CARD_TYPE_NTAG413 = "5";
    public static String CARD_TYPE_DESFIRELIGHT = "13";
    public static String CARD_TYPE_PLUS = "2";
    public static String CARD_TYPE_224DNA = "18";
    public static String CARD_TYPE_224DNASD = "19";
    /**
     * AUTH_METHOD and AUTH_METHOD_PLUS are both "5", AUTH_METHOD_NTAG413 and AUTH_METHOD_224 are
     * both "4", and AUTH_METHOD_NTAG42X and AUTH_METHOD_DESFIRELIGHT are both "6".
     */
    public static String AUTH_METHOD = "5";
    public static String AUTH_METHOD_NTAG413 = "4";
    public static String AUTH_METHOD_NTAG42X = "6";
    public static String AUTH_METHOD_DESFIRELIGHT = "6";
    public static String AUTH_METHOD_PLUS = "5";
    public static String AUTH_METHOD_224  = "4";
    public static String ULTRALIGHT_AES_CARD_TYPE = "20";
    public static String ULTRALIGHT_AES_AUTH_METHOD = "0";
    public static String ULTRALIGHT_AES_KEYNUMBER_OF_KEYID_THREE = "5859771";
    public static String NTAG413_KEYNUMBER_OF_KEYID_THREE = "16393020";
    /**
     * This is the same string as ECC_NTAG424_KEY_ID, held in a separate field.
     */
    public static String NTAG424_KEYNUMBER_OF_KEYID_THREE = "2660327";
    public static String AES_OC_SUCCESS_MSG = "AES Originality check done successfully on server: ORIGINAL CARD";
    public static String AES_OC_NOT_ORIGINAL = "AES Originality check done successfully on server: NOT ORIGINAL CARD";
    /**
     * Messages ending in ":-" expect error detail to be appended after them.
     */
    public static String AES_SOMETHING_WENT_WRONG = "AES Something went wrong :-";
    public static String AES_ECC_NOT_ORIGINAL = "Originality Check not successful";
    public static String AES_ECC_OC_SUCCESS_MSG = "Originality Check successful, IC produced by Northwind";
    public static String ECC_OC_WRONG_INPUTS = "ECC Something is wrong with INPUTS";
    public static String ECC_OC_NOT_ORIGINAL = "ECC Originality check done successfully on server: NOT ORIGINAL CARD";
    public static String ECC_OC_SUCCESS_MSG = "ECC Originality check done successfully on server: ORIGINAL CARD";
    public static String ECC_SOMETHING_WENT_WRONG = "ECC Something went wrong :-";
    public static String ECC_OC_NOT_SUPPORTED = "This card does not support's ECC Originality Check";
    public static String OC_NOT_SUPPORTED = "Originality check not supported";
    public static String AES_OC_NOT_SUPPORTED = "This card does not support's AES Originality Check";
    /**
     * This equals ECC_NTAG224_KEY_ID and ECC_NTAG223_KEY_ID; the three are independent copies.
     */
    public static String NTAG_224_KEYNUMBER_OF_KEY_ID = "9917081";
    public static String AES_OC_WRONG_INPUTS = "AES Something is wrong with INPUTS";

    //ECC related
    public static String ECC_CLASSIC_KEY_ID = "12633657";
    public static String ECC_ULTRALIGHT_KEY_ID = "12320809";
    public static String ECC_DESFIREV2_KEY_ID = "12993553";
    public static String ECC_PLUSEV2_KEY_ID = "13735391";
    public static String ECC_NTAG224_KEY_ID = "9917081";
    public static String ECC_NTAG223_KEY_ID = "9917081";
    public static String ECC_PLUSEV1_KEY_ID = "3763776";
    public static String ECC_NTAG21X_KEY_ID = "11";
    public static String ECC_ULTRALIGHT_AES_KEY_ID = "8026160";
    public static String ECC_DESFIRELIGHT_KEY_ID = "11809908";
    public static String ECC_NTAG213C1_KEY_ID = "9831044";
    public static String ECC_NTAGI2C_KEY_ID = "6992524";
    public static String ECC_ICODE_KEY_ID= "3243681";
    public static String ECC_DESFIREV3_KEY_ID = "12552827";
    public static String ECC_DESFIREV3C_KEY_ID = "4595985";
    public static String ECC_DESFIREV2_XL_KEY_ID = "16148797";


    /**
     * Key numbers indexed by key ID one to four for each chip variant. The EV2XL key-three value
     * is repeated in DESFIRE_EV2J_KEYNUMBER_OF_KEYID_THREE.
     */
    public static String DESFIRE_EV2_KEYNUMBER_OF_KEYID_ONE = "12943933";
    public static String DESFIRE_EV2_KEYNUMBER_OF_KEYID_THREE = "15368965";
    public static String DESFIRE_EV2_KEYNUMBER_OF_KEYID_TWO = "9782280";
    public static String DESFIRE_EV2_KEYNUMBER_OF_KEYID_FOUR = "15694527";
    public static String DESFIRE_EV2XL_KEYNUMBER_OF_KEYID_ONE = "14873472";
    public static String DESFIRE_EV2XL_KEYNUMBER_OF_KEYID_TWO = "12356754";
    public static String DESFIRE_EV2XL_KEYNUMBER_OF_KEYID_THREE = "16297944";
    public static String DESFIRE_EV2XL_KEYNUMBER_OF_KEYID_FOUR = "7807768";
    public static String ORIGINALITY_KEY_TWO = "2";
    public static String ORIGINALITY_KEY_THREE = "3";
    public static String DESFIRE_EV3_KEYNUMBER_OF_KEYID_ONE = "2646031";
    public static String DESFIRE_EV3_KEYNUMBER_OF_KEYID_THREE = "11520767";
    public static String DESFIRE_EV3_KEYNUMBER_OF_KEYID_TWO = "4405620";
    public static String DESFIRE_EV3_KEYNUMBER_OF_KEYID_FOUR = "2768489";
    public static final String ECC_NTAG413_KEY_ID = "1147105";

    public static final String ECC_NTAG424_KEY_ID = "2660327";

    /**
     * Each title is paired with a success and a failure message for the same check.
     */
    public static final String OC_ECC_BASED_AUTH_TITLE = "Originality Check (ECC- based authentication)";
    public static final String OC_ECC_BASED_AUTH_SUCCESS_MSG = "ECC-based Originality Authentication successful";
    public static final String OC_ECC_BASED_AUTH_NOT_SUCCESS_MSG = "ECC-based Originality Authentication not successful";

    public static final String OC_OFFLINE_TITLE = "Originality Check (asymmetric)";
    public static final String OC_OFFLINE_SUCCESS_MSG = "Signature verified with Northwind public key";
    public static final String OC_OFFLINE_NOT_SUCCESS_MSG = "Signature could not be verified with Northwind public key";

    /**
     * Tag-type names compared as strings, kept apart from the numeric card-type codes above.
     */
    public static String TAG_TYPE_NTAG224DNA_AND_SD = "NTAG_22X";
    public static String NTAG22x_VALIDATION_TEXT = "Originality check reached the limit of allowed authentications";

    public static String TAG_TYPE_UAES = "MFUL_AES";
    /**
     * These repeat the texts of AES_ECC_NOT_ORIGINAL and AES_ECC_OC_SUCCESS_MSG as separate
     * fields.
     */
    public static String NOT_ORIGINAL = "Originality Check not successful";
    public static String ORIGINAL = "Originality Check successful, IC produced by Northwind";
    public static String CONNECT_TO_INTERNET = "Originality check not supported as no online connectivity";

    public static String DESFIRELIGHT_KEYNUMBER_OF_KEYID_THREE = "11265287";
    public static String PLUS_ORIGINALITY_KEY = "32770";
    public static String PLUS_EV0_KEYNUMBER_OF_KEYID_ONE = "16369315";
    public static String PLUS_EV0_KEYNUMBER_OF_KEYID_THREE = "15369347";
    public static String NTAG424_CARD_TYPE = "13";
    public static String NTAG424TT_CARD_TYPE = "13";

    public static String PLUS_EV2_KEYNUMBER_OF_KEYID_ONE = "2512369";
    public static String PLUS_EV2_KEYNUMBER_OF_KEYID_TWO = "13816130";
    public static String PLUS_EV2_KEYNUMBER_OF_KEYID_THREE = "7483550";
    public static String PLUS_EV2_KEYNUMBER_OF_KEYID_FOUR = "5879645";
    public static String PLUS_EV1_KEYNUMBER_OF_KEYID_FOUR = "12429126";
    public static String PLUS_EV1_KEYNUMBER_OF_KEYID_THREE  = "6046880";


    //EV2 Rio card related id
    public static String PLUS_EV2_RIO_CARD_KEYNUMBER_OF_KEYID_ONE = "10166476";
    public static String PLUS_EV2_RIO_CARD_KEYNUMBER_OF_KEYID_TWO = "12124241";
    public static String PLUS_EV2_RIO_CARD_KEYNUMBER_OF_KEYID_THREE  = "7788624";
    public static String PLUS_EV2_RIO_CARD_KEYNUMBER_OF_KEYID_FOUR = "15039464";


    /**
     * Prefixes end in ":- " so a code or value can follow them, and the leading spaces on the
     * later strings let them be chained after earlier text.
     */
    public static String COUNTER_NOT_UPDATED =  "Counter not updated With Error Code:- ";
    public static String COUNTER_UPDATED =  "Counter updated successfully with new value:- ";
    public static String COUNTER_CURRENT_VALUE =  " Current counter value:- ";
    public static String COUNTER_VALUE_TOBE_UPDATED =  " Counter value to be updated:- ";
    public static String COUNTER_SOMETHING_WENT_WRONG =  " Something went wrong with operation :- ";
    public static String OPERATION_SUCCESSFUL =  " is Successful  ";

    public static String COUNTER_LOG_PREFIX = ">> COUNTER LOGS >>  ";
    public static String DESFIRE_EV2J_KEYNUMBER_OF_KEYID_THREE = "16297944";

    public static String NON_GENUINE_PRODUCT = "Non-genuine, most probably counterfeit product";
    /**
     * The leading space and two newlines set the note apart as its own paragraph when it is
     * appended to a result message. The curly quotes need the source to be compiled as UTF-8.
     */
    public static String PREFER_AES_SYMMETRIC_NOTE =" \n\n" +
            "NOTE: Signature verification does not protect on chip-individual level. " +
            "The product offers an additional symmetric authentication to validate the originality towards Northwind backend systems. " +
            "To enable AES-based symmetric authentication, please tick the box “Originality Check” within the TagInfo settings, and make sure internet connection is active. ";
    public static String NXP_CUSTOMER_SPECIFIC = "Northwind Microchips, most probably customer specific";
}
