/*
 * Maps application identifiers whose first byte is 0xA0 to readable names, using two tables that
 * are filled once, in static initializers, when the class loads. aidMap holds complete AIDs of
 * known applets and payment applications, and ridMap holds registrant names keyed by a
 * ten-hex-digit prefix. lookup rejects null, short or non-0xA0 input and first tries an exact
 * match of the whole AID. Only when that misses does it format the first five bytes and consult
 * ridMap, wrapping any hit in a descriptive phrase. Class initialization finishes before any
 * static method runs, so both tables are complete before lookup reads them.
 */
package com.ralvelor.aid.iso;

import com.ralvelor.aid.AidLookup;

import java.util.HashMap;

/**
 * Handles AIDs from the table of publicly available data: List of Registered
 * Application Provider Identifiers (RID). The RID is the first five bytes in
 * AID.
 */
public class RegisteredId {

	/**
	 * The cast is needed because 0xA0 is the int 160, which is outside byte range. The stored
	 * value is -96, and lookup compares it with aid[0], another byte, so both sides widen to -96
	 * and match. Comparing aid[0] against the int literal 0xA0 instead would never be true.
	 */
	public static final byte ID = (byte) 0xA0;

	/**
	 * Keys are whole AIDs written as uppercase hex with no separators, and values are display
	 * names. lookup uses get, so a match needs exact, case-sensitive equality of the full string.
	 * There is no prefix matching here: an AID that only starts with a listed key misses this
	 * table and falls through to ridMap.
	 */
	public final static HashMap<String, String> aidMap;

	static {
		// Static blocks run in textual order, so this table is built before ridMap, and both are
		// built before lookup can run.
		aidMap = new HashMap<String, String>();

		// These are a few well-known applets
		aidMap.put("A0000000030000", "Visa Card Manager");
		// The same name is stored under a 7-byte and an 8-byte key. Matching is exact, so each
		// length a card may report needs its own entry.
		aidMap.put("A000000003000000", "Visa Card Manager");
		// The first five bytes of this key, A000000004, also appear in ridMap as Mastercard
		// International. A longer AID under that prefix that is missing here still gets a
		// registrant name.
		aidMap.put("A000000004000000", "MasterCard Card Manager");
		// The prefix A000000151 is listed in ridMap as GlobalPlatform, Inc., so unlisted AIDs
		// under it fall back to that name.
		aidMap.put("A0000001510000", "Global Platform Card Manager");

		// The prefix A000000018 maps to Gemalto in ridMap. The two tables are independent, so
		// renaming one entry does not change the other.
		aidMap.put("A000000018434D00", "Gemalto Card Manager");
		// This 16-byte key, 32 hex digits, is the longest key in the table. lookup sets no upper
		// bound on length, only the lower bound of five bytes.
		aidMap.put("A0000000183003010000000000000000", "MPCOS applet");

		// This key has an odd number of bytes, nine. Any whole number of bytes works, because the
		// lookup string has two hex digits per byte.
		aidMap.put("A000000167413000FF", "JCOP identify");
		// Both ALA keys share the prefix A000000396, listed in ridMap as NXP Semiconductors
		// Germany GmbH, and differ only in their later bytes.
		aidMap.put("A000000396414C4101434F5201", "ALA Core");
		aidMap.put("A000000396414C410145585401", "ALA Extension");

		// The prefix A000000247 resolves in ridMap to ISO JTC1/SC17/WG3 when the full AID is not
		// listed.
		aidMap.put("A0000002471001", "Machine Readable Travel Document");
		// These two driver's license keys differ only in their sixth byte, 02 versus 03, and share
		// one name. Both share the prefix A000000248, listed as ISO JTC1/SC17/WG10.
		aidMap.put("A0000002480200", "Electronic driver's license");
		aidMap.put("A0000002480300", "Electronic driver's license");
		// An AID that exactly equals this key returns "eSign". A longer AID starting with it
		// matches nothing here and gets the IBM registrant name through the prefix A000000167.
		aidMap.put("A000000167455349474E", "eSign");
		// The prefix A000000308 is the ridMap entry for the National Institute of Standards and
		// Technology.
		aidMap.put("A00000030800001000", "Personal Identity Verification (FIPS 201)");

		// The prefix A000000063 falls back to RSA Laboratories in ridMap.
		aidMap.put("A000000063504B43532D3135", "PKCS#15");

		// Six-byte key. Every key in this table is at least twelve hex digits long, so a five-byte
		// AID can only ever be named through ridMap.
		aidMap.put("A00000000101", "MUSCLE");

		// Both Microsoft entries use the prefix A000000397, which ridMap lists as Microsoft
		// Corporation.
		aidMap.put("A0000003974349445F0100", "Microsoft Plug and Play");
		aidMap.put("A00000039742544659", "Identity Device With Microsoft Generic Profile (IDMP)");

		// American Express appears under a 6-byte key and an 8-byte key. All three entries share
		// the prefix A000000025, which ridMap lists as American Express.
		aidMap.put("A00000002501", "American Express credit");
		aidMap.put("A000000025010104", "American Express credit");
		aidMap.put("A000000025010701", "American Express ExpressPay");

		// Mastercard payment applications sit under the same prefix as the card manager entry
		// above and differ in the sixth and seventh bytes.
		aidMap.put("A0000000041010", "MasterCard credit");
		// Keys passed to put are unique per map, so a second put with an identical key leaves only
		// the value from the later call.
		aidMap.put("A0000000043060", "MasterCard Maestro");
		aidMap.put("A0000000043060", "MasterCard CAP");
		aidMap.put("A0000000046000", "MasterCard Cirrus");

		// The Visa entries share the prefix A000000003 and are told apart by their sixth and
		// seventh bytes. For example, bytes A0 00 00 00 03 20 10 give the key A0000000032010,
		// which names Visa Electron.
		aidMap.put("A0000000031010", "Visa debit/credit");
		aidMap.put("A0000000032010", "Visa Electron");
		aidMap.put("A0000000033010", "Visa Interlink");
		aidMap.put("A0000000038010", "Visa Plus");
		// Differs from Visa Plus only in the last byte, 02 instead of 10. Exact matching keeps the
		// two apart.
		aidMap.put("A0000000038002", "Visa DPA");

		// The prefix A000000152 falls back to Diners Club International Ltd. in ridMap, which is a
		// different name from the one stored here.
		aidMap.put("A0000001523010", "Discover (Diners Club) payment");
		aidMap.put("A0000000651010", "JCB payment");
		// The prefix A000000002 is listed in ridMap as Mondex International Ltd.
		aidMap.put("A0000000023060D15800", "Mondex payment");
		// Both Google entries share the prefix A000000476, listed in ridMap as Google Inc, and
		// differ in their later bytes.
		aidMap.put("A0000004762010", "Google Wallet prepaid");
		aidMap.put("A0000000421010", "Cartes Bancaires CB");
		// Six-byte key. Its prefix A000000069 maps to Moneo Payment Solutions for longer unlisted
		// AIDs.
		aidMap.put("A00000006900", "Moneo");
		// The prefix A000000291 maps to Spirtech in ridMap, so an unlisted AID under it is
		// reported as registered to Spirtech.
		aidMap.put("A000000291D05600019001", "MOBIB public transport");

		// The prefix A000000412 resolves to Open Mobile Alliance when the full AID is absent.
		aidMap.put("A0000004120001", "OMA BCAST BSIM");

		aidMap.put("A0000004763030", "Google Single Tap");

		// Shares the prefix A000000396 with the ALA entries above.
		aidMap.put("A0000003964D66344D0002", "MIFARE4Mobile Service Manager");
	}

