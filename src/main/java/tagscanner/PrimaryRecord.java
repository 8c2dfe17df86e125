/*
 * Builds the report values of a scanned Android NFC tag when constructed, from the technology
 * objects the Tag offers, with no connect call of its own. The constructor asks each technology in
 * turn and adds Info entries, Extra lines and paired technology and protocol lines. It also keeps
 * the cached NDEF message and a text rendering of its records. The fill methods later copy these
 * stored values into report sections. familyOf picks one family name by testing technologies from
 * most specific to most general, and describe turns one NDEF record into report text, handing
 * known record kinds to their own parsers.
 */
package tagscanner;

import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;

import java.nio.BufferUnderflowException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

import app.ContactTextBuilder;
import app.FeliCaTypes;
import app.MimeType;
import app.NdefRecordWrapper;
import app.NdefTextParser;
import core.TagReport;
import core.TitleFormatter;
import ndef.RawRecord;
import ndef.SignatureRecord;
import nfc.ManufacturerLookup;
import o.ActionList;
import o.DeviceInfoParser;

/**
 * The values every scanned tag gives: UID, tag family, technologies and their protocol values, as
 * Android reports them for the tag, and its NDEF message.
 */
public final class PrimaryRecord extends RecordSource {
    private final Tag tag;
    private final String content;
    /**
     * Built in step by addTech: entry n of technologies and line n of protocol name the same
     * technology.
     */
    private final StringBuilder technologies = new StringBuilder();
    private final StringBuilder protocol = new StringBuilder();
    /** The IC of a FeliCa tag, from its PMm. */
    private String icInfo;
    /**
     * Stays null for a tag without Ndef, and then fillNdef gives no capability container.
     */
    private String ndefAttributes;
    /** The records of the NDEF message as report markup. */
    private String ndefRecords;
    /**
     * Null when Ndef is missing or has no cached message.
     */
    private byte[] ndefMessage;

    /**
     * The technology blocks run in a fixed order (A, B, IsoDep, F, V), so the technology list and
     * the Extra lines keep that order. addExtra drops null or empty values, so a null from hex
     * adds nothing.
     */
    public PrimaryRecord(Tag tag) {
        this.tag = tag;
        String uid = hex(uidOf(tag));
        String family = familyOf(tag);
        info.add("Tag type", family);
        info.add("UID", uid);
        NfcA nfcA = NfcA.get(tag);
        if (nfcA != null) {
            // The ATQA is shown reversed; for example, getAtqa() {0x44, 0x03} is shown as "03:44".
            String atqa = hex(reverse(nfcA.getAtqa()));
            String sak = String.format(Locale.ROOT, "0x%02X", nfcA.getSak());
            addExtra("ATQA", atqa);
            addExtra("SAK", sak);
            addTech("ISO/IEC 14443-3 (Type A)", "ATQA " + atqa + ", SAK " + sak);
        }
        NfcB nfcB = NfcB.get(tag);
        if (nfcB != null) {
            addExtra("Application data", hex(nfcB.getApplicationData()));
            addExtra("Protocol info", hex(nfcB.getProtocolInfo()));
            addTech("ISO/IEC 14443-3 (Type B)", "Application data " + hex(nfcB.getApplicationData()));
        }
        IsoDep isoDep = IsoDep.get(tag);
        if (isoDep != null) {
            addExtra("ATS historical bytes", hex(isoDep.getHistoricalBytes()));
            addExtra("Higher layer response", hex(isoDep.getHiLayerResponse()));
            addTech("ISO/IEC 14443-4", "Maximum transceive length " + isoDep.getMaxTransceiveLength());
        }
        NfcF nfcF = NfcF.get(tag);
        if (nfcF != null) {
            byte[] pmm = nfcF.getManufacturer();
            addExtra("Manufacturer", hex(pmm));
            addExtra("System code", hex(nfcF.getSystemCode()));
            addTech("JIS X 6319-4 (FeliCa)", "System code " + hex(nfcF.getSystemCode()));
            String type = FeliCaTypes.typeName(pmm);
            if (type != null) {
                info.add("IC type", type);
                String memory = FeliCaTypes.memoryDescription(pmm);
                // Without a memory description the IC info is the type name alone; with one it is
                // the type, a newline, then the memory.
                icInfo = memory == null ? type : type + "\n" + memory;
            }
        }
        NfcV nfcV = NfcV.get(tag);
        if (nfcV != null) {
            String dsfid = String.format(Locale.ROOT, "0x%02X", nfcV.getDsfId());
            addExtra("DSFID", dsfid);
            addExtra("Response flags", String.format(Locale.ROOT, "0x%02X", nfcV.getResponseFlags()));
            addTech("ISO/IEC 15693 (Type V)", "DSFID " + dsfid);
        }
        MifareClassic classic = MifareClassic.get(tag);
        if (classic != null) {
            // For example, a 1K card gives "1024 bytes in 16 sectors of 64 blocks".
            info.add("Memory", classic.getSize() + " bytes in " + classic.getSectorCount() + " sectors of "
                    + classic.getBlockCount() + " blocks");
        }
        Ndef ndef = Ndef.get(tag);
        if (ndef != null) {
            ndefValues(ndef);
        }
        // The content is the family and the colon-separated UID, with the UID in uidOf's order.
        this.content = family + " " + uid;
    }

