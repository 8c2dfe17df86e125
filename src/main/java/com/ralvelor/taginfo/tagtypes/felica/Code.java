/*
 * Holds 16-bit service codes and system codes as int constants, plus three SparseArray tables that
 * turn a code into a display label. There are no methods: callers read the tables directly with
 * get, which does an exact key match and returns null for any key without an entry. The tables are
 * built once by double-brace initializers when the class loads. A SYSCODE_ value is a key into
 * SysCodeName, and a SERVICE_ value is a key into ServiceName.
 */
package com.ralvelor.taginfo.tagtypes.felica;

import android.util.SparseArray;

public class Code {

    /**
     * SERVICE_CLUBDAM_ID, SERVICE_SHENZHENTONG_BALANCE and the three SERVICE_SMARTCARD_ codes have
     * no entry in ServiceName, so looking them up returns null.
     */
    public static final int SERVICE_ANA = 0x17cb; /* ANA Mileage Club */
    public static final int SERVICE_CLUBDAM_ID = 0x100b; /* Club Dam card ID */
    public static final int SERVICE_EDY_BALANCE = 0x1317; /* Edy value */
    public static final int SERVICE_EDY_LOG = 0x170f; /* Edy log */
    public static final int SERVICE_EDY_NO = 0x110b; /* Edy number */
    public static final int SERVICE_JAL_ID = 0x2f4b; /* JAL Mileage Bank ID */
    public static final int SERVICE_JAL_LOG = 0x300f; /* JAL Mileage Bank log */
    public static final int SERVICE_JAL_POINTS = 0x2fcb; /* JAL Mileage Bank points */
    public static final int SERVICE_NANACO_BALANCE = 0x5597; /* nanaco value */
    public static final int SERVICE_NANACO_LOG = 0x564f; /* nanaco log */
    public static final int SERVICE_NANACO_NO = 0x558b; /* nanaco number */
    public static final int SERVICE_OCTOPUS_BALANCE = 0x0117; /* Octopus value */
    public static final int SERVICE_QUICPAY = 0x35cb; /* QUICPay */
    public static final int SERVICE_SHENZHENTONG_BALANCE = 0x0118; /* Shenzhen Tong balance */
    public static final int SERVICE_TOICA_1 = 0x1e8b; /* TOICA */
    public static final int SERVICE_TOICA_2 = 0x1ecf; /* TOICA */
    public static final int SERVICE_WAON_BALANCE = 0x6817; /* WAON value */
    public static final int SERVICE_WAON_LOG = 0x680b; /* WAON log */
    public static final int SERVICE_WAON_NO = 0x67cf; /* WAON number */
    public static final int SERVICE_WAON_POINTS = 0x684b; /* WAON points */
    public static final int SERVICE_MOBILE_SUICA = 0x188b; /* Mobile Suica */
    public static final int SERVICE_NDEF_RW = 0x0009;
    public static final int SERVICE_NDEF_RO = 0x000b;
    public static final int SERVICE_SMARTCARD_ATTR = 0x008B; /* Smart card ATTR */
	public static final int SERVICE_SMARTCARD_LOG = 0x00cd; /* Smart card Log */
	public static final int SERVICE_SMARTCARD_PUB = 0x004b; /* Smart card Pub */
	public static final int SERVICE_SUICA_LOG = 0x090f; /* Suica Log */
	
