/*
 * Signs the test UID with a fresh secp128r1 key pair and stores the public half as a user ORI key
 * through the UserKeys provider. It then scans an image whose answer to cmd 3C00 is that
 * signature. verdict() runs TagXmlTask synchronously and returns the value of the "Originality
 * check" entry in report section 0. One test expects an enabled key to verify and be named by its
 * title; the other expects a disabled key to be ignored.
 */
package tagscanner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;

import com.ralvelor.taginfo.database.provider.UserKeys;

import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.List;

import core.ReportPageFragment;
import nfcdevice.ImageTag;

/** The offline originality check of a scanned NTAG against a user's ORI key made here. */
@RunWith(RobolectricTestRunner.class)
public class OriginalityCheckTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The same seven bytes serve as the image's UID and as the signed message, so the two must
     * stay equal.
     */
    private static final byte[] UID = {0x04, 0x5A, 0x3B, 0x12, (byte) 0xC4, 0x6D, (byte) 0x80};

    /**
     * Writes each byte as two upper-case hex digits and a space, the image format. Masking with
     * 0xFF keeps 0xC4 as "C4 ".
     */
    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X ", b & 0xFF));
        }
        return text.toString();
    }

    /**
     * Turns an ECDSA value into exactly 16 bytes. toByteArray() may add a leading sign byte, 17
     * bytes for a value with its top bit set, and then only the last 16 bytes are kept. A shorter
     * array is right-aligned with zeros in front, so 15 bytes get one leading 0x00.
     */
    private static byte[] fixed(BigInteger value) {
        byte[] raw = value.toByteArray();
        byte[] out = new byte[16];
        int length = Math.min(raw.length, 16);
        System.arraycopy(raw, raw.length - length, out, 16 - length, length);
        return out;
    }

    /** Stores a new secp128r1 public key as an ORI key and returns the UID's signature by it. */
    private static byte[] storeKeyAndSign(String title, boolean enabled) {
        X9ECParameters curve = SECNamedCurves.getByName("secp128r1");
        ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
        // A random 120-bit number plus one is never zero and stays well below the 128-bit group
        // order, so it is a valid private scalar.
        BigInteger d = new BigInteger(120, new SecureRandom()).add(BigInteger.ONE);
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("chip", "ORI");
        values.put("key_type", "");
        // The public key is stored as the uncompressed point d·G: 0x04 followed by x and y, 16
        // bytes each.
        values.put("key_value", curve.getG().multiply(d).normalize().getEncoded(false));
        Uri row = RuntimeEnvironment.getApplication().getContentResolver().insert(UserKeys.CONTENT_URI, values);
        // A disabled key is made by inserting the row first and then setting enabled to 0 on the
        // URI that the insert returned.
        if (!enabled) {
            ContentValues disabled = new ContentValues();
            disabled.put("enabled", 0);
            RuntimeEnvironment.getApplication().getContentResolver().update(row, disabled, null, null);
        }
        ECDSASigner signer = new ECDSASigner();
        signer.init(true, new ECPrivateKeyParameters(d, domain));
        // ECDSASigner signs the input as given, so the raw UID bytes are the message and no hash
        // is applied here.
        BigInteger[] rs = signer.generateSignature(UID);
        // The tag's answer is r followed by s, each fixed to 16 bytes, 32 bytes in all.
        byte[] signature = new byte[32];
        System.arraycopy(fixed(rs[0]), 0, signature, 0, 16);
        System.arraycopy(fixed(rs[1]), 0, signature, 16, 16);
        return signature;
    }

    private String verdict(byte[] signature) throws Exception {
        File file = folder.newFile();
        String image = "uid: " + hex(UID) + "\ntech: NfcA MifareUltralight\natqa: 44 00\nsak: 00\n"
                + "cmd 60: 00 04 04 02 01 00 0F 03\ncmd 3C00: " + hex(signature) + "\n";
        Files.write(file.toPath(), image.getBytes(StandardCharsets.US_ASCII));
        Intent intent = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED);
        intent.putExtra(NfcAdapter.EXTRA_TAG, ImageTag.load(file));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No screen is given. onPreExecute() runs before run() to follow the task's call order,
        // and run() returns the report XML on the test thread.
        TagXmlTask task = new TagXmlTask(null, activity, intent);
        task.onPreExecute();
        List<String[]> info = ReportPageFragment.parseSection((String) task.run(), 0);
        for (String[] entry : info) {
            if (entry[0].equals("Originality check")) {
                return entry[1];
            }
        }
        // If the entry is missing, the whole section is returned as text, so the failing
        // assertEquals shows what the report held.
        return info.toString();
    }

    @Test
    public void signatureOfAnEnabledUserKeyIsVerifiedWithItsTitle() throws Exception {
        assertEquals("Signature verified with My test key", verdict(storeKeyAndSign("My test key", true)));
    }

    @Test
    public void disabledUserKeyIsNotUsed() throws Exception {
        // The signature is genuine, but the key is skipped while disabled, so the verdict is the
        // same as for an unknown signer.
        assertEquals("Signature cannot be verified", verdict(storeKeyAndSign("Disabled key", false)));
    }
}
