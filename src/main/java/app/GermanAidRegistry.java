/*
 * Supplies the name tables for application identifiers starting with D276 to AidRegistry. The
 * static block fills two maps once at class load: ridNames keys are 10 hex digits (five bytes),
 * and each applicationNames key is one of those RID keys followed by a further extension. The
 * getters return the same live maps to every instance, and the two byte getters give the prefix as
 * signed Java bytes. The maps match keys exactly, so a lowercase or spaced key finds nothing.
 */
package app;

import java.util.HashMap;

// Application and RID names registered under the prefix D276.
public final class GermanAidRegistry extends AidRegistry {
    /**
     * Maps a full AID in uppercase hex to a display name; static, so filled once and shared by
     * every instance.
     */
    private static HashMap<String, String> applicationNames;
    /**
     * Maps a five-byte RID (10 hex digits) to the name registered for it.
     */
    private static HashMap<String, String> ridNames;

    static {
        // The local and the field refer to the same map, so puts through either land in it.
        HashMap<String, String> applications = new HashMap<>();
        applicationNames = applications;
        // Key is the RID D276000001 plus the extension 02; every key in this map starts with a RID
        // listed below.
        applications.put("D27600000102", "HCA");
        // Two keys share RID D276000025 and differ only in their extension, so each needs its own
        // entry.
        applicationNames.put("D27600002545500100", "Geldkarte");
        applicationNames.put("D27600002545500200", "GiroGo");
        applicationNames.put("D27600006601", "SigG (German Signature Ordinance)");
        // These two keys differ only in the last byte (00 and 01), giving two separate names under
        // one RID.
        applicationNames.put("D2760000850100", "NXP DESFire (also Type 4 Tag version 1)");
        applicationNames.put("D2760000850101", "Type 4 tag version 2");
        applicationNames.put("D27600012401", "OpenPGP");
        // Extensions vary in length; this key is 24 hex digits, the longest here, so an AID cut to
        // a fixed size before lookup would miss it.
        applicationNames.put("D2760001354B414E4D303100", "VDV-Kernapplikation");
        applicationNames.put("D2760001448000", "eGK root");
        // The RID table is built the same way; the two maps are independent, so a RID may be named
        // here without any application entry.
        HashMap<String, String> rids = new HashMap<>();
        ridNames = rids;
        // Keys count up in the last digits from 001; put replaces on a duplicate key, so a
        // repeated RID would keep only the later name.
        rids.put("D276000001", "Gesetzl. KrankenV.");
        ridNames.put("D276000002", "ZeitControl");
        ridNames.put("D276000003", "Deutsche Telek., Telesec");
        ridNames.put("D276000004", "Infineon");
        ridNames.put("D276000005", "Giesecke & Devrient");
        ridNames.put("D276000006", "Bosch Telecom UC VT");
        ridNames.put("D276000007", "Fraunhofer SIT");
        ridNames.put("D276000008", "Holtkamp");
        ridNames.put("D276000009", "Novacard");
        // Values with non-ASCII letters, as here, need the source compiled in its actual encoding,
        // or the stored name changes.
        ridNames.put("D276000010", "Bosch Telecom ÖV");
        ridNames.put("D276000011", "Getronik");
        ridNames.put("D276000012", "Kaste Systemcard");
        // This block adds no entry for D276000013, so that RID returns null from the map.
        ridNames.put("D276000014", "Siemens SI");
        ridNames.put("D276000015", "KODAK");
        ridNames.put("D276000016", "Bek");
        ridNames.put("D276000017", "Blaupunkt-Werke");
        ridNames.put("D276000018", "Celectronic");
        ridNames.put("D276000019", "M+S V.- u. S.-Techn.");
        ridNames.put("D276000020", "COPILOT");
        ridNames.put("D276000021", "Scheidt & Bachmann");
        ridNames.put("D276000022", "IBM Laboratories");
        ridNames.put("D276000023", "APCON");
        ridNames.put("D276000024", "Lufthansa");
        ridNames.put("D276000025", "Deutsche Kreditwirtschaft (DK)");
        ridNames.put("D276000026", "AutoMeter");
        ridNames.put("D276000027", "Meiller ComCard");
        ridNames.put("D276000028", "SAGEM ORGA");
        ridNames.put("D276000029", "Contidata");
        ridNames.put("D276000030", "Hagenuk");
        ridNames.put("D276000031", "Mercedes Benz");
        ridNames.put("D276000032", "Winter Wertdruck");
        ridNames.put("D276000033", "EBS");
        ridNames.put("D276000034", "Siemens VT");
        ridNames.put("D276000035", "Gemplus");
        ridNames.put("D276000036", "TeleTrusT");
        ridNames.put("D276000037", "Staatl. Lotterie Bayern");
        ridNames.put("D276000038", "SNI");
        ridNames.put("D276000039", "MW-Lotto");
        ridNames.put("D276000040", "ZI der KV");
        ridNames.put("D276000041", "ELGEBA");
        ridNames.put("D276000042", "TU Darmstadt");
        ridNames.put("D276000043", "AOK Leipzig");
        ridNames.put("D276000044", "HTS");
        ridNames.put("D276000045", "Cards&Devices");
        ridNames.put("D276000046", "ODS");
        ridNames.put("D276000047", "DeTeMobil");
        ridNames.put("D276000048", "DataCard");
        ridNames.put("D276000049", "MARALU");
        ridNames.put("D276000050", "Systemform");
        ridNames.put("D276000051", "Challenge Card Design");
        ridNames.put("D276000052", "Deutsche Telekom, FTZ");
        ridNames.put("D276000053", "China Handel");
        ridNames.put("D276000054", "DRK");
        ridNames.put("D276000055", "Siemens ANL");
        ridNames.put("D276000056", "PKV");
        ridNames.put("D276000057", "Interflex");
        ridNames.put("D276000058", "Bayer AG");
        ridNames.put("D276000059", "NOVO");
        ridNames.put("D276000060", "Max Mustermann");
        ridNames.put("D276000061", "Competition");
        ridNames.put("D276000062", "TOWITOKO");
        ridNames.put("D276000063", "PAV-CARD");
        ridNames.put("D276000064", "Hess");
        ridNames.put("D276000065", "ATRON");
        ridNames.put("D276000066", "BAPT/BSI");
        ridNames.put("D276000067", "DG-Verlag");
        ridNames.put("D276000068", "Plail");
        ridNames.put("D276000069", "Kaste Zahlungssysteme");
        ridNames.put("D276000070", "ARCOR");
        ridNames.put("D276000071", "BEWATEC");
        ridNames.put("D276000072", "CCS");
        ridNames.put("D276000073", "Bull");
        ridNames.put("D276000074", "Bank-Verlag");
        ridNames.put("D276000075", "DentCard");
        ridNames.put("D276000076", "UITIMACO");
        ridNames.put("D276000077", "DATEV");
        ridNames.put("D276000078", "SI-Elektronik");
        ridNames.put("D276000079", "CE Infosys");
        ridNames.put("D276000080", "Siemens ICN NES");
        ridNames.put("D276000081", "VEGAS");
        ridNames.put("D276000082", "Union Tank");
        ridNames.put("D276000083", "SECUDE");
        ridNames.put("D276000084", "BZA");
        ridNames.put("D276000085", "NXP Semiconductors");
        ridNames.put("D276000086", "BUILT");
        ridNames.put("D276000087", "PROMEC");
        ridNames.put("D276000088", "Beckmann");
        ridNames.put("D276000089", "PPC Card Systems");
        ridNames.put("D276000090", "SPS");
        ridNames.put("D276000091", "ACG Smartgate");
        ridNames.put("D276000092", "Endergonic");
        ridNames.put("D276000093", "Kahlo");
        ridNames.put("D276000094", "Cichon");
        ridNames.put("D276000095", "ACG (AG) Identification");
        // No entry is added for D276000097 either; the listing jumps from 096 to 098.
        ridNames.put("D276000096", "RMV");
        ridNames.put("D276000098", "Cryptovision");
        ridNames.put("D276000099", "DSGV");
        ridNames.put("D276000100", "Seca Vogel&Halke");
        ridNames.put("D276000101", "Celo Communications");
        ridNames.put("D276000102", "Logics Software");
        ridNames.put("D276000103", "Tally");
        ridNames.put("D276000104", "VÖB-ZVD");
        ridNames.put("D276000105", "Kobil");
        ridNames.put("D276000106", "Siemens A&D");
        ridNames.put("D276000107", "TELETEACH");
        ridNames.put("D276000108", "card.etc");
        ridNames.put("D276000109", "ISS");
        ridNames.put("D276000110", "BGS Systemplanung");
        ridNames.put("D276000111", "ELME");
        ridNames.put("D276000112", "My-tronic");
        ridNames.put("D276000113", "AmaTech");
        ridNames.put("D276000114", "ECM");
        ridNames.put("D276000115", "Medizon");
        ridNames.put("D276000116", "Swiss Post Solutions");
        ridNames.put("D276000117", "One Smart World");
        ridNames.put("D276000118", "Giesecke & Devrient Java Card Telecommunikation");
        ridNames.put("D276000119", "TU Berlin");
        ridNames.put("D276000120", "EXAKT");
        ridNames.put("D276000121", "SII");
        ridNames.put("D276000122", "CogniMed");
        ridNames.put("D276000123", "UniKiel");
        ridNames.put("D276000124", "fsfEurope");
        ridNames.put("D276000125", "Wincor Nixdorf");
        ridNames.put("D276000126", "Masktech");
        ridNames.put("D276000127", "DGN-Service");
        ridNames.put("D276000128", "Ostsee-Tourismus");
        ridNames.put("D276000129", "FlexoCard");
        ridNames.put("D276000130", "SMC-Trust");
        ridNames.put("D276000131", "AVS");
        ridNames.put("D276000132", "BSI");
        ridNames.put("D276000133", "metabit");
        ridNames.put("D276000134", "SEFIROT");
        ridNames.put("D276000135", "Verband Deutscher Verkehrsunternehmen (VDV)");
        ridNames.put("D276000136", "Canoa");
        ridNames.put("D276000137", "Compris Intelligence");
        ridNames.put("D276000138", "IICS");
        ridNames.put("D276000139", "IGEL Technology");
        ridNames.put("D276000140", "Globetac Solutions");
        ridNames.put("D276000141", "InterComponentWare AG");
        ridNames.put("D276000142", "GM Consult IT");
        ridNames.put("D276000143", "Web and Cards");
        ridNames.put("D276000144", "gematik");
        ridNames.put("D276000145", "REA Cards");
        ridNames.put("D276000146", "Bundesärztekammer");
        ridNames.put("D276000147", "gt german telematics");
        ridNames.put("D276000148", "Physikalisch-Techn. Bundesanstalt (PTB)");
        ridNames.put("D276000149", "TU Dresden");
        ridNames.put("D276000150", "IKK Nordrhein");
        ridNames.put("D276000151", "RIS-Software");
        ridNames.put("D276000152", "Deutscher Sparkassenverlag");
        ridNames.put("D276000153", "Mühlbauer");
        ridNames.put("D276000154", "Vereinigte IKK");
        ridNames.put("D276000155", "IDpendant");
        ridNames.put("D276000156", "OSPT");
        ridNames.put("D276000157", "sysmocom-systems for mobile communications");
        // Last entry; the maps are not wrapped as unmodifiable, so later puts through the getters
        // change them for all instances.
        ridNames.put("D276000158", "Intercard GmbH Kartensysteme");
    }

    /**
     * Returns the live static map, not a copy; a caller that edits it edits the shared table.
     */
    @Override
    protected final HashMap<String, String> getApplicationNames() {
        return applicationNames;
    }

    /**
     * Same live map for RID names; a null get means the RID is not in this table.
     */
    @Override
    protected final HashMap<String, String> getRidNames() {
        return ridNames;
    }

    /**
     * 118 is 0x76, the second byte of the D276 prefix.
     */
    @Override
    protected final byte getRidSecondByte() {
        return 118;
    }

    /**
     * -46 is 0xD2 stored as a signed byte (210 - 256), the first byte of the prefix; 210 itself
     * does not fit in a byte.
     */
    @Override
    protected final byte getRidFirstByte() {
        return -46;
    }
}
