/*
 * Accepts folders, so the chooser can browse into them, and files whose names end with one of the
 * listed extensions, compared in lower case.
 */
package calypso.Network.SoftwareUpgrades;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter of DlgSoftwareUpgrade: folders and the upgrade archives (.tar, and the
 * extensions added to it).
 */
public class SoftwareUpgradeFileFilter extends FileFilter {

    private Vector extensions = new Vector();

    public SoftwareUpgradeFileFilter() {
        addExtension("tar");
    }

    public void addExtension(String extension) {
        // Stored with the dot and in lower case; accept lower-cases the file name too, so
        // "UPGRADE.TAR" matches ".tar".
        extensions.add("." + extension.toLowerCase());
    }

    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String name = f.getName().toLowerCase();
        for (int i = 0; i < extensions.size(); i++) {
            if (name.endsWith((String) extensions.get(i))) {
                return true;
            }
        }
        return false;
    }

    public String getDescription() {
        return "Software Upgrade " + extensions;
    }
}
