/*
 * A tappable text span that looks up one NDEF record from a parsed scan result and, if that record
 * is a MIME media record whose type matches the span's MIME type, hands the record's payload to
 * another app. Both onClick and deliver go through the static dispatch, which routes to
 * handleClick or startMimeActivity according to its integer arguments. The two static fields are
 * shared by every instance and are rewritten on most steps with values taken modulo 128. Their
 * parity decides which guarded branches run.
 */
package o;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.ralvelor.taginfo.R;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParserException;

import app.ScanRecord;
import app.ScanResultCache;
import app.ScanXmlParser;
import util.ToastHelper;

public final class MimeSpan extends ClickableSpan {
    // Mixing state updated on every call; its parity selects branches that deliberately fail.
    private static int counter = 1;
    /**
     * Second shared mixing value. Like counter, each write is a remainder modulo 128, so it never
     * leaves the range -127..127.
     */
    private static int branchState = 0;
    /**
     * Position of the target record in the NDEF message. If it is at or beyond the record count, a
     * click does nothing.
     */
    private final int index;
    /**
     * Kept in lowercase so that it can be compared with the record type, which handleClick also
     * lowercases. Null when the constructor is given null.
     */
    private final String mimeType;

    public MimeSpan(String _mimeType, int index) {
        int state;
        int next;
        if (_mimeType == null) {
            state = branchState;
            int x = state | 9;
            int y = x << 1;
            int z = -(~(state & 9) & x);
            next = ((y | z) << 1) - (z ^ y);
            counter = next % 128;
            this.mimeType = null;
        } else {
            // Locale.US keeps the lowercasing the same on every device, whatever the default
            // locale's case rules.
            this.mimeType = _mimeType.toLowerCase(Locale.US);
            state = counter;
            int x = state ^ 0xf;
            int y = (state & 0xf) << 1;
            next = (x & y) + (y | x);
            branchState = next % 128;
        }
        this.index = index;
        state = counter;
        int x = (state ^ 0x45 | state & 0x45) << 1;
        int y = -(~state & 0x45 | state & ~0x45);
        next = (x & y) + (y | x);
        branchState = next % 128;
        if (next % 2 != 0) {
            int trap = 52 / 0;
        }
    }

