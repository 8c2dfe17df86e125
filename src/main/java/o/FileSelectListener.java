/*
 * Handles a click in the chooser dialog. The clicked index selects a name from the chooser's
 * current list. A readable file is reported to the activity as a file URI. A readable directory
 * becomes the new root, and the dialog is reopened with this same listener. Missing or unreadable
 * entries only show a toast.
 */
package o;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.ralvelor.taginfo.R;

import java.io.File;

final class FileSelectListener implements
		DialogInterface.OnClickListener {

	private FileChooser owner;
	private FragmentActivity activity;
	private String extension;

	FileSelectListener(FileChooser owner, FragmentActivity activity, String extension) {
		this.owner = owner;
		this.activity = activity;
		this.extension = extension;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The index must refer to the array the dialog was built from; root /sdcard and name
		// "a.xml" give /sdcard/a.xml.
		String newPath = owner.getRootDir().getAbsolutePath()
				+ "/"
				+ owner.getFileNames()[which];
		File chosenFile = new File(newPath);
		if (chosenFile.exists() && chosenFile.canRead()) {
			if (!chosenFile.isDirectory()) {
				Uri fileUri = new Uri.Builder().scheme("file").path(newPath).build();
				try {
					((FileChooser.Callback) activity).onFileChosen(fileUri);
				} catch (ClassCastException e) {
					// The cast fails if the activity does not implement the callback; the
					// exception is rethrown with a clearer message.
					throw new ClassCastException( "Activity must implement FileChooser.Callback" );
				}
				dialog.dismiss();
			} else {
				// descend into the chosen directory and show its content
				owner.setRootDir(chosenFile);
				// The old dialog is closed, and the new one lists the chosen directory, which also
				// replaces the chooser's name list.
				dialog.dismiss();
				owner.showChooserDialog(activity.getSupportFragmentManager(), extension, this);
			}
		} else {
			// file read error
			ToastHelper.dispatch(new Object[] {activity, Integer.valueOf(R.string.toast_file_read_error)},
					1340188267, -1340188260, R.string.toast_file_read_error);
		}
	}
}
