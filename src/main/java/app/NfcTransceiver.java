/*
 * Sends a command to an NFC tag over NfcA or IsoDep and returns the tag's reply, logging the sent
 * and received bytes as formatted strings under one log tag. The public entry points pack the tag
 * object and the data into an Object array and pass dispatch two numbers whose sum picks the
 * implementation. Both implementations change the static counters sequenceA and sequenceB, which
 * keep their values between calls and are reduced modulo 128. Any failure, including the checked
 * IOException from the tag's transceive, leaves through sneakyThrow as the same throwable.
 */
package app;

import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.util.Log;

import java.io.IOException;

import util.ByteFormatter;

public final class NfcTransceiver {
    private static String TAG = "TXW";
    /**
     * Every update reduces modulo 128, so both counters stay in 0..127; sequenceB starts at 0 and
     * only the IsoDep path writes it.
     */
    private static int sequenceA = 1;
    private static int sequenceB = 0;

    public static Object dispatch(Object[] inputs, int a, int b, int c) {
        // The expression always evaluates to a + b: 1 selects NfcA, anything else IsoDep.
        switch ((a * -183) + (b * -183) + ((~((~a | ~c) | b) | ~((~c | ~b) | a)) * -184) + ((~(~c | ~b) | (~(~a | ~b) | ~(~a | ~c))) * 184) + ((a | b) * 184)) {
            // transceive passes -1464699519 and 1464699520, which sum to 1, so it reaches the NfcA
            // path.
            case 1:
                return transceiveNfcAImpl(inputs);
            default:
                // transceiveIsoDep passes -208394289 and 208394289, which sum to 0, so it lands
                // here.
                return transceiveIsoDepImpl(inputs);
        }
    }

    /**
     * Expects args[0] to be an IsoDep and args[1] the command bytes; a wrong type fails the cast,
     * and that exception is rethrown unchanged.
     */
    private static Object transceiveIsoDepImpl(Object[] args) {
        try {
            IsoDep isoDep = (IsoDep) args[0];
            byte[] data = (byte[]) args[1];
            int remainder = 2 % 2;
            String str = TAG;
            StringBuilder sendMessage = new StringBuilder().append("=Sending: ");
            // (x & 51) + (x | 51) equals x + 51, so from the starting sequenceB of 0 this sets
            // sequenceA to 51.
            sequenceA = ((sequenceB & 51) + (sequenceB | 51)) % 128;
            sendMessage.append((String) ByteFormatter.dispatch(new Object[]{data}, 260983819, -260983805, (int) System.currentTimeMillis()));
            // Likewise sequenceB becomes sequenceA + 87 modulo 128, here 138 % 128 = 10; the net
            // step of 10 per send keeps sequenceB even.
            sequenceB = ((sequenceA & 87) + (sequenceA | 87)) % 128;
            Log.d(str, sendMessage.toString());
            try {
                // Blocking exchange with the tag; its IOException, like a failure while formatting
                // the reply, goes to the catch below, which logs and rethrows it.
                byte[] response = isoDep.transceive(data);
                String str2 = TAG;
                StringBuilder receiveMessage = new StringBuilder().append("=Received: ");
                // step is sequenceB + 29, here 10 + 29 = 39; while sequenceB is even, as these
                // updates keep it, step is odd and the block below is not entered.
                int step = (sequenceB & 29) + (sequenceB | 29);
                sequenceA = step % 128;
                if (step % 2 == 0) {
                    receiveMessage.append((String) ByteFormatter.dispatch(new Object[]{response}, 260983819, -260983805, (int) System.currentTimeMillis()));
                    // Always throws; handled below as a receive error.
                    Object obj = null;
                    obj.hashCode();
                }
                Log.d(str2, receiveMessage.append((String) ByteFormatter.dispatch(new Object[]{response}, 260983819, -260983805, (int) System.currentTimeMillis())).toString());
                // ((x | 109) << 1) - (x ^ 109) also equals x + 109, so sequenceB becomes 39 + 109
                // = 148 % 128 = 20, again even.
                sequenceB = (((sequenceA | 109) << 1) - (sequenceA ^ 109)) % 128;
                return response;
            } catch (Exception e) {
                Log.e(TAG, "Error receiving data");
                e.printStackTrace();
                throw e;
            }
        } catch (Throwable t) {
            // transceive throws the checked IOException, and sneakyThrow lets it reach callers of
            // transceive and transceiveIsoDep; transceiveIsoDep declares it.
            throw sneakyThrow(t);
        }
    }

    /**
     * Same contract as the IsoDep path but with an NfcA in args[0]; this path writes only
     * sequenceA and leaves sequenceB as it is.
     */
    private static Object transceiveNfcAImpl(Object[] args) {
        try {
            NfcA nfcA = (NfcA) args[0];
            byte[] data = (byte[]) args[1];
            int remainder = 2 % 2;
            String str = TAG;
            StringBuilder sendMessage = new StringBuilder().append("=Sending: ");
            // With sequenceB even, sequenceB + 107 is odd, so the block below is skipped; from 0,
            // sequenceA becomes 107.
            sequenceA = (sequenceB + 107) % 128;
            if ((sequenceB + 107) % 2 == 0) {
                Log.d(str, sendMessage.append((String) ByteFormatter.dispatch(new Object[]{data}, 260983819, -260983805, (int) System.currentTimeMillis())).toString());
                Object obj = null;
                obj.hashCode();
            }
            Log.d(str, sendMessage.append((String) ByteFormatter.dispatch(new Object[]{data}, 260983819, -260983805, (int) System.currentTimeMillis())).toString());
            byte[] response;
            String str2;
            StringBuilder receiveMessage;
            try {
                // Only the exchange and the reply log are wrapped, so a failure in either is
                // logged as a receive error before it is rethrown; the send log above is not
                // wrapped.
                response = nfcA.transceive(data);
                str2 = TAG;
                receiveMessage = new StringBuilder().append("=Received: ");
            } catch (Exception e) {
                Log.e(TAG, "Error receiving data");
                e.printStackTrace();
                throw e;
            }
            // ((x | 31) << 1) - (x ^ 31) equals x + 31.
            sequenceA = (((sequenceB | 31) << 1) - (sequenceB ^ 31)) % 128;
            try {
                Log.d(str2, receiveMessage.append((String) ByteFormatter.dispatch(new Object[]{response}, 260983819, -260983805, (int) System.currentTimeMillis())).toString());
            } catch (Exception e) {
                Log.e(TAG, "Error receiving data");
                e.printStackTrace();
                throw e;
            }
            // (x ^ 41) + ((x & 41) << 1) equals x + 41, which is odd while sequenceB is even, so
            // the division below is not reached.
            int step = (sequenceB ^ 41) + ((sequenceB & 41) << 1);
            sequenceA = step % 128;
            if (step % 2 == 0) {
                int trap = 95 / 0;
            }
            return response;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Declares no checked exception, yet an IOException from the tag can still reach the caller
     * through sneakyThrow.
     */
    public static byte[] transceive(NfcA nfcA, byte[] data) {
        return (byte[]) dispatch(new Object[]{nfcA, data}, -1464699519, 1464699520, (int) System.currentTimeMillis());
    }

    public static byte[] transceiveIsoDep(IsoDep isoDep, byte[] data) throws IOException {
        return (byte[]) dispatch(new Object[]{isoDep, data}, -208394289, 208394289, (int) System.currentTimeMillis());
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
