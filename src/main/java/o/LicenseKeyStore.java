package o;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stores a licence key, as received, in a file of the app's private storage.
 */
public final class LicenseKeyStore {

    /**
     * Writes the key bytes to the named file under the app's files directory. Returns the file, or
     * null when it could not be written.
     */
    public File saveKey(Context context, byte[] key, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(key);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