    /**
     * All keys lie between 0x0000 and 0xffff. A caller that builds a code from two bytes must mask
     * each byte, as in ((b0 & 0xff) << 8) | (b1 & 0xff): the bytes 0x88 and 0xb4 give 0x88b4, the
     * key for the "FeliCa Lite" label. Without the mask, 0x88 sign-extends and the result goes
     * negative, so the lookup misses.
     */
    public static final int SYSCODE_ANY = 0xffff; /* any system */
    public static final int SYSCODE_AYUCA = 0x83ee; /* ayuca */
    public static final int SYSCODE_CICA = 0x8157; /* CICA */
    public static final int SYSCODE_CLUBDAM = 0x80bb; /* Club Dam */
    public static final int SYSCODE_COMMONAREA = 0xfe00; /* Common Area */
    public static final int SYSCODE_DO_CARD = 0x0004; /* Do CARD */
    public static final int SYSCODE_DYNAMICTAG = 0xfee1; /* NFC Dynamic Tag */
    public static final int SYSCODE_EX_IC = 0x854c; /* EX-IC */
    public static final int SYSCODE_FELICALITE = 0x88b4; /* FeliCa Lite */
    public static final int SYSCODE_HANICA = 0x84a1; /* hanica */
    public static final int SYSCODE_HARECA = 0x83cc; /* Hareca */
    public static final int SYSCODE_HIMAWARI = 0x800d; /* HIMAWARI */
    public static final int SYSCODE_ICA = 0x80ef; /* ICA */
    public static final int SYSCODE_ICOUSA = 0x8c37; /* ICOUSA */
    public static final int SYSCODE_IRUCA = 0x80de; /* IRUCA */
    public static final int SYSCODE_ITAPPY = 0x862c; /* itappy */
    public static final int SYSCODE_IYO = 0x80e0; /* Iyo */
    public static final int SYSCODE_KANTETSU = 0x80C9; /* Kantetsu bus card */
    public static final int SYSCODE_KARUWAZA = 0x811d; /* Karuwaza */
    public static final int SYSCODE_KITAMI = 0x804c; /* Kitami bus card */
    public static final int SYSCODE_KURURU = 0x8d3f; /* KURURU */
    public static final int SYSCODE_LULUCA = 0x04a6; /* LULUCA */
    public static final int SYSCODE_LYYRA = 0x84a8; /* Lyyra */
    public static final int SYSCODE_MIYAZAKI = 0x8042; /* Miyazaki */
    public static final int SYSCODE_MOBILEFELICA = 0x80cd; /* Mobile FeliCa */
    public static final int SYSCODE_NANACO = 0x04c7; /* nanaco */
    public static final int SYSCODE_NDEF = 0x12fc; /* NFC Forum-formatted 
						tag */
    public static final int SYSCODE_NICEPASS = 0x040f; /* NicePass */
    public static final int SYSCODE_NICOPA = 0x8287; /* NicoPa */
    public static final int SYSCODE_NORUCA = 0x8b43; /* NORUCA */
    public static final int SYSCODE_OCTOPUS = 0x8008; /* Octopus */
    public static final int SYSCODE_ODECA = 0x8e58; /* odeca */
    public static final int SYSCODE_OHMI = 0x8074; /* Ohmi */
    public static final int SYSCODE_PASSCA = 0x832c; /* PASSCA */
    public static final int SYSCODE_QUICPAY = 0xc104; /* QUIC Pay */
    public static final int SYSCODE_RANDEN = 0x8b98; /* Randen card */
    public static final int SYSCODE_RAPICA = 0x8194; /* RAPICA */
    public static final int SYSCODE_RTRI = 0x81ef; /* Railway Technical 
						Research */
    public static final int SYSCODE_RYUTO = 0x8b5d; /* RYUTO */
    public static final int SYSCODE_SAMPLE = 0x0000; /* Sony SDK/Sample Cards */
    public static final int SYSCODE_SEGA = 0x0431; /* SEGA */
    public static final int SYSCODE_SHENZHENTONG = 0x8005; /* Shenzhentong */
    public static final int SYSCODE_SKYRAIL = 0x8e35; /* Skyrail */
    public static final int SYSCODE_SMARTCARD = 0x8016; /* Smart card */
    public static final int SYSCODE_SUICA = 0x0003; /* Suica */
    public static final int SYSCODE_THAI_MRT = 0x812b; /* Thai MRT */
    public static final int SYSCODE_THAI_RAIL = 0x88a0; /* Thai Rail: State 
						Railway of Thailand */
    public static final int SYSCODE_YAMANASHI = 0x8003; /* Yamanashi bus card */