	/**
	 * Keys are exactly ten uppercase hex digits, the five-byte prefix, and every key starts with
	 * A0. Values are registrant names. lookup builds its key with the same %02X formatting, so a
	 * new entry must use uppercase letters and exactly ten digits, or it can never match.
	 */
	public final static HashMap<String, String> ridMap;

	static {
		ridMap = new HashMap<String, String>();

		ridMap.put("A000000001",
				"PBS Danm\u00f8nt A/S");
		ridMap.put("A000000002",
				"Mondex International Ltd.");
		// The same registrant name also appears under A000000241. A returned name therefore does
		// not identify a single prefix.
		ridMap.put("A000000003",
				"Visa International");
		ridMap.put("A000000004",
				"Mastercard International");
		ridMap.put("A000000005", "Maestro UK");
		ridMap.put("A000000006", "Cardintell S.A.");
		ridMap.put("A000000007", "National Westminster Bank Plc");
		ridMap.put("A000000008", "GyD Ib\u00e9rica");
		ridMap.put("A000000009", "ETSI");
		ridMap.put("A000000010",
				"Europay International Secretariat of ISO/IEC JTC1/SC17");
		ridMap.put("A000000011", "TSB Bank Plc");
		ridMap.put("A000000012", "BT");
		ridMap.put("A000000013", "OTB Card Company Limited");
		ridMap.put("A000000014", "Touch Technology Inc.");
		ridMap.put("A000000015", "Pocket Key S.R.L.");
		ridMap.put("A000000016",
				"Computercentrum C. van de Velden B:V (CCV)");
		ridMap.put("A000000017", "Veron SpA");
		ridMap.put("A000000018", "Gemalto");
		ridMap.put("A000000019", "ID Data Systems Ltd.");
		ridMap.put("A000000020", "Laurel Intelligent Systems Co.  Ltd.");
		ridMap.put("A000000021", "National CacheCard Co.");
		ridMap.put("A000000022", "G.I.E. SESAM-VITALE");
		ridMap.put("A000000023", "ATA/IATA");
		ridMap.put("A000000024", "Midland Bank Plc");
		ridMap.put("A000000025", "American Express");
		ridMap.put("A000000026", "Nationwide Building Society");
		ridMap.put("A000000027", "OSI Plus Corporation");
		ridMap.put("A000000028", "MONET+");
		ridMap.put("A000000029", "LINK Interchange Network Ltd");
		ridMap.put("A000000030",
				"Schlumberger Industries Identif d'Encarteur PR050");
		ridMap.put("A000000031", "Kokusai Denshin Denwa Co., Ltd.");
		ridMap.put("A000000032", "De Post Belgie");
		ridMap.put("A000000033",
				"Banque Carrefour de la Securite Sociale");
		ridMap.put("A000000034", "Bank of Scotland");
		ridMap.put("A000000035", "Sistema 4B");
		ridMap.put("A000000036", "The Co-operative Bank");
		ridMap.put("A000000037", "SEIS");
		ridMap.put("A000000038", "Delhaize De Leeuw");
		ridMap.put("A000000039", "Acorn Group");
		ridMap.put("A000000040", "ICL");
		ridMap.put("A000000041", "Timelox AB");
		ridMap.put("A000000042", "Groupement des Cartes Bancaires 'CB'");
		ridMap.put("A000000043", "Eclipse Medi Save America Corp.");
		ridMap.put("A000000044",
				"GSS (Global Specification for Short Range Communication)");
		ridMap.put("A000000045", "Dept ITD");
		ridMap.put("A000000046", "Transtex S.A.");
		ridMap.put("A000000047", "Security Dynamics Techn. Inc.");
		ridMap.put("A000000048", "CARDAG, Karten und Technologie");
		ridMap.put("A000000049", "Clydesdale Bank P.L.C.");
		ridMap.put("A000000050", "Yorkshire Bank P.L.C.");
		ridMap.put("A000000051", "Northern Bank Limited");
		ridMap.put("A000000052",
				"Sainsbury Supermarkets Ltd.  (ATC-payments)");
		ridMap.put("A000000053", "Sani Group Italia S.R.L.");
		ridMap.put("A000000054", "Alacarte Engineering");
		ridMap.put("A000000055", "BankomatCentralen AB");
		ridMap.put("A000000056", "Datakey, Inc.");
		ridMap.put("A000000057", "Global Chipcard Alliance (GCA)");
		ridMap.put("A000000058", "AB InTech");
		ridMap.put("A000000059", "Zentraler Kreditausschuss (ZKA)");
		ridMap.put("A000000060", "Applied Card Technologies Ltd");
		ridMap.put("A000000061", "Mycal Card Incorporated");
		ridMap.put("A000000062", "Sun Microsystems Inc.");
		ridMap.put("A000000063", "RSA Laboratories");
		ridMap.put("A000000064", "Schindler Elevator Corp.");
		ridMap.put("A000000065", "JCB CO., LTD.");
		ridMap.put("A000000066", "Secunet Security Networks GmbH");
		ridMap.put("A000000067", "Iris Technologies Sdn. Bhd.");
		ridMap.put("A000000068", "CardLogix Corporation");
		ridMap.put("A000000069", "Moneo Payment Solutions");
		ridMap.put("A000000070", "Prism Card Technologies");
		ridMap.put("A000000071", "Euro Information");
		ridMap.put("A000000072", "Royal Bank of Canada");
		ridMap.put("A000000073", "Netlink Consortium");
		ridMap.put("A000000074", "On Loyal Technology Ltd.");
		ridMap.put("A000000075", "Open Interactive Limited");
		// A000000076 has no entry, so an AID starting with those five bytes, and not listed in
		// aidMap, makes lookup return null.
		ridMap.put("A000000077", "Oberthur Technologies");
		ridMap.put("A000000078", "Welcome Real-Time");
		ridMap.put("A000000079", "Activcard Europe S.A.");
		ridMap.put("A000000080", "Smart TV");
		ridMap.put("A000000081", "Worldcard (2000) Ltd.");
		ridMap.put("A000000082",
				"Union Internationale des Chemins de Fer");
		ridMap.put("A000000083", "Percomad B.V.");
		ridMap.put("A000000084", "Precise Biometrics AB");
		ridMap.put("A000000085", "USIS Management Inc.");
		ridMap.put("A000000086", "Str\u00e5fors AB");
		ridMap.put("A000000087",
				"Third Generation Partnership Project (3GPP)");
		ridMap.put("A000000088", "Buypass AS");
		ridMap.put("A000000089",
				"American Association of Motor Vehicle Administrators");
		ridMap.put("A000000090", "Smart Card Solutions, LIC");
		ridMap.put("A000000091", "Cybermark");
		ridMap.put("A000000092", "Mobile-Mind");
		ridMap.put("A000000093", "Ask S.A.");
		ridMap.put("A000000094", "MULTOS Promotion Association");
		ridMap.put("A000000095", "Incard S.p.A.");
		ridMap.put("A000000096", "Sa Proton World International N.V.");
		ridMap.put("A000000097", "CIC GLOBAL");
		ridMap.put("A000000098", "Visa USA");
		ridMap.put("A000000099", "Cryptocard Corporation");
		ridMap.put("A000000100", "Net Time Corp.");
		ridMap.put("A000000101", "Hitachi Ltd.");
		ridMap.put("A000000102", "Syntactics Limited");
		ridMap.put("A000000103", "Catuity Incorporated");
		ridMap.put("A000000104", "Israel Credit Cards Ltd.");
		ridMap.put("A000000105", "Digital Pockets, LLC");
		ridMap.put("A000000106", "Protective Technology");
		ridMap.put("A000000107", "HSB Cards & Card Systems B.V.");
		ridMap.put("A000000108", "AETeurope b.v.");
		ridMap.put("A000000109", "Citicorp Development Center Inc.");
		ridMap.put("A000000110", "The Boots Company PLC");
		ridMap.put("A000000111", "Die Post Postfinance");
		ridMap.put("A000000112", "Lironic, INC.");
		ridMap.put("A000000113", "Datacard Platform Seven Limited");
		ridMap.put("A000000114",
				"Sila Communications Scandinavia Aps");
		ridMap.put("A000000115",
				"NTT Communications Corporation");
		ridMap.put("A000000116", "GSA - TFCS");
		ridMap.put("A000000117", "Airtel Movil S.A.");
		ridMap.put("A000000118", "Austria Card");
		ridMap
				.put("A000000119", "Logico Smartcard Solutions GmbH.");
		ridMap.put("A000000120", "PBS Data A/S");
		ridMap.put("A000000121", "PBS Danmark A/S");
		ridMap.put("A000000122", "Humetrix.com, Inc.");
		ridMap.put("A000000123", "Smartcard EZ.com, Inc.");
		ridMap.put("A000000124", "The Brodie Group");
		ridMap.put("A000000125", "Department of Veterans Affairs");
		ridMap.put("A000000126",
				"Shonkh Technologies International Limited");
		ridMap.put("A000000127", "SecureNet");
		ridMap.put("A000000128", "Infineer Ltd");
		ridMap.put("A000000129", "Carde Systems Inc.");
		ridMap.put("A000000130", "Global Consumer Technologies, Inc.");
		ridMap.put("A000000131", "Mxi Technologies Ltd.");
		ridMap.put("A000000132", "Java Card Forum");
		ridMap.put("A000000133", "St. George Bank Australia");
		ridMap.put("A000000134",
				"Smartix International Corporation");
		ridMap.put("A000000135",
				"Goldkey Technology Corporation");
		ridMap.put("A000000136", "Worldsmart Technology");
		ridMap
				.put(
						"A000000137",
						"BZA Bargeldlose Zahlungs- und Abrechnungssysteme GmbH");
		ridMap.put("A000000138",
				"Acer Internet Services, Inc.");
		ridMap.put("A000000139",
				"Japan Point Anex Co., Ltd.");
		ridMap.put("A000000140",
				"TDS TODOS DATA SYSTEM AB");
		ridMap.put("A000000141",
				"Associazione Bancaria Italiana");
		ridMap.put("A000000142", "Toppan Printing Co. Ltd.");
		ridMap.put("A000000143", "ANZ Banking Group");
		ridMap.put("A000000144", "Multos Consortium");
		ridMap.put("A000000145", "Yokosuka City");
		ridMap.put("A000000146",
				"Keihin Electric Express Railway Co., Ltd.");
		ridMap.put("A000000147",
				"Defense Manpower Data Center");
		// A000000148 is skipped. Numbering in this table has gaps, and missing prefixes resolve to
		// null.
		ridMap
				.put(
						"A000000149",
						"CISRA (Canon Research Systems Research Australia Pty Ltd)");
		ridMap.put("A000000150", "Smart Chip Limited");
		ridMap.put("A000000151",
				"GlobalPlatform, Inc.");
		ridMap.put("A000000152", "Diners Club International Ltd.");
		ridMap.put("A000000153",
				"National Credit Card Center of R.O.C.");
		ridMap.put("A000000154",
				"Banrisul - Banco do Estado do Rio Grande do SUL - S.A.");
		ridMap.put("A000000155", "Deltaknot SDN. BHD.");
		ridMap.put("A000000156", "HOB electronic GmbH & Co. KG");
		ridMap.put("A000000157", "Z\u00fchlke Engineering AG");
		ridMap.put("A000000158", "Cornish Key");
		ridMap.put("A000000159", "Hyweb Technology Co., Ltd.");
		ridMap.put("A000000160", "Chinatrust Commercial Bank");
		ridMap.put("A000000161", "Advanced Wave");
		ridMap.put("A000000162", "Europay (Switzerland) SA");
		ridMap.put("A000000163", "Prepayment Cards Limited");
		ridMap.put("A000000164", "Athena Smartcard Ltd");
		ridMap.put("A000000165", "S-Card A/S");
		ridMap.put("A000000166", "Identix Incorporated");
		ridMap.put("A000000167", "IBM");
		ridMap
				.put("A000000168",
						"Dai Nippon Printing Co., Ltd.  (DNP)");
		ridMap.put("A000000169",
				"Smart Chip Technologies, LLC");
		ridMap.put("A000000170", "The Chinese Bank");
		ridMap.put("A000000171", "Decru, Inc.");
		ridMap.put("A000000172",
				"Financial Information Service Co. Ltd.");
		// A000000173 is absent between these neighbours, so it too produces no registrant name.
		ridMap.put("A000000174", "Sodexho-ccs");
		ridMap.put("A000000175", "Panini Italia Srl");
		ridMap.put("A000000176", "Bancontact-MisterCash nv");
		ridMap
				.put("A000000177",
						"Minist\u00e8re de L'Int\u00e9rieur");
		ridMap
				.put(
						"A000000178",
						"Europay Austria Zahlungsverkehrssysteme GmbH");
		ridMap.put("A000000179",
				"Hong Kong University of Science and Technology");
		ridMap.put("A000000180", "Cheque Dejeuner");
		ridMap.put("A000000181", "BGP E-Services S.A.");
		ridMap.put("A000000182", "Thalys International");
		ridMap.put("A000000183", "Changent Systems Inc.");
		ridMap.put("A000000184",
				"DSI Direc\u00e7\u00e3o dos Servi\u00e7os de Identifica\u00e7\u00e3o");
		ridMap.put("A000000185", "Post Office Limited");
		ridMap.put("A000000186",
				"Oberthur Card systems Ltd.");
		ridMap.put("A000000187", "Privacom B.V.");
		ridMap.put("A000000188", "Diners Club Switzerland Ltd");
		ridMap.put("A000000189", "Consolidated Computer Services");
		ridMap.put("A000000190", "Cardis Research & Development");
		ridMap.put("A000000191", "Syscom Technologies Limited");
		ridMap.put("A000000192", "Syscom Corporation");
		ridMap.put("A000000193", "AccessArena AG");
		ridMap.put("A000000194", "Logos Smart Card A/S");
		ridMap.put("A000000195", "Amity Software Inc.");
		ridMap.put("A000000196", "Capita Business Services Ltd");
		ridMap
				.put("A000000197",
						"European Committee for Standardization - CEN");
		ridMap.put("A000000198", "Israeli Ministry of Treasure");
		ridMap.put("A000000199", "Ichikawa City");
		ridMap.put("A000000200",
				"NonProfit Organization Ichikawa Life Network Club");
		ridMap.put("A000000201", "Funabashi City");
		ridMap.put("A000000202", "Kishware Co.");
		ridMap.put("A000000203",
				"National Australia Group Europe Ltd.");
		ridMap.put("A000000204",
				"Association for Payment Clearing Services");
		ridMap.put("A000000206", "Nordea Bank Sweden AB");
		ridMap.put("A000000207", "Cardtronic Technology Inc.");
		ridMap.put("A000000209",
				"Cassis International Pte. Ltd.");
		ridMap
				.put("A000000210",
						"The Titan Corporation, Titan Secure Solutions");
		ridMap.put("A000000211", "Saflink Corporation");
		ridMap.put("A000000212", "Cyberpro Technologies Inc.");
		ridMap.put("A000000213", "Sharp Corporation");
		ridMap.put("A000000214", "Landis + Gyr");
		ridMap.put("A000000215", "HiSmarTech Co., Ltd.");
		ridMap.put("A000000216", "ITSO Ltd.");
		ridMap.put("A000000217", "WAY Systems, Inc.");
		ridMap.put("A000000218",
				"WEBUNDCO GmbH & Co KG");
		ridMap.put("A000000219", "National Bank of Greece S.A.");
		ridMap.put("A000000220", "Samsung SDS Co., Ltd.");
		ridMap.put("A000000221",
				"E.F.G. Eurobank Ergasias S.A.");
		ridMap.put("A000000222", "Easycard Ltd");
		ridMap.put("A000000223", "Seagate Technology");
		ridMap.put("A000000224", "Tokyu Corporation");
		ridMap.put("A000000225", "Laser Card Services Ltd.");
		ridMap.put("A000000226",
				"Irish Payment Services Organisation");
		ridMap.put("A000000227",
				"KFTC (Korea Financial Telecommunications & Clearings Institute)");
		ridMap.put("A000000228",
				"Saudi Arabian Monetary Agency (SAMA)");
		ridMap.put("A000000229", "ALIASLAB S.P.A.");
		ridMap.put("A000000230", "ECard Pty Ltd");
		ridMap.put("A000000231",
				"National Police Agency of Japan");
		ridMap.put("A000000232", "COREGATE. CO., Ltd");
		ridMap.put("A000000233",
				"Professional Performance Systems");
		ridMap.put("A000000234", "Thames Card Technology");
		ridMap.put("A000000235", "MCS Microsystems SDN BHD");
		ridMap.put("A000000236", "Pacific Research Pty Ltd");
		ridMap.put("A000000237", "Multos International");
		ridMap.put("A000000238", "A.Little.World Pvt. Ltd.");
		ridMap.put("A000000239",
				"Cornwall County Council");
		ridMap.put("A000000240", "Paypoint Network Ltd.");
		// Duplicate names are allowed. This value repeats the one under A000000003, and the map
		// keeps both because the keys differ.
		ridMap.put("A000000241", "Visa International");
		ridMap.put("A000000242", "NagraCard S.A.");
		ridMap.put("A000000243", "SAGEM SA");
		ridMap.put("A000000244",
				"Vasco Data Security NV/SA");
		ridMap.put("A000000245",
				"Korea Highway Corporation");
		ridMap
				.put("A000000246",
						"U.S. Department of Agriculture, Food and Nutrition Service");
		ridMap.put("A000000247", "ISO JTC1/SC17/WG3");
		ridMap.put("A000000248", "ISO JTC1/SC17/WG10");
		ridMap.put("A000000249",
				"Giesecke & Devrient Asia Pte Ltd");
		ridMap.put("A000000250",
				"F\u00f6reningssparbanken");
		ridMap.put("A000000251",
				"Korea Electronic Banking Technology Co., Ltd.");
		ridMap.put("A000000252",
				"Federal Reserve Bank of Boston");
		ridMap.put("A000000253",
				"Maas International B.V.");
		ridMap.put("A000000254",
				"Boston Communications Group, Inc.");
		ridMap.put("A000000255", "TellSyn.co.LTD");
		ridMap.put("A000000256",
				"Hitachi America Ltd.");
		ridMap.put("A000000257", "Jatcom Oy");
		ridMap.put("A000000258",
				"NWI Markkinointi Oy");
		ridMap.put("A000000259",
				"Softcard Systems, Inc.");
		ridMap.put("A000000260", "Canon Inc.");
		ridMap.put("A000000261",
				"Smart Card Laboratory, Inc.");
		ridMap.put("A000000262",
				"Transport Administration Corporation");
		ridMap.put("A000000263", "Astute Pte Ltd");
		ridMap.put("A000000264", "BC Card Co., Ltd.");
		ridMap.put("A000000265", "RICIOH Company, Ltd.");
		ridMap.put("A000000266", "Sodexho - Pass");
		ridMap.put("A000000267", "Honda Motor Co., Ltd.");
		ridMap.put("A000000268",
				"City of Sunderland Council");
		ridMap.put("A000000269",
				"Thales e-Security Limited");
		ridMap.put("A000000270", "Oneempower Pte Ltd");
		ridMap
				.put("A000000271",
						"The Bank of Tokyo-Mitsubishi UFJ Ltd.");
		ridMap.put("A000000272",
				"Bank of the Philippine Islands");
		ridMap.put("A000000273",
				"Cabcharge Australia Ltd");
		ridMap.put("A000000274",
				"Glenburn Technologies Private Limited");
		ridMap.put("A000000275", "Takenaka Corporation");
		ridMap.put("A000000276", "MARX CryptoTech LP");
		ridMap.put("A000000277",
				"Interac Association");
		ridMap.put("A000000278",
				"MOPASS Consortium");
		ridMap.put("A000000279",
				"Poslovno Informacioni Sistemi d.o.o.");
		ridMap
				.put(
						"A000000280",
						"Soci\u00e9t\u00e9 d'Automatisation des Fr\u00e8res Bouadou - SATIM -");
		ridMap.put("A000000281", "Chequespread Plc");
		ridMap.put("A000000282",
				"Sentry Project Management PTY Ltd");
		ridMap
				.put("A000000283",
						"Chungwa Telecom Co., Ltd.  Telecommunication Laboratories");
		ridMap.put("A000000284", "AXA, a.s., Bratislava");
		ridMap.put("A000000285",
				"WLAN Smart Card Consortium");
		ridMap
				.put("A000000286",
						"Thai Smart Card Co., Ltd.");
		ridMap.put("A000000287", "A4 Vision Inc.");
		ridMap.put("A000000288",
				"Central Bank of the Islamic Republic of Iran");
		ridMap.put("A000000289", "Publicenter Spa");
		ridMap.put("A000000290",
				"National Council for Prescription Drug Programs");
		ridMap.put("A000000291", "Spirtech");
		ridMap.put("A000000292",
				"Sumitomo Mitsui Banking Corporation");
		ridMap.put("A000000293", "Videosystem Srl");
		ridMap.put("A000000294", "Banco INBURSA S.A.");
		ridMap
				.put("A000000295",
						"Irish Life and Permanent - Trading as Permanent TSB");
		ridMap.put("A000000296", "INSIG2 d.o.o.");
		ridMap.put("A000000297",
				"silex technology, Inc");
		ridMap.put("A000000298", "Vodafone global Services");
		ridMap.put("A000000299", "ViVOtech, Inc.");
		ridMap.put("A000000300",
				"Unigram Systems Pty Ltd");
		ridMap.put("A000000301", "Arab Islamic Bank");
		ridMap.put("A000000302",
				"Cambridgeshire County Council");
		ridMap
				.put("A000000303",
						"Global Information Technology L.L.C.");
		ridMap
				.put(
						"A000000304",
						"Far Eastern Electronic Toll collection Co., Ltd.");
		ridMap.put("A000000305",
				"Sarion Systems Research");
		ridMap.put("A000000306",
				"PS/SC Workgroup");
		ridMap.put("A000000307",
				"Smart Card Integrators, Tnc.");
		ridMap
				.put("A000000308",
						"National Institute of Standards and Technology (NIST)");
		ridMap
				.put("A000000309",
						"Leo Smart Loyalty Management Sdn. Bhd.");
		ridMap.put("A000000310", "Smart Platforms Co., Ltd.");
		ridMap.put("A000000311", "Ubnics Co., Ltd.");
		ridMap.put("A000000312",
				"Aladdin Knowledge Systems, Inc.");
		ridMap.put("A000000313",
				"Point Vista Software");
		ridMap.put("A000000314",
				"Integrated Engineering");
		ridMap.put("A000000315",
				"Currence Holding/PIN BV");
		ridMap.put("A000000316", "One PIN, Inc.");
		ridMap.put("A000000317", "Sony Corporation");
		ridMap.put("A000000318", "Minoh City Office");
		ridMap.put("A000000319",
				"Findomestic Banca S.p.A.");
		ridMap.put("A000000320", "Banque Accord");
		ridMap.put("A000000321", "SK Telecom Co, Ltd");
		ridMap.put("A000000322", "Taipei Smart Card Corp.");
		ridMap.put("A000000323",
				"Identity Alliance");
		ridMap.put("A000000324",
				"Discover Financial Services LLC");
		ridMap.put("A000000325",
				"Goddard Technology Corporation");
		ridMap
				.put("A000000326",
						"CRYPTAS it-Security & Media GmbH");
		ridMap.put("A000000327",
				"J & B Computing Services bv");
		ridMap.put("A000000328", "The Minato Bank, Ltd");
		ridMap.put("A000000329",
				"Irdeto Access B.V.");
		ridMap.put("A000000330", "Volvofinans Konto AB");
		ridMap.put("A000000331", "TV-Card");
		ridMap.put("A000000332", "XponCard AB");
		ridMap.put("A000000333",
				"China Unionpay Co. Ltd");
		ridMap.put("A000000334", "oNDS Ltd");
		ridMap.put("A000000335",
				"Seeker Wireless Pty Ltd");
		ridMap.put("A000000336",
				"Sagem Denmark A/S");
		ridMap
				.put(
						"A000000337",
						"Groupment Interbancaire Mon\u00e9tique de l'UEMOA");
		ridMap.put("A000000338",
				"Seceti S.p.A");
		ridMap.put("A000000339", "Dexit Inc");
		ridMap.put("A000000340", "SMEG Co Ltd");
		ridMap.put("A000000341",
				"InfoComm Development Authority of Singapore");
		ridMap
				.put(
						"A000000342",
						"TTA (Telecommunications Technology Association)");
		ridMap
				.put("A000000343",
						"Telecommunication Industry Association");
		ridMap.put("A000000344",
				"C-SAM Inc");
		ridMap.put("A000000345",
				"Broadnet Engineering Limited");
		ridMap.put("A000000346",
				"ATOS WOLDLINE");
		ridMap.put("A000000347",
				"Cryptomatic A/S");
		ridMap.put("A000000348",
				"Security Biometric Clearing Network");
		ridMap.put("A000000349",
				"MUTOH Industries LTD");
		ridMap.put("A000000350",
				"Hyundai Motor Company");
		ridMap.put("A000000351", "Sorefi");
		ridMap
				.put("A000000352",
						"Groupement Interbancaire de monetique et des transactions electroniques (GIMTEL)");
		ridMap.put("A000000353", "Ompay, LLC");
		ridMap.put("A000000354",
				"Nokia Corporation");
		ridMap
				.put("A000000355",
						"University of Zagres Faculty of electrical engineering and computing");
		ridMap.put("A000000356",
				"Transport Ticketinng Authority");
		ridMap.put("A000000357",
				"LEGIC Identsystems AG");
		ridMap.put("A000000358",
				"Consorzio Triveneto");
		ridMap.put("A000000359",
				"Euro Alliance of Payment Schemes s.c.r.l. - EAPS");
		ridMap.put("A000000360",
				"ESP Systex Ltd.");
		ridMap.put("A000000361",
				"Atos Worlline");
		ridMap.put("A000000362",
				"AMADEUS IT GROUP S.A.");
		ridMap.put("A000000363",
				"IOPTE");
		ridMap
				.put(
						"A000000364",
						"Banque Internationale pour le Commerce et l'industrie du Gabon (BICIG)");
		ridMap.put("A000000365",
				"Savvy Technologies ptd Limited");
		ridMap.put("A000000366",
				"Poste Italiane S.P.A");
		ridMap.put("A000000367",
				"TWIC Program");
		ridMap.put("A000000368",
				"Lloyds TSB Bank Plc");
		ridMap
				.put("A000000369",
						"OMV Refining and Marketing GmbH");
		ridMap
				.put("A000000370",
						"Toshiba Corporation");
		ridMap
				.put("A000000371",
						"Interswitch Limited");
		ridMap
				.put(
						"A000000372",
						"Turkish Armed Forces Smartcard Management Center");
		ridMap.put("A000000373",
				"Quality Equipment Benelux B.V");
		ridMap.put("A000000374",
				"CPS Technologies");
		ridMap.put("A000000375",
				"Reference Point Ltd");
		ridMap.put("A000000376",
				"ECEBS Ltd");
		// Two adjacent prefixes, 377 and 378, carry an identical registrant name.
		ridMap
				.put("A000000377",
						"Texas Health and Human Services Commission");
		ridMap
				.put("A000000378",
						"Texas Health and Human Services Commission");
		ridMap
				.put("A000000379",
						"(SOK) Suomen Osuuskauppojen Keskuskunta");
		ridMap.put("A000000380",
				"E-Kencana");
		ridMap
				.put("A000000381",
						"Arval Ltd");
		ridMap
				.put("A000000382",
						"HID Global");
		ridMap
				.put("A000000383",
						"Cetelem");
		ridMap
				.put("A000000384",
						"EFTPOS Payments Australia Limited");
		ridMap.put("A000000385",
				"NATIXIS PAIEMENTS");
		ridMap
				.put("A000000386",
						"AIRTAG");
		ridMap
				.put(
						"A000000387",
						"Association Professionnelle des Emetteurs de Titres- Repas Asbl. (A.P.E.T.R)");
		ridMap
				.put("A000000388",
						"Ticket Servicos S/A");
		ridMap
				.put("A000000389",
						"LINEA S.p.A.");
		ridMap
				.put("A000000390",
						"Kamsoft");
		// This name is stored exactly as written, and lookup puts it unchanged inside the returned
		// phrase.
		ridMap
				.put(
						"A000000391",
						"Ministry of Health, Labour and Welfare Office of Medical Devices and Information, Research and Deve");
		ridMap
				.put("A000000392",
						"Laser Cofinoga");
		ridMap
				.put(
						"A000000393",
						"Florida Department of Transportation Sunpass Program");
		ridMap
				.put(
						"A000000394",
						"OMAC (Office Mon\u00e9tique de l'Afrique Centrale)");
		ridMap
				.put("A000000395",
						"Mobile Money S.A");
		ridMap
				.put("A000000396",
						"NXP Semiconductors Germany GmbH");
		ridMap
				.put("A000000397",
						"Microsoft Corporation");
		ridMap
				.put("A000000398",
						"Queensland Transport");
		ridMap.put("A000000399",
				"Helixion Ltd.");
		ridMap
				.put(
						"A000000400",
						"Centre International de Communication Avanc\u00e9e");
		ridMap
				.put("A000000401",
						"BlueSky Positioning");
		ridMap.put("A000000402",
				"Mxtran Inc.");
		ridMap
				.put("A000000403",
						"Jelmoli Bonus Card AG");
		ridMap
				.put("A000000404",
						"Setra/BNEVT");
		ridMap
				.put("A000000405",
						"PayFair International GmbH");
		ridMap
				.put("A000000406",
						"Aventra Oy");
		ridMap
				.put("A000000407",
						"Fujitsu Services Oy");
		ridMap
				.put("A000000408",
						"Svenska Handelsbanken AB");
		ridMap
				.put("A000000409",
						"Banque Casino");
		ridMap
				.put("A000000410",
						"AUSTROADS");
		ridMap
				.put(
						"A000000411",
						"XIUS-bcgi - Cellular Express INC");
		ridMap
				.put("A000000412",
						"Open Mobile Alliance");
		ridMap
				.put("A000000413",
						"Option Finland OY");
		ridMap
				.put("A000000414",
						"Digital Locksmiths Ltd");
		ridMap
				.put("A000000415",
						"VeriSign, Inc");
		ridMap
				.put(
						"A000000416",
						"Arkoon Network Security");
		ridMap
				.put("A000000417",
						"STAR Processing Inc.");
		ridMap
				.put(
						"A000000418",
						"MUCODEC - Mutuelles Congolaises d'Epargne et de Cr\u00e9dit");
		ridMap
				.put("A000000419",
						"AURORA Innovation AB");
		ridMap
				.put("A000000420",
						"Tranzfinity Inc");
		ridMap
				.put(
						"A000000421",
						"Contactless Data Inc.");
		ridMap
				.put(
						"A000000422",
						"Deutschland Card GmbH");
		ridMap
				.put("A000000423",
						"Instant Discounts");
		ridMap
				.put("A000000424",
						"Wimax Forum");
		ridMap
				.put("A000000425",
						"Paloma Networks SAS");
		ridMap
				.put("A000000426",
						"SecureKey Technologies Inc");
		ridMap
				.put("A000000427",
						"Hipercard Banco Multiplo S.A");
		ridMap
				.put("A000000428",
						"Xtec Inc");
		ridMap
				.put(
						"A000000429",
						"Ericsson AB");
		ridMap
				.put("A000000430",
						"Microsensys GmbH");
		ridMap
				.put(
						"A000000431",
						"Procco Financial Services WLL");
		ridMap
				.put(
						"A000000432",
						"Joint-Stock Company Universal Electronic Card (JSC UEC)");
		ridMap
				.put("A000000433",
						"EURO 6000");
		ridMap
				.put("A000000434",
						"CEV Group");
		ridMap
				.put("A000000435",
						"Rfinity");
		ridMap
				.put("A000000436",
						"EDENRED Belgium");
		ridMap
				.put("A000000437",
						"SENET Technology Inc.");
		ridMap
				.put("A000000438",
						"BGS Smartcard Systems");
		ridMap
				.put("A000000439",
						"FICANEX Services");
		ridMap
				.put("A000000440",
						"Assa Abloy AB");
		ridMap
				.put(
						"A000000441",
						"Zipp Technologies Ltd");
		ridMap
				.put("A000000442",
						"Cabal Brasil LTDA");
		ridMap
				.put(
						"A000000443",
						"Mitsubishi Electric Information Systems Corporation");
		ridMap
				.put("A000000444",
						"Nexperts GmbH");
		ridMap
				.put(
						"A000000445",
						"Tecsec Incorporated");
		ridMap
				.put(
						"A000000446",
						"Identification Technology Partners Inc");
		ridMap
				.put("A000000447",
						"All Business Solutions SRL");
		ridMap
				.put("A000000448",
						"Aladdin Software Security R.D");
		ridMap
				.put(
						"A000000449",
						"US Department of State - PKI Office");
		ridMap
				.put("A000000450",
						"tunz.com sa/nv");
		ridMap
				.put(
						"A000000451",
						"NTTM (name to telephone mapping) Limited");
		ridMap
				.put(
						"A000000452",
						"KICTEP - Korea Inst of Construction & Transportation technology Evaluation and Planning");
		ridMap
				.put(
						"A000000453",
						"VLATACOM d.o.o.");
		ridMap
				.put("A000000454",
						"Etranzact UK Ltd");
		ridMap
				.put("A000000455",
						"Fiteq Inc");
		ridMap
				.put("A000000456",
						"European Commission");
		ridMap
				.put(
						"A000000457",
						"Zenius Solutions, Inc");
		ridMap
				.put("A000000458",
						"P1G SAS");
		ridMap
				.put(
						"A000000459",
						"Sorocred Meios De Pagamentos Ltda");
		ridMap
				.put(
						"A000000460",
						"E-DEBIT Global Corporation");
		ridMap
				.put("A000000461",
						"Borica");
		ridMap
				.put(
						"A000000462",
						"Orga Systems GmbH");
		ridMap
				.put("A000000463",
						"HighCo");
		ridMap
				.put(
						"A000000464",
						"Standards Australia");
		ridMap
				.put(
						"A000000465",
						"Optimus Smart Solutions LLC");
		ridMap
				.put("A000000466",
						"La Polar CF");
		ridMap
				.put("A000000467",
						"UK Fuels Limited");
		ridMap
				.put("A000000468",
						"De la Rue");
		ridMap
				.put(
						"A000000469",
						"National ID Project");
		ridMap
				.put("A000000470",
						"First Data Corporation");
		ridMap
				.put("A000000471",
						"UNICREDIT SpA");
		ridMap
				.put(
						"A000000472",
						"Banco Bradesco Cartoes");
		ridMap
				.put("A000000473",
						"Banco do Brasil A/S");
		ridMap
				.put(
						"A000000474",
						"Joint Electronic Teller Services Ltd (JETCO)");
		ridMap
				.put("A000000475",
						"XCOM AG");
		ridMap
				.put("A000000476",
						"Google Inc");
		ridMap
				.put(
						"A000000477",
						"Credit Communautaire d'Afrique S.A");
		ridMap
				.put("A000000478",
						"IPCOM S.A");
		ridMap
				.put("A000000479",
						"Verisec AB");
		ridMap
				.put("A000000480",
						"DanID A/S");
		ridMap
				.put(
						"A000000481",
						"HBS Holding (Limited Liability Company)");
		ridMap
				.put(
						"A000000482",
						"Newedge Technology Sdn Bhd");
		ridMap
				.put("A000000483",
						"Digittrade GmbH");
		ridMap
				.put(
						"A000000484",
						"CCC Credit Card Center AG");
		ridMap
				.put("A000000485",
						"JVL Ventures, LLC");
		ridMap
				.put(
						"A000000486",
						"EUFISERV Payment Scrl");
		ridMap
				.put("A000000487",
						"Compania-Dekart SRL");
		ridMap
				.put(
						"A000000488",
						"Emissora E Gerenciadora De Cartoes Brasil Ltda");
		ridMap
				.put(
						"A000000489",
						"SIMO - Sociedada Interbancaria De Mosambique");
		ridMap
				.put(
						"A000000490",
						"Department of Social Protection");
		ridMap
				.put(
						"A000000491",
						"WWPass Corporation");
		ridMap
				.put("A000000492",
						"High Density Devices AS");
		ridMap
				.put(
						"A000000493",
						"eProcess International S.A.");
		ridMap
				.put("A000000494",
						"ELO Servicos S/A");
		ridMap
				.put(
						"A000000495",
						"Research In Motion Ltd");
		// The prefixes jump from A000000495 to A000000524. Anything in between returns null unless
		// its full AID is in aidMap.
		ridMap
				.put(
						"A000000524",
						"RuPay");
	}

