/*
 * Extracts a tar archive from the file given at construction into ./upgrade/ through TarArchive,
 * and hands back the list that extraction returns.
 */
package calypso.Network.SoftwareUpgrades;

import calypso.Network.SoftwareUpgrades.TarExtraction.TarArchive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class JMSAUpgradeFileZip {
    
    public File toBeUnzipped;
    final int BUFFER = 2048;
    
    /**
     * Instantiates a new JMSAUpgradeFileZip
     */
    public JMSAUpgradeFileZip(File file) {
        this.toBeUnzipped = file;
    }
    
    /**
     * Method to extract the archive into the upgrade directory.
     * @return the list returned by the tar extraction
     * @throws java.lang.Exception
     */
    
    public ArrayList Unzip() throws Exception {
        FileInputStream fin = null;
        try {
            File dir = new File("./upgrade/");
            TarArchive tararch = null;
            fin = new FileInputStream(toBeUnzipped);
            tararch = new TarArchive(fin);
            ArrayList list = tararch.extractContents(dir);
            fin.close();
            return list;
            
        } catch (Exception exception) {
            // On any failure the stream is closed, with close errors ignored. A new plain
            // Exception carrying only the original message is then thrown, so the caller does not
            // get the original exception type or stack trace.
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch(IOException io) {
            }
            throw new Exception(exception.getMessage());
        }
    }
}