    private void addTech(String technology, String values) {
        // A newline goes in only before the second and later entries, so neither text ends with a
        // separator.
        technologies.append(technologies.length() > 0 ? "\n" : "").append(technology);
        protocol.append(protocol.length() > 0 ? "\n" : "").append(technology).append(": ").append(values);
    }

    private void ndefValues(Ndef ndef) {
        ndefAttributes = "NDEF type: " + ndef.getType() + "\nMaximum NDEF size: " + ndef.getMaxSize()
                + " bytes\nWritable: " + (ndef.isWritable() ? "yes" : "no");
        // The cached message is the one Android read at discovery, so no tag I/O happens here; an
        // empty tag leaves the records unset.
        NdefMessage message = ndef.getCachedNdefMessage();
        if (message != null) {
            ndefMessage = message.toByteArray();
            NdefRecord[] records = message.getRecords();
            StringBuilder markup = new StringBuilder();
            for (int i = 0; i < records.length; i++) {
                // Records are numbered from 1 and joined by newlines.
                markup.append(i > 0 ? "\n" : "").append("Record ").append(i + 1).append(": ").append(describe(records[i]));
            }
            ndefRecords = markup.toString();
        }
    }

    /**
     * Text records by NdefTextParser (encoding, language and text), URI records by their URI,
     * Signature records by ndef/SignatureRecord, Device Information records by o/DeviceInfoParser,
     * others by type and size, vCards with their lines by ContactTextBuilder; as report markup. A
     * payload that its describer can't read gives the error and the payload in hex, as
     * o/NdefRecordPrinter writes it.
     */
    static String describe(NdefRecord record) {
        // Any record that Android can turn into a URI is reported as that URI before any other
        // test.
        Uri uri = record.toUri();
        if (uri != null) {
            return "URI: " + TitleFormatter.escape(uri.toString());
        }
        byte[] payload = record.getPayload();
        // A Text record with an empty payload skips the text parser and falls through to the
        // generic line, e.g. "TNF 1, type 54, 0 bytes".
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)
                && payload.length > 0) {
            StringBuilder text = new StringBuilder("Text\n");
            new NdefTextParser(payload, "  ").dump(text);
            return text.toString();
        }
        String mime = record.toMimeType();
        String type = new String(record.getType(), StandardCharsets.US_ASCII);
        boolean wellKnown = record.getTnf() == NdefRecord.TNF_WELL_KNOWN;
        // The Signature and Device information headings end in a newline for the parser output
        // that follows, while the MIME and TNF headings do not.
        StringBuilder text = new StringBuilder(wellKnown && type.equals("Sig") ? "Signature\n"
                : wellKnown && type.equals("Di") ? "Device information\n"
                : mime != null ? "MIME type " + TitleFormatter.escape(mime) + ", " + payload.length + " bytes"
                : "TNF " + record.getTnf() + ", type " + hex(record.getType()) + ", " + payload.length + " bytes");
        // Only the two vCard MIME types get a contact describer; other MIME records keep just
        // their heading.
        MimeType contact = "text/vcard".equals(mime) ? MimeType.text_vCard
                : "text/x-vcard".equals(mime) ? MimeType.text_x_vCard : null;
        try {
            if (wellKnown && type.equals("Sig")) {
                new SignatureRecord(new RawRecord(record, "  ")).describe(text);
            } else if (wellKnown && type.equals("Di")) {
                new DeviceInfoParser(new RawRecord(record, "  ")).appendTo(text);
            } else if (contact != null) {
                new ContactTextBuilder(new NdefRecordWrapper(record, "\n", null, 0), contact).appendTo(text);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException | BufferUnderflowException e) {
            NdefRecordWrapper.invoke(new Object[]{"\nError parsing NDEF record\n", payload, "  ", text},
                    -1451568358, 1451568363, (int) System.currentTimeMillis());
        }
        // trim drops the trailing newline a heading leaves when no describer adds to it.
        return text.toString().trim();
    }

    /**
     * The UID in the tag's order. Android gives the id of an NfcV tag least significant byte
     * first (ICode reads the manufacturer code at index 6), so it is turned round.
     */
    public static byte[] uidOf(Tag tag) {
        return NfcV.get(tag) != null ? reverse(tag.getId()) : tag.getId();
    }

    /** The family of the tag from its technologies, as the tag reports them. */
    static String familyOf(Tag tag) {
        MifareUltralight ultralight = MifareUltralight.get(tag);
        if (ultralight != null) {
            return ultralight.getType() == MifareUltralight.TYPE_ULTRALIGHT_C
                    ? "MIFARE Ultralight C" : "MIFARE Ultralight / NTAG";
        }
        MifareClassic classic = MifareClassic.get(tag);
        if (classic != null) {
            // The checks go from largest to smallest, so a size of at least SIZE_4K is 4K, and
            // anything under SIZE_1K (e.g. 320 bytes) is Mini.
            return "MIFARE Classic " + (classic.getSize() >= MifareClassic.SIZE_4K ? "4K"
                    : classic.getSize() >= MifareClassic.SIZE_2K ? "2K"
                    : classic.getSize() >= MifareClassic.SIZE_1K ? "1K" : "Mini");
        }
        if (IsoDep.get(tag) != null) {
            NfcA nfcA = NfcA.get(tag);
            // Every IsoDep tag with Type A SAK 0x20 and first raw ATQA byte 0x44 is named DESFire;
            // any other IsoDep tag is a generic smart card.
            if (nfcA != null && nfcA.getSak() == 0x20 && nfcA.getAtqa().length > 0 && (nfcA.getAtqa()[0] & 0xFF) == 0x44) {
                return "MIFARE DESFire";
            }
            return "ISO/IEC 14443-4 smart card";
        }
        if (NfcV.get(tag) != null) {
            // ICODE is NXP's: the manufacturer code of the UID tells it.
            return ManufacturerLookup.isNxpManufacturer(tag.getId(), nfc.TagInfo.TagType.ISO15693)
                    ? "ISO/IEC 15693 (ICODE)" : "ISO/IEC 15693 (Type V) tag";
        }
        if (NfcF.get(tag) != null) {
            return "FeliCa";
        }
        if (NfcA.get(tag) != null) {
            return "ISO/IEC 14443-3 (Type A) tag";
        }
        return "NFC tag";
    }

    public Tag getTag() {
        return tag;
    }

    /** The NDEF message as the tag holds it, or null. */
    public byte[] getNdefMessage() {
        return ndefMessage;
    }

    public String getContent() {
        return content;
    }

    /** The NDEF attributes go in as the capability container, the records as the file content. */
    @Override
    public void fillNdef(NdefInfo target) {
        // Both setters get null as their first argument; each part is set only if the constructor
        // found it.
        if (ndefAttributes != null) {
            target.setCapabilityContainer(null, ndefAttributes);
        }
        if (ndefRecords != null) {
            target.setFileContent(null, new ActionList().addString(ndefRecords));
        }
    }

    @Override
    public void fillExtra(TagReport target) {
        // The base class writes the Extra lines, if there are any, under this record's title
        // "Protocol information"; the IC info is set apart from them.
        super.fillExtra(target);
        if (icInfo != null) {
            target.setIcInfo(icInfo);
        }
    }

    @Override
    public void fillTech(TechInfo target, boolean full) {
        // Without full detail only the technology names go in, not their protocol values.
        target.setFirstText(technologies.toString());
        if (full) {
            target.setSecondText(protocol.toString());
        }
    }

    @Override
    String extraTitle() {
        return "Protocol information";
    }

    /**
     * Bytes are written as upper-case hex joined by colons, e.g. {0x04, 0xA1} gives "04:A1"; an
     * empty array gives "", which addExtra then drops.
     */
    static String hex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            if (text.length() > 0) {
                text.append(':');
            }
            text.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
        }
        return text.toString();
    }

    /**
     * The result is a new array, so the array passed in is left unchanged.
     */
    private static byte[] reverse(byte[] bytes) {
        byte[] reversed = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            reversed[i] = bytes[bytes.length - 1 - i];
        }
        return reversed;
    }
}
