package tagscanner;

import android.content.Context;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.nfc.tech.TagTechnology;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import app.IsoDepTransceiver;
import card.CardDataReader;
import card.ScanSession;
import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.oc.AuthenticationCounterRestImpl;
import com.ralvelor.taginfo.oc.OCResponse;
import com.ralvelor.taginfo.oc.OriginalityCheckConstants;
import core.EmvApplication;
import core.OriginalityChecker;
import core.PreferenceStore;
import internal.ApduTransceiver;
import internal.CardContext;
import internal.FeatureUnavailableException;
import mifare.CloneDetector;
import mifare.TagInfo;
import nfc.ManufacturerLookup;
import o.CardInfo;
import o.DeviceReport;
import o.CardType;
import o.CardTypeDetector;
import support.Reader;
import tlv.BerTlv;

/**
 * The checks a full scan runs on the tag, each adding its verdict to the scan's secondary record:
 * the offline originality check of an Ultralight or NTAG signature (and, with "try_oc" on, the
 * online ECC check of the same signature), clone detection of MIFARE
 * Classic block 0, the DESFire family, the PIV CHUID and the EMV applications of a smart card.
 */
public final class TagChecks {
    private static final String TAG = "TagChecks";
    /** The originality keys of NTAG21x and of MIFARE Ultralight EV1, from OriginalityChecker's list. */
    private static final String NTAG_KEY = "04494E1A386D3D3CFE3DC10E5DE68A499B1C202DB5B132393E89ED19FE5BE8BC61";
    private static final String ULTRALIGHT_KEY = "0490933BDCD6E99B4E255E3DA55389A827564E11718E017292FAF23226A96614B8";
    /** Where the report text of the check turns from the verdict to the signature block. */
    private static final String SIGNATURE_BLOCK = "<hexoutput>";
    /** The EMV payment system environment for contactless cards. */
    private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);

    private TagChecks() {
    }

    /**
     * Runs the checks that fit the tag's technologies. A check the tag does not answer adds nothing.
     * A tag that left the field during the read or the checks gets the tag-lost verdict.
     */
    public static void run(ScannedTag scanned) {
        Tag tag = scanned.getPadding() == null ? null : scanned.getPadding().getTag();
        if (tag == null) {
            return;
        }
        SecondaryRecord verdicts = scanned.getText();
        NfcA nfcA = NfcA.get(tag);
        if (nfcA != null && MifareUltralight.get(tag) != null) {
            checkOriginality(nfcA, verdicts);
        }
        MifareClassic classic = MifareClassic.get(tag);
        if (classic != null) {
            checkClone(classic, verdicts);
        }
        IsoDep isoDep = IsoDep.get(tag);
        if (isoDep != null) {
            readSmartCard(isoDep, verdicts);
        }
        if (!isPresent(tag)) {
            Context context = application();
            verdicts.addVerdict(context.getString(R.string.scan_read_check), context.getString(R.string.scan_tag_lost),
                    context.getString(R.string.scan_tag_lost_detail));
        }
    }

    /**
     * Whether the tag still answers a connect of its base technology; a lost tag does not.
     */
    private static boolean isPresent(Tag tag) {
        TagTechnology base = NfcA.get(tag);
        if (base == null) {
            base = NfcB.get(tag);
        }
        if (base == null) {
            base = NfcF.get(tag);
        }
        if (base == null) {
            base = NfcV.get(tag);
        }
        if (base == null) {
            return true;
        }
        try {
            base.connect();
            base.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The application, for its settings and strings; the checks run on the scan's worker thread. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null, (Object[]) null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the originality signature (READ_SIG) and checks it offline against the chip's key and
     * the user's enabled ORI keys. A tag without READ_SIG, or whose answer is no 32-byte
     * signature, adds no verdict.
     */
    private static void checkOriginality(NfcA nfcA, SecondaryRecord verdicts) {
        byte[] version = null;
        byte[] signature;
        try {
            nfcA.connect();
            try {
                version = nfcA.transceive(new byte[]{0x60});
            } catch (IOException e) {
                Log.d(TAG, "no GET_VERSION: " + e);
                nfcA.close();
                nfcA.connect();
            }
            signature = nfcA.transceive(new byte[]{0x3C, 0x00});
        } catch (IOException e) {
            Log.d(TAG, "no READ_SIG: " + e);
            return;
        } finally {
            close(nfcA);
        }
        if (signature.length != 32) {
            Log.d(TAG, "no signature: " + hex(signature));
            return;
        }
        boolean ultralight = version != null && version.length > 2 && version[2] == 0x03;
        String report = OriginalityChecker.checkOriginality(ultralight ? "MFUL" : "NTAG",
                ultralight ? ULTRALIGHT_KEY : NTAG_KEY, signature, nfcA.getTag().getId());
        int end = report.indexOf(SIGNATURE_BLOCK);
        verdicts.addVerdict("Originality check", (end < 0 ? report : report.substring(0, end)).trim(), report);
        checkOnline(ultralight ? OriginalityCheckConstants.ECC_ULTRALIGHT_KEY_ID
                : OriginalityCheckConstants.ECC_NTAG21X_KEY_ID, nfcA.getTag().getId(), signature, verdicts);
    }

    /**
     * With the "try_oc" setting on, asks the originality check service (the "oc_server" setting)
     * about the UID and its signature, on the scan's worker thread. Its answer, or why there is
     * none, becomes the verdict of the ECC check.
     */
    private static void checkOnline(String keyId, byte[] uid, byte[] signature, SecondaryRecord verdicts) {
        Context context = application();
        if (!PreferenceStore.getPreferences(context).getBoolean("try_oc", false)) {
            return;
        }
        String result;
        try {
            OCResponse response = AuthenticationCounterRestImpl.getInstance(context)
                    .originalityCheckUsingECC(keyId, hex(uid), hex(signature)).execute().body();
            result = response.getData();
            // Only status 1 is a success.
            if (result == null || result.isEmpty()) {
                result = response.getStatus() == 1 ? OriginalityCheckConstants.OC_ECC_BASED_AUTH_SUCCESS_MSG
                        : OriginalityCheckConstants.OC_ECC_BASED_AUTH_NOT_SUCCESS_MSG;
            }
        } catch (IOException | RuntimeException e) {
            result = "Online originality check not possible: " + e.getMessage();
        }
        verdicts.addVerdict(OriginalityCheckConstants.OC_ECC_BASED_AUTH_TITLE, result, result);
    }

    /** Reads block 0 with the well-known sector 0 keys and judges it with CloneDetector. */
    private static void checkClone(MifareClassic classic, SecondaryRecord verdicts) {
        byte[] block0 = null;
        try {
            classic.connect();
            for (byte[] key : new byte[][]{MifareClassic.KEY_DEFAULT, MifareClassic.KEY_MIFARE_APPLICATION_DIRECTORY,
                    MifareClassic.KEY_NFC_FORUM}) {
                if (classic.authenticateSectorWithKeyA(0, key)) {
                    block0 = classic.readBlock(0);
                    break;
                }
            }
        } catch (IOException e) {
            Log.d(TAG, "block 0 not read: " + e);
        } finally {
            close(classic);
        }
        if (block0 == null) {
            verdicts.addVerdict("Clone check", "Not checked",
                    "Block 0 could not be read with the well-known keys of sector 0.");
            return;
        }
        byte[] uid = classic.getTag().getId();
        NfcA nfcA = NfcA.get(classic.getTag());
        int sak = nfcA == null ? 0 : nfcA.getSak();
        TagInfo info = new TagInfo(uid, sak, typeOf(classic.getType()), sizeOf(classic.getSize()),
                ManufacturerLookup.isNxpManufacturer(uid, nfc.TagInfo.TagType.MIFARE), false);
        CloneDetector.identifyCard(info, block0);
        verdicts.addVerdict("Clone check", info.isClone() ? "Possible clone" : "No sign of a clone",
                describe(info, block0));
    }

    private static String describe(TagInfo info, byte[] block0) {
        StringBuilder text = new StringBuilder("Block 0: ").append(hex(block0));
        // The detector names the maker of some clones; a card it does not flag and names no maker of
        // gets the maker of the UID.
        TagInfo.Manufacturer found = TagInfo.currentManufacturer();
        text.append("\nManufacturer: ").append(found != TagInfo.Manufacturer.UNKNOWN || info.isClone() ? found
                : ManufacturerLookup.getManufacturerName(info.getUid(), nfc.TagInfo.TagType.MIFARE));
        if (info.getRevision() >= 0) {
            text.append(String.format(Locale.ROOT, "\nRevision: 0x%02X", info.getRevision()));
        }
        text.append(info.isClone() ? "\nBlock 0 does not fit a genuine card." : "\nBlock 0 fits a genuine card.");
        return text.toString();
    }

    private static TagInfo.Type typeOf(int type) {
        switch (type) {
            case MifareClassic.TYPE_CLASSIC:
                return TagInfo.Type.CLASSIC;
            case MifareClassic.TYPE_PLUS:
                return TagInfo.Type.PLUS;
            case MifareClassic.TYPE_PRO:
                return TagInfo.Type.PRO;
            default:
                return TagInfo.Type.UNKNOWN;
        }
    }

    private static TagInfo.Size sizeOf(int size) {
        switch (size) {
            case MifareClassic.SIZE_MINI:
                return TagInfo.Size.Mini;
            case MifareClassic.SIZE_2K:
                return TagInfo.Size.TwoK;
            case MifareClassic.SIZE_4K:
                return TagInfo.Size.FourK;
            default:
                return TagInfo.Size.OneK;
        }
    }

    /**
     * The applets' reports (CardDataReader, CardInfo, DeviceReport on one session) and the EMV
     * applications listed by the PPSE.
     */
    private static void readSmartCard(IsoDep isoDep, SecondaryRecord verdicts) {
        try {
            isoDep.connect();
            checkDesfireFamily(isoDep, verdicts);
            ScanSession session = new ScanSession(isoDep.getTag());
            readApplet(() -> CardDataReader.readCard(session));
            readApplet(() -> CardInfo.printCardInfo(session));
            readApplet(() -> DeviceReport.printInfo(session));
            String applets = session.getText();
            if (!applets.isEmpty()) {
                verdicts.addVerdict("Applets", applets.contains("CHUID") ? "PIV CHUID read" : "Found", applets.trim());
            }
            IsoDepTransceiver transceiver = new IsoDepTransceiver(isoDep);
            byte[] fci = transceiver.selectByName(PPSE);
            if (transceiver.isSuccess()) {
                List<EmvApplication> applications = EmvApplication.listFromFci(new BerTlv(fci));
                if (applications != null && !applications.isEmpty()) {
                    StringBuilder text = new StringBuilder();
                    for (EmvApplication application : applications) {
                        text.append(text.length() > 0 ? "\n" : "").append(application.describe().trim());
                    }
                    verdicts.addVerdict("EMV applications", applications.size() + " found", text.toString());
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "smart card not read: " + e);
        } finally {
            close(isoDep);
        }
    }

    /**
     * The DESFire family of a card that the scan takes for MIFARE DESFire, from its GetVersion
     * answer (o.CardTypeDetector through the nfclib DESFire factory, whose licence check decides
     * whether it serves). A card of no DESFire family, or a refused check, adds nothing.
     */
    private static void checkDesfireFamily(final IsoDep isoDep, SecondaryRecord verdicts) {
        if (!"MIFARE DESFire".equals(PrimaryRecord.familyOf(isoDep.getTag()))) {
            return;
        }
        final IsoDepTransceiver transceiver = new IsoDepTransceiver(isoDep);
        CardContext context = new CardContext();
        context.apduHandler = new ApduTransceiver() {
            @Override
            public byte[] exchange(byte[] command) {
                return transceiver.transceive(command);
            }

            @Override
            public Reader getReader() {
                return new Reader() {
                    @Override
                    public void connect() {
                        try {
                            if (!isoDep.isConnected()) {
                                isoDep.connect();
                            }
                        } catch (IOException e) {
                            throw new IllegalStateException(e);
                        }
                    }

                    @Override
                    public void close() {
                        TagChecks.close(isoDep);
                    }

                    @Override
                    public byte[] transceive(byte[] command) {
                        return transceiver.transceive(command);
                    }
                };
            }
        };
        try {
            CardType type = new CardTypeDetector().detect(context);
            if (type != CardType.UNRECOGNIZED) {
                verdicts.addVerdict("DESFire family", type.name(), "Identified from the GetVersion answer.");
            }
        } catch (FeatureUnavailableException e) {
            // The card library's licence check refuses the DESFire factory: no verdict, so the
            // report keeps the memory content that a verdict would replace.
            Log.d(TAG, "DESFire family not identified: the card library is not licensed");
        } catch (NxpNfcLibException e) {
            Log.d(TAG, "DESFire family not identified: " + e);
        }
    }

    /** One applet reader on the session; an applet that fails leaves the others to run. */
    private static void readApplet(Runnable reader) {
        try {
            reader.run();
        } catch (RuntimeException e) {
            Log.d(TAG, "applet not read: " + e);
        }
    }

    private static void close(TagTechnology technology) {
        try {
            technology.close();
        } catch (IOException e) {
            Log.d(TAG, "close: " + e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
        }
        return text.toString();
    }
}