	/**
	 * Returns the applet name when the whole AID is in aidMap. Otherwise it returns "Application
	 * registered to" plus the quoted registrant name when the first five bytes are in ridMap, and
	 * otherwise null. Callers must handle null, which is returned for invalid input and for
	 * unknown identifiers alike. A full-AID hit always wins over the prefix, so A0 00 00 00 03 10
	 * 10 reports "Visa debit/credit" rather than the Visa International registrant phrase.
	 */
	public static String lookup(byte[] aid) {
		// The prefix step below reads indexes zero to four, so arrays shorter than five bytes are
		// turned away here, before any indexing. Arrays of five bytes or more pass with no upper
		// limit.
		if (aid == null || aid.length < 5) {
			return null;
		}

		// Both maps hold only keys beginning A0, so an AID with another first byte could never
		// match. Returning early skips the formatting work.
		if (aid[0] != ID) {
			return null;
		}

		StringBuilder aidBuilder = new StringBuilder();
		for (byte b : aid) {
			aidBuilder.append(String.format("%02X", b));
		}

		// First, look for the complete AID in known applications
		String name = aidMap.get(AidLookup.hexString(aid));

		// If AID is not known, try to look for RID (which is 5 first bytes).
		if (name == null) {
			// Builds the ridMap key independently of the full-AID string, so it always has exactly
			// ten characters regardless of how long the AID is.
			StringBuilder ridBuilder = new StringBuilder();
			// Indexes zero to four are in range because the length guard at the top already ran.
			for (int i = 0; i < 5; i++) {
				// With %02X, a Byte argument that is negative is formatted as its unsigned value,
				// so 0xA0 stored as -96 prints as A0. The result is always two uppercase digits,
				// for example 03 rather than 3, which matches the key format in ridMap.
				ridBuilder.append(String.format("%02X", aid[i]));
			}

			// For bytes A0 00 00 00 18 the key is A000000018, which yields Gemalto. A prefix that
			// is not present gives null, and name stays null.
			String ridName = ridMap.get(ridBuilder.toString());

			// Without this check, a missing prefix would produce the literal text null inside the
			// quotes instead of a null result.
			if (ridName != null) {
				// The registrant name is wrapped in escaped double quotes. For A000000018 the
				// returned text is Application registered to "Gemalto".
				name = "Application registered to \"" + ridName + "\"";
			}
		}

		// Holds one of three results: the aidMap name, the wrapped registrant phrase, or null when
		// neither table matched.
		return name;
	}
}