    /**
     * Mixes first, second and seed with bitwise operations. If the result differs from 1 it runs
     * handleClick, otherwise startMimeActivity. The args layout must match the handler chosen:
     * {span, view} for a click, {span, context, payload} for a delivery.
     */
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        int both = ~(~first | ~second);
        int either = first | second;
        return first * -755 + second * -755 + both * 1512 + (~(either | seed) | both) * -756 + (either | ~seed) * 756 != 1
                ? handleClick(args) : startMimeActivity(args);
    }

    private static Object handleClick(Object[] args) {
        MimeSpan mimeSpan = (MimeSpan) args[0];
        View view = (View) args[1];
        int state = branchState;
        int x = state & 0x37;
        int y;
        int z;
        int next = x - ~-(-(state ^ 0x37 | x)) - 1;
        counter = next % 128;
        // Gets the serialized scan data. If it is null or empty, the click returns with no effect.
        String source = (String) ScanResultCache.invoke(new Object[0], 882039394, -882039390,
                (int) System.currentTimeMillis());
        if (TextUtils.isEmpty(source)) {
            next = counter + 55;
            branchState = next % 128;
            return null;
        }
        done: {
            try {
                Context context = view.getContext();
                // The parser needs the view's context as well as the source string. A malformed
                // source reaches the catch below as XmlPullParserException.
                ScanXmlParser loader = new ScanXmlParser(context, source);
                state = counter;
                x = state & ~0x6d | ~state & 0x6d;
                y = (state & 0x6d) << 1;
                next = (x & y) + (y | x);
                branchState = next % 128;
                ScanRecord ndefSource = (ScanRecord) ScanXmlParser.dispatch(new Object[]{loader},
                        -990037035, 990037035, System.identityHashCode(loader));
                if (next % 2 != 0) {
                    int trap = 60 / 0;
                }
                // Nothing could be parsed from the source, so there is no message to search.
                if (ndefSource == null) {
                    state = branchState;
                    next = (state & ~0x5b | ~state & 0x5b) + ((state & 0x5b) << 1);
                    counter = next % 128;
                    if (next % 2 == 0) {
                        int trap = 84 / 0;
                    }
                    return null;
                }
                // Raw NDEF message bytes from the parsed record. A null or empty array returns
                // before any NdefMessage is built.
                byte[] bytes = ndefSource.getNdefBytes();
                if (bytes == null) {
                    state = counter;
                    x = state & 0x17;
                    next = ((state | 0x17) & ~x) + (x << 1);
                    branchState = next % 128;
                    return null;
                }
                state = counter;
                next = (state & 0x1d) + (state | 0x1d);
                x = next % 128;
                branchState = x;
                if (next % 2 != 0) {
                    throw null;
                }
                if (bytes.length == 0) {
                    next = (x & 0x25) + (x | 0x25);
                    counter = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    return null;
                }
                // Parses the bytes into records. Malformed data throws FormatException, which is
                // logged below and treated as no match.
                NdefMessage message = new NdefMessage(bytes);
                next = counter + 41;
                branchState = next % 128;
                NdefRecord[] records = message.getRecords();
                int length = records.length;
                int recordIndex = mimeSpan.index;
                state = branchState;
                x = state & 0x55;
                y = -(-(state ^ 0x55 | x));
                next = (x ^ y) + ((y & x) << 1);
                x = next % 128;
                counter = x;
                if (next % 2 == 0) {
                    int trap = 70 / 0;
                }
                // An index equal to or past the record count skips to the common exit. For
                // example, index 3 in a message of 3 records.
                if (length <= recordIndex) {
                    break done;
                }
                next = (x & ~0x59 | ~x & 0x59) - ~-(-((x & 0x59) << 1)) - 1;
                branchState = next % 128;
                NdefRecord recordAt = records[recordIndex];
                // Only MIME media records can match.
                if (recordAt.getTnf() != NdefRecord.TNF_MIME_MEDIA) {
                    break done;
                }
                // MIME type names are ASCII, so the record's type bytes are decoded as US-ASCII
                // before they are compared.
                String str = new String(recordAt.getType(), StandardCharsets.US_ASCII);
                state = counter;
                next = (state & 0x5b) + (0x5b | state);
                branchState = next % 128;
                if (TextUtils.isEmpty(str)) {
                    break done;
                }
                next = counter + 81;
                branchState = next % 128;
                if (next % 2 != 0) {
                    mimeSpan.mimeType.equals(str.toLowerCase(Locale.US));
                    throw null;
                }
                // Both sides are lowercased, so "Text/Plain" on the tag matches a span created
                // with "text/plain".
                if (!mimeSpan.mimeType.equals(str.toLowerCase(Locale.US))) {
                    break done;
                }
                // Routes the matching record's payload through dispatch to startMimeActivity.
                mimeSpan.deliver(context, recordAt.getPayload());
                state = counter;
                x = state & 0x2d;
                y = (state | 0x2d) & ~x;
                z = -(-(x << 1));
                next = (y ^ z) + ((y & z) << 1);
                branchState = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return null;
            } catch (XmlPullParserException | FormatException e) {
                Log.e("MimeSpan", "onClick error", e);
                state = counter;
                next = ((state ^ 0x4f | state & 0x4f) << 1) - (~state & 0x4f | state & ~0x4f);
                branchState = next % 128;
            }
        }
        // Shared exit for every break and for the catch. The click ends without launching
        // anything.
        state = branchState;
        x = state ^ 0x2d;
        y = -(-((state & 0x2d) << 1));
        next = (x ^ y) + ((y & x) << 1);
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    private static Object startMimeActivity(Object[] args) {
        MimeSpan mimeSpan = (MimeSpan) args[0];
        Context context = (Context) args[1];
        byte[] bArr = (byte[]) args[2];
        // Tries an NDEF discovery intent first, so apps registered for this MIME type can handle
        // the payload.
        Intent intent = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        int state = counter;
        int x = state & 0x1d;
        int y = -(-(state ^ 0x1d | x));
        int next = (x ^ y) + ((y & x) << 1);
        branchState = next % 128;
        // Opens the receiving activity as its own document task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // The payload travels as a raw byte array under EXTRA_STREAM, not as a URI.
        intent.putExtra(Intent.EXTRA_STREAM, bArr);
        state = counter;
        next = (state ^ 0x41) + ((state & 0x41) << 1);
        branchState = next % 128;
        boolean even = next % 2 == 0;
        intent.setType(mimeSpan.mimeType);
        try {
            context.startActivity(intent);
            if (!even) {
                throw null;
            }
            next = counter + 39;
            branchState = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return null;
        } catch (ActivityNotFoundException e) {
            // No handler for the MIME type: fall back to a plain send.
        }
        // Reuses the same intent, with its type, flags and payload extra, and changes only the
        // action to a generic send.
        intent.setAction(Intent.ACTION_SEND);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Neither intent found a handler, so the user is told that no installed app handles
            // this MIME type.
            ToastHelper.dispatch(new Object[]{context, Integer.valueOf(R.string.toast_no_app_installed_mime)},
                    1340188267, -1340188260, R.string.toast_no_app_installed_mime);
        }
        return null;
    }

    @Override
    public final void onClick(View view) {
        // Packs this span and the tapped view. dispatch then resolves this key pair to the click
        // handler.
        dispatch(new Object[]{this, view}, -1494238078, 1494238078, System.identityHashCode(this));
    }

    private void deliver(Context context, byte[] bArr) {
        // Packs the span, context and payload in the order startMimeActivity reads them from args.
        dispatch(new Object[]{this, context, bArr}, -2054453811, 2054453812, System.identityHashCode(this));
    }
}
