package tagscanner;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;

import java.util.Locale;

/**
 * The values every scanned tag gives: UID, tag family, technologies and their protocol values, as
 * Android reports them for the tag.
 */
public final class PrimaryRecord extends RecordSource {
    private final String content;

    public PrimaryRecord(Tag tag) {
        String uid = hex(tag.getId());
        String family = familyOf(tag);
        info.add("Tag type", family);
        info.add("UID", uid);
        NfcA nfcA = NfcA.get(tag);
        if (nfcA != null) {
            extra.add("ATQA", hex(reverse(nfcA.getAtqa())));
            extra.add("SAK", String.format(Locale.ROOT, "0x%02X", nfcA.getSak()));
            tech.add("ISO/IEC 14443-3 (Type A)", "ATQA " + hex(reverse(nfcA.getAtqa()))
                    + ", SAK " + String.format(Locale.ROOT, "0x%02X", nfcA.getSak()));
        }
        NfcB nfcB = NfcB.get(tag);
        if (nfcB != null) {
            extra.add("Application data", hex(nfcB.getApplicationData()));
            extra.add("Protocol info", hex(nfcB.getProtocolInfo()));
            tech.add("ISO/IEC 14443-3 (Type B)", "Application data " + hex(nfcB.getApplicationData()));
        }
        IsoDep isoDep = IsoDep.get(tag);
        if (isoDep != null) {
            extra.add("ATS historical bytes", hex(isoDep.getHistoricalBytes()));
            extra.add("Higher layer response", hex(isoDep.getHiLayerResponse()));
            tech.add("ISO/IEC 14443-4", "Maximum transceive length " + isoDep.getMaxTransceiveLength());
        }
        NfcF nfcF = NfcF.get(tag);
        if (nfcF != null) {
            extra.add("Manufacturer", hex(nfcF.getManufacturer()));
            extra.add("System code", hex(nfcF.getSystemCode()));
            tech.add("JIS X 6319-4 (FeliCa)", "System code " + hex(nfcF.getSystemCode()));
        }
        NfcV nfcV = NfcV.get(tag);
        if (nfcV != null) {
            extra.add("DSFID", String.format(Locale.ROOT, "0x%02X", nfcV.getDsfId()));
            extra.add("Response flags", String.format(Locale.ROOT, "0x%02X", nfcV.getResponseFlags()));
            tech.add("ISO/IEC 15693 (Type V)", "DSFID " + String.format(Locale.ROOT, "0x%02X", nfcV.getDsfId()));
        }
        MifareClassic classic = MifareClassic.get(tag);
        if (classic != null) {
            info.add("Memory", classic.getSize() + " bytes in " + classic.getSectorCount() + " sectors of "
                    + classic.getBlockCount() + " blocks");
        }
        Ndef ndef = Ndef.get(tag);
        if (ndef != null) {
            ndefValues(ndef);
        }
        this.content = family + " " + uid;
    }

    private void ndefValues(Ndef ndef) {
        ndef().add("NDEF type", ndef.getType());
        ndef().add("Maximum NDEF size", ndef.getMaxSize() + " bytes");
        ndef().add("Writable", ndef.isWritable() ? "yes" : "no");
        android.nfc.NdefMessage message = ndef.getCachedNdefMessage();
        if (message != null) {
            android.nfc.NdefRecord[] records = message.getRecords();
            for (int i = 0; i < records.length; i++) {
                ndef().add("Record " + (i + 1), describe(records[i]));
            }
        }
    }

    private NdefInfo ndef() {
        return ndef;
    }

    /** Text records by their text, URI records by their URI, others by type and size. */
    static String describe(android.nfc.NdefRecord record) {
        android.net.Uri uri = record.toUri();
        if (uri != null) {
            return "URI: " + uri;
        }
        byte[] payload = record.getPayload();
        if (record.getTnf() == android.nfc.NdefRecord.TNF_WELL_KNOWN
                && java.util.Arrays.equals(record.getType(), android.nfc.NdefRecord.RTD_TEXT) && payload.length > 0) {
            int status = payload[0] & 0xFF;
            int languageLength = status & 0x3F;
            java.nio.charset.Charset charset = (status & 0x80) != 0
                    ? java.nio.charset.StandardCharsets.UTF_16 : java.nio.charset.StandardCharsets.UTF_8;
            if (1 + languageLength <= payload.length) {
                return "Text (" + new String(payload, 1, languageLength, java.nio.charset.StandardCharsets.US_ASCII)
                        + "): " + new String(payload, 1 + languageLength, payload.length - 1 - languageLength, charset);
            }
        }
        String mime = record.toMimeType();
        if (mime != null) {
            return "MIME type " + mime + ", " + payload.length + " bytes";
        }
        return "TNF " + record.getTnf() + ", type " + hex(record.getType()) + ", " + payload.length + " bytes";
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
            return "MIFARE Classic " + (classic.getSize() >= MifareClassic.SIZE_4K ? "4K"
                    : classic.getSize() >= MifareClassic.SIZE_2K ? "2K"
                    : classic.getSize() >= MifareClassic.SIZE_1K ? "1K" : "Mini");
        }
        if (IsoDep.get(tag) != null) {
            NfcA nfcA = NfcA.get(tag);
            if (nfcA != null && nfcA.getSak() == 0x20 && nfcA.getAtqa().length > 0 && (nfcA.getAtqa()[0] & 0xFF) == 0x44) {
                return "MIFARE DESFire";
            }
            return "ISO/IEC 14443-4 smart card";
        }
        if (NfcV.get(tag) != null) {
            return "ISO/IEC 15693 (ICODE)";
        }
        if (NfcF.get(tag) != null) {
            return "FeliCa";
        }
        return "NFC tag";
    }

    public String getContent() {
        return content;
    }

    @Override
    String extraTitle() {
        return "Protocol information";
    }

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

    private static byte[] reverse(byte[] bytes) {
        byte[] reversed = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            reversed[i] = bytes[bytes.length - 1 - i];
        }
        return reversed;
    }
}
