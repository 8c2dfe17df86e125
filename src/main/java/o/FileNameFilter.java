/*
 * Accepts names ending in "." plus the extension, and also any directory, so the dialog shows
 * matching files and folders to enter; a null extension accepts every name.
 */
package o;

import java.io.File;
import java.io.FilenameFilter;

final class FileNameFilter implements FilenameFilter {

	private FileChooser owner;
	private String extension;
	
	FileNameFilter(FileChooser owner, String extension) {
		this.owner = owner;
		this.extension = extension;
	}
	
	@Override
	public boolean accept(File dir, String name) {
		boolean fileOK = true;
		File file = new File(dir, name);
		if (extension != null) {
			// With "xml", "tags.xml" passes but "tags.XML" does not, since the match is
			// case-sensitive.
			fileOK = name.endsWith(new StringBuilder(".").append(extension).toString());
		}
		// directories stay visible so that the user can navigate
		if (!fileOK) {
			fileOK = file.isDirectory();
		}
		return fileOK;
	}
}