	/**
	 * Entries are appended out of ascending order, and SparseArray.append then falls back to a
	 * sorted insert, so get still works. SYSCODE_KARUWAZA and SYSCODE_SEGA have no entry, so get
	 * returns null for them. SYSCODE_SAMPLE is 0, and 0 is an ordinary key here, so get(0) returns
	 * its label.
	 */
	public static final SparseArray<String> SysCodeName = new SparseArray<String>() {
		{
			// 0xffff is matched like any other key. No wildcard matching happens in this table:
			// only a lookup of exactly 0xffff returns this label.
			append(SYSCODE_ANY, "<wildcard>");
			append(SYSCODE_SAMPLE, "Sony SDK/Sample Cards");

			append(SYSCODE_FELICALITE, "FeliCa Lite");
			append(SYSCODE_COMMONAREA, "Common Area");
			append(SYSCODE_DYNAMICTAG, "NFC Dynamic Tag");
			append(SYSCODE_NDEF, "NDEF storage");
			append(SYSCODE_SUICA, "Suica");
			append(SYSCODE_IRUCA, "");
			append(SYSCODE_MOBILEFELICA, "Mobile FeliCa");
			append(SYSCODE_IYO, "Iyo Railway IC e-card / DESUCA");
			append(SYSCODE_NICEPASS, "NicePass");
			append(SYSCODE_PASSCA, "Passca or ecomyca");
			append(SYSCODE_ICA, "");
			append(SYSCODE_AYUCA, "ayuca");
			append(SYSCODE_CICA, "");
			append(SYSCODE_NICOPA, "NicoPa");
			append(SYSCODE_MIYAZAKI, "");
			append(SYSCODE_RAPICA, "");
			append(SYSCODE_KITAMI, "Hokkaido Kitami bus card");
			append(SYSCODE_KANTETSU, "Kantetsu bus card");
			append(SYSCODE_LULUCA, "");
			append(SYSCODE_HIMAWARI, "Himawari");
			append(SYSCODE_SMARTCARD, "Nagasaki Smart Card");
			append(SYSCODE_HARECA, "Hareca");
			append(SYSCODE_CLUBDAM, "");
			append(SYSCODE_NANACO, "nanaco");
			append(SYSCODE_QUICPAY, "");
			append(SYSCODE_OCTOPUS, "Octopus card");
			append(SYSCODE_THAI_RAIL, "State Railway of Thailand");
			append(SYSCODE_THAI_MRT, "Bangkok MRT");
			append(SYSCODE_SHENZHENTONG, "Shenzhen Tong card");
			append(SYSCODE_LYYRA, "Helsinki University Lyyra student card");
			append(SYSCODE_RANDEN, "Randen card");
			append(SYSCODE_YAMANASHI, "Yamanashi Kotsu bus card");
			append(SYSCODE_DO_CARD, "Do CARD");
			append(SYSCODE_ITAPPY, "itappy");
			append(SYSCODE_SKYRAIL, "Skyrail pass");
			append(SYSCODE_ICOUSA, "ICOUSA");
			append(SYSCODE_KURURU, "KURURU");
			append(SYSCODE_NORUCA, "NORUCA");
			append(SYSCODE_ODECA, "odeca");
			append(SYSCODE_RYUTO, "RYUTO");
			append(SYSCODE_OHMI, "Ohmi Tetsudo bus card");
			append(SYSCODE_HANICA, "hanica");
			append(SYSCODE_RTRI, "Railway Technical Research Institute");
			append(SYSCODE_EX_IC, "");
		}
	};


	/**
	 * Labels are wrapped in square brackets. Lookup needs the full 16-bit code.
	 * SERVICE_OCTOPUS_BALANCE (0x0117) and SERVICE_SHENZHENTONG_BALANCE (0x0118) differ only in
	 * the lowest bit, and only the first has an entry, so no low bits are ignored.
	 */
	public static final SparseArray<String> ServiceName = new SparseArray<String>() {
		{
			append(SERVICE_NDEF_RW, "[NDEF R/W]");
			append(SERVICE_NDEF_RO, "[NDEF R/O]");
			append(SERVICE_SUICA_LOG, "[Suica log]");
			append(SERVICE_MOBILE_SUICA, "[Mobile Suica]");

			// Both TOICA codes map to the same label, so a label cannot be turned back into a
			// single code.
			append(SERVICE_TOICA_1, "[TOICA]");
			append(SERVICE_TOICA_2, "[TOICA]");
			append(SERVICE_EDY_NO, "");

			append(SERVICE_EDY_LOG, "");
			append(SERVICE_EDY_BALANCE, "[Edy value]");
			append(SERVICE_NANACO_NO, "[nanaco ID]");
			append(SERVICE_NANACO_LOG, "[nanaco log]");
			append(SERVICE_NANACO_BALANCE, "[nanaco value]");
			append(SERVICE_QUICPAY, "");
			append(SERVICE_WAON_NO, "[WAON ID]");
			append(SERVICE_WAON_LOG, "[WAON log]");
			append(SERVICE_WAON_BALANCE, "[WAON value]");
			append(SERVICE_WAON_POINTS, "[WAON points]");

			append(SERVICE_JAL_ID, "[JAL Mileage ID]");
			append(SERVICE_JAL_LOG, "[JAL Mileage log]");
			append(SERVICE_JAL_POINTS, "[JAL Mileage points]");
			append(SERVICE_OCTOPUS_BALANCE, "[Octopus value]");
			append(SERVICE_ANA, "[ANA Mileage Club]");
		}
	};

	/**
	 * Keys are 0, 4 to 11, and -1. Keys 1 to 3, 12 and above, and other negative values have no
	 * entry, so get returns null for them. get does not fall back to the -1 entry; its label comes
	 * back only when -1 itself is passed. Every label is padded with trailing spaces to 23
	 * characters.
	 */
	public static final SparseArray<String> ServiceInfo = new SparseArray<String>() {
		{
			append(0, " Area Code             ");
			append(4, " Random Access R/W     ");
			append(5, " Random Access R/O     ");
			append(6, " Cyclic Access R/W     ");
			append(7, " Cyclic Access R/O     ");
			append(8, " Purse (Direct)        ");
			append(9, " Purse (Cashback/Decr.)");
			append(10, " Purse (Decrement)     ");
			append(11, " Purse (Read Only)     ");
			append(-1, " INVALID or UNKNOWN    ");
		}
	};
}
