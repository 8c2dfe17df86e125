/*
 * Lets an activity pick a file by trying three routes in turn: a system content request for XML,
 * then an external pick-file intent, then an in-app dialog listing the external storage root. The
 * dialog route keeps the current directory, the sorted name list and the click listener as shared
 * state. The click handler reads names by index from that list, so the list must be rebuilt and
 * sorted before each dialog is shown. The two intents deliver their results to the activity's
 * result handling under request codes 41 and 42.
 */
package o;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

public final class FileChooser implements FileChooserDialog.ListenerProvider {
	
	public static interface Callback {
		public void onFileChosen(Uri fileUri);
	}

	private DialogInterface.OnClickListener listener = null;
	private File rootDir = null;
	private String[] fileNames = null;


	/**
	 * Always starts with the content request for "text/xml"; the extension only matters if the
	 * fallbacks reach the in-app dialog.
	 */
	public final void pickFile(FragmentActivity activity, String extension) {
		openGetContent(activity, "text/xml", extension);
	}

	@Override
	public final DialogInterface.OnClickListener getCancelListener() {
		return listener;
	}

	private void openPicker(FragmentActivity activity, String extension) {
		// check if OI File Manager is installed:
		Intent intent = new Intent(
				"org.openintents.action.PICK_FILE");
		intent.putExtra("org.openintents.extra.TITLE", "Choose a file");
		intent.putExtra("org.openintents.extra.BUTTON_TEXT", "Open");
		// take action based whether OI File Manager is installed or not:
		try {
			// Request code 42 tells this result apart from the content request's code 41.
			activity.startActivityForResult(intent, 42);
		} catch (ActivityNotFoundException e) {
			// open alternative file picker
			prepareChooser(activity, extension);
		}
	}
	
	private void openGetContent(FragmentActivity activity, String mimeType, String extension) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType(mimeType);
		try {
			// If no app handles the request or it is refused, the pick-file intent is tried next,
			// and the dialog only if that also fails.
			activity.startActivityForResult(intent, 41);
		} catch (ActivityNotFoundException | SecurityException e) {
			// fall back to OI File Manager
			openPicker(activity, extension);
		}
	}

	private void prepareChooser(FragmentActivity activity, String extension) {
		// Each fallback to the dialog restarts browsing at the external storage root.
		rootDir = Environment.getExternalStorageDirectory();
		FragmentManager fm = activity.getSupportFragmentManager();
		DialogInterface.OnClickListener fileSelectListener = new FileSelectListener(
				this, activity, extension);
		// show dialog:
		showDialog(fm, extension, fileSelectListener);
	}

	/**
	 * Lets the listener reopen the dialog after it changes the root directory.
	 */
	void showChooserDialog(FragmentManager fm, String extension, DialogInterface.OnClickListener fileSelectListener) {
		showDialog(fm, extension, fileSelectListener);
	}
		
	private void showDialog(FragmentManager fm, String extension, DialogInterface.OnClickListener fileSelectListener){
		// fetch filename list:
		listFiles(rootDir, extension);
		// The sort is in place, so the order the dialog shows is the same order the listener uses
		// to map a clicked index back to a name.
		Arrays.sort(fileNames);
		// This listener is the one getCancelListener later returns.
		listener = fileSelectListener;
		FileChooserDialog frag = new FileChooserDialog();
		Bundle args = new Bundle();
		args.putStringArray("TI_ChooseFilefiles", fileNames);
		frag.setArguments(args);
		FileChooserDialog.dispatch(new Object[] {frag, this}, 694117984, -694117982,
				System.identityHashCode(frag));
		frag.show(fm, "fragment_choose_file");
	}
	
	private void listFiles(File rootDir, String extFilter) {
		try{
			// Creates the directory if it is missing; a refusal is ignored because the exists
			// check and the null check below cover it.
			rootDir.mkdirs();
		}catch(SecurityException ignored){}
		if ( !rootDir.exists()) {
			fileNames = new String[] {};
		}				
		FilenameFilter filter = new FileNameFilter(this, extFilter);
				
		// The filter is applied to each entry, leaving matching files and all directories.
		String[] listed = rootDir.list(filter);
		// list() returns null when the directory cannot be read
		if (listed != null) {
			fileNames = listed;
		} else {
			fileNames = new String[] {};
		}
	}
	
	File getRootDir() {
		return rootDir;
	}
	
	void setRootDir(File rootDir_) {
		this.rootDir = rootDir_;
	}
	
	String[] getFileNames() {
		return fileNames;
	}
}
