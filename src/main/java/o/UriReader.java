/*
 * Reads the whole content of an Android Uri into a ByteArrayOutputStream. When the Uri is null or
 * cannot be opened or read, it shows a toast and returns null. Each typed wrapper packs its
 * arguments into an Object array and calls dispatch with a fixed key pair and a time-based third
 * value, and dispatch routes the call to one implementation. readUriBytes opens a ContentResolver
 * stream for the content scheme or a FileInputStream on the path for the file scheme, then has the
 * stream copied byte by byte. All implementations rewrite the two shared static counters as they
 * go.
 */
package o;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.ralvelor.taginfo.R;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class UriReader {

    /**
     * Shared counter that the implementations rewrite as a remainder modulo 128 of mixed bit
     * arithmetic. Several branches test whether the new value is even or odd.
     */
    private static int guard;
    private static int sequence = 1;

    /**
     * Takes a Context in args[0] and a Uri in args[1]. Returns the filled ByteArrayOutputStream,
     * or null once a toast has explained the failure.
     */
    private static Object readUriBytes(Object[] args) {
        Context ctx = (Context) args[0];
        Uri uri = (Uri) args[1];
        int i = 2 % 2;
        int i2 = sequence;
        int i3 = i2 | 73;
        int i4 = (i3 << 1) - (i3 & ~(i2 & 73));
        guard = i4 % 128;
        // A null Uri only shows the no-file toast, and the method returns null without touching
        // any stream.
        if (uri == null) {
            int i5 = ((i2 & -92) | (~i2 & 91)) + ((i2 & 91) << 1);
            guard = i5 % 128;
            if (i5 % 2 != 0) {
                ToastHelper.dispatch(new Object[] {ctx, Integer.valueOf(R.string.toast_no_file_error)}, 1340188267, -1340188260, R.string.toast_no_file_error);
                int i6 = 3 / 0;
            } else {
                ToastHelper.dispatch(new Object[] {ctx, Integer.valueOf(R.string.toast_no_file_error)}, 1340188267, -1340188260, R.string.toast_no_file_error);
            }
            int i7 = sequence;
            int i8 = (((i7 ^ 46) + ((i7 & 46) << 1)) - 1) % 128;
            guard = i8;
            int i9 = i8 % 2;
            return null;
        }
        // The scheme is compared as "content".equals(scheme), so a null scheme cannot throw here.
        // It falls to the last else branch, leaving openStream null, and the caller then gets the
        // read-error toast.
        String scheme = uri.getScheme();
        InputStream openStream = null;
        try {
            // Content Uris must go through the ContentResolver, because they carry no usable file
            // path.
            if ("content".equals(scheme)) {
                int i10 = guard;
                int i11 = i10 & 13;
                int i12 = (i10 ^ 13) | i11;
                int i13 = ((i11 | i12) << 1) - (i12 ^ i11);
                sequence = i13 % 128;
                if (i13 % 2 != 0) {
                    openStream = openStream(ctx, uri);
                } else {
                    openStream(ctx, uri);
                    Object obj = null;
                    obj.hashCode();
                    throw null;
                }
                int i14 = guard + 74;
                int i15 = ~i14 + (i14 << 1);
                sequence = i15 % 128;
            } else if ("file".equals(scheme)) {
                int i10 = guard;
                int i11 = (((i10 ^ 3) | (i10 & 3)) << 1) - ~(-((~i10 & 3) | (i10 & ~3))) - 1;
                sequence = i11 % 128;
                if (i11 % 2 != 0) {
                    openStream = openFileStream(uri);
                } else {
                    openFileStream(uri);
                    Object obj = null;
                    obj.hashCode();
                    throw null;
                }
            } else {
                int i10 = sequence;
                int i11 = (i10 | 7) << 1;
                int i12 = -((~i10 & 7) | (i10 & ~7));
                int i13 = (i11 ^ i12) + ((i12 & i11) << 1);
                guard = i13 % 128;
            }
        } catch (FileNotFoundException e) {
            ToastHelper.dispatch(new Object[] {ctx, Integer.valueOf(R.string.toast_file_open_error)}, 1340188267, -1340188260, R.string.toast_file_open_error);
            return null;
        } catch (SecurityException e2) {
            ToastHelper.dispatch(new Object[] {ctx, Integer.valueOf(R.string.toast_file_permission_error)}, 1340188267, -1340188260, R.string.toast_file_permission_error);
            return null;
        } catch (Exception e3) {
            // Only this generic case logs the exception message before its toast.
            Log.v("TI_ReadFile", "Exception: " + e3.getMessage());
            ToastHelper.dispatch(new Object[] {ctx, Integer.valueOf(R.string.toast_file_access_error)}, 1340188267, -1340188260, R.string.toast_file_access_error);
            return null;
        }
        // Reached for any scheme other than content or file, or when the ContentResolver returned
        // no stream.
        if (openStream == null) {
            int i15 = sequence;
            int i16 = (i15 ^ 119) + ((i15 & 119) << 1);
            guard = i16 % 128;
            int i17 = i16 % 2;
            ToastHelper.dispatch(new Object[] {ctx, Integer.valueOf(R.string.toast_file_read_error)}, 1340188267, -1340188260, R.string.toast_file_read_error);
            int i18 = guard;
            int i19 = i18 ^ 51;
            int i20 = ((i18 & 51) | i19) << 1;
            int i21 = -i19;
            int i22 = ((i20 | i21) << 1) - (i20 ^ i21);
            sequence = i22 % 128;
            if (i22 % 2 == 0) {
                Object obj = null;
                obj.hashCode();
                throw null;
            }
            return null;
        }
        ByteArrayOutputStream readStream;
        // No close is needed here, because copyBytes closes the stream itself on success and on
        // failure.
        try {
            readStream = readStream(openStream);
        } catch (Exception e4) {
            ToastHelper.dispatch(new Object[] {ctx, Integer.valueOf(R.string.toast_file_read_error)}, 1340188267, -1340188260, R.string.toast_file_read_error);
            return null;
        }
        int i23 = sequence + 13;
        guard = i23 % 128;
        if (i23 % 2 != 0) {
            throw null;
        }
        return readStream;
    }

    /**
     * Takes the Uri in args[0]. A missing file raises FileNotFoundException, which sneakyThrow
     * passes on unchanged so the catch in readUriBytes can pick it out.
     */
    private static Object openFile(Object[] args) {
        try {
            Uri uri = (Uri) args[0];
            int i = 2 % 2;
            FileInputStream fileInputStream = new FileInputStream(uri.getPath());
            System.currentTimeMillis();
            System.currentTimeMillis();
            return fileInputStream;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes a Context in args[0] and a Uri in args[1]. The stream returned by openInputStream may
     * be null, and readUriBytes checks for that.
     */
    private static Object openContent(Object[] args) {
        try {
            Context context = (Context) args[0];
            Uri uri = (Uri) args[1];
            int i = 2 % 2;
            int i2 = sequence;
            int i3 = i2 ^ 121;
            guard = (((((i2 & 121) | i3) << 1) - ~(-i3)) - 1) % 128;
            InputStream openInputStream = context.getContentResolver().openInputStream(uri);
            int i4 = sequence;
            int i5 = i4 & 125;
            guard = (((i4 | 125) & ~i5) + (i5 << 1)) % 128;
            return openInputStream;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Routes a call to one of the implementations above, chosen by the key arguments.
    public static Object dispatch(Object[] objArr, int key, int check, int salt) {
        int notKey = ~key;
        // The arithmetic on key, check and salt yields the case number. Any result other than 1, 2
        // or 3 selects readUriBytes.
        switch (key * 273 + check * -271 + ((~(~check | notKey | ~salt)) | (~(key | check | salt))) * -272 + ((~(notKey | salt)) | (~(notKey | check))) * -272 + ((~(key | salt)) | check) * 272) {
            case 1:
                return copyBytes(objArr);
            case 2:
                return openContent(objArr);
            case 3:
                return openFile(objArr);
            default:
                return readUriBytes(objArr);
        }
    }

    /**
     * Copies the InputStream in args[0] one byte at a time until read returns -1, then closes it.
     * For example, a 3-byte stream gives three writes, then -1 ends the loop and the output holds
     * 3 bytes. An empty stream gives an empty output.
     */
    private static Object copyBytes(Object[] args) {
        try {
            InputStream inputStream = (InputStream) args[0];
            int i = 2 % 2;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int read;
            // If the first read fails, the stream is closed before the throwable is rethrown, so
            // it is never left open.
            try {
                read = inputStream.read();
            } catch (Throwable th) {
                inputStream.close();
                throw th;
            }
            int i2 = guard;
            int i3 = i2 ^ 37;
            int i4 = ((i2 & 37) | i3) << 1;
            int i5 = -i3;
            sequence = ((i4 & i5) + (i4 | i5)) % 128;
            while (read != -1) {
                int i6 = sequence;
                guard = ((i6 ^ 43) + ((i6 & 43) << 1)) % 128;
                // A failure in write or read inside the loop also closes the stream before
                // rethrowing.
                try {
                    byteArrayOutputStream.write(read);
                    read = inputStream.read();
                } catch (Throwable th) {
                    inputStream.close();
                    throw th;
                }
                int i7 = sequence;
                guard = (((i7 | 55) << 1) - (i7 ^ 55)) % 128;
            }
            inputStream.close();
            int i8 = sequence;
            int i9 = i8 & 29;
            int i10 = (i8 ^ 29) | i9;
            int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
            guard = i11 % 128;
            if (i11 % 2 != 0) {
                Object obj = null;
                obj.hashCode();
                throw null;
            }
            return byteArrayOutputStream;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Public entry point. It returns null on every handled failure, so callers must check the
     * result before using it.
     */
    public static ByteArrayOutputStream readUri(Context context, Uri uri) {
        return (ByteArrayOutputStream) dispatch(new Object[] {context, uri}, -666698713, 666698713, (int) System.currentTimeMillis());
    }

    /**
     * The salt comes from the current time, so it differs between calls. Only key and check are
     * fixed per wrapper.
     */
    private static ByteArrayOutputStream readStream(InputStream inputStream) {
        return (ByteArrayOutputStream) dispatch(new Object[] {inputStream}, 1861087078, -1861087077, (int) System.currentTimeMillis());
    }

    /**
     * Declares FileNotFoundException so that callers may catch it, although dispatch itself
     * declares nothing.
     */
    private static FileInputStream openFileStream(Uri uri) throws FileNotFoundException {
        return (FileInputStream) dispatch(new Object[] {uri}, -1854712754, 1854712757, (int) System.currentTimeMillis());
    }

    /**
     * Returns a ContentResolver stream for the context and uri, or null if the resolver gives
     * none.
     */
    private static InputStream openStream(Context context, Uri uri) throws FileNotFoundException {
        return (InputStream) dispatch(new Object[] {context, uri}, -2082395733, 2082395735, (int) System.currentTimeMillis());
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)" to satisfy the
        // compiler.
        throw (T) thrown;
    }
}
