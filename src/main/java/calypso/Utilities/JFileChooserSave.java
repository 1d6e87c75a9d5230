/*
 * File chooser that ignores a null or directory selection, so the earlier selection stays in
 * place.
 */
package calypso.Utilities;

import java.io.File;

import javax.swing.JFileChooser;

public class JFileChooserSave extends JFileChooser {

	public void setSelectedFile(File file) {
		if (!(file == null || file.isDirectory())) {
			super.setSelectedFile(file);
		}
	}

}
