package o;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** Lists the file names of its arguments; a pick goes to the listener of its provider. */
public class FileChooserDialog extends DialogFragment {
    /** Gives the listener that gets the picked item. */
    public interface ListenerProvider {
        DialogInterface.OnClickListener getCancelListener();
    }

    private ListenerProvider provider;

    // 2 sets the provider: {dialog, provider}.
    public static Object dispatch(Object[] args, int a, int b, int c) {
        if (a + b == 2) {
            ((FileChooserDialog) args[0]).provider = (ListenerProvider) args[1];
        }
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] files = requireArguments().getStringArray("TI_ChooseFilefiles");
        DialogInterface.OnClickListener listener = provider != null ? provider.getCancelListener() : null;
        return new AlertDialog.Builder(requireActivity())
                .setItems(files != null ? files : new String[0], listener)
                .create();
    }
}
