package calypso.Network.SoftwareUpgrades;

import java.io.File;

/**
 * This Class checks if file specified by the user and the devices selected in
 * the appropriate panel match.
 *
 */
public class CheckUpgradeFile {
    
    File UpgradeFile;
    
    /** Creates a new instance of CheckUpgradeFile */
    public CheckUpgradeFile() {
    }
    
    /**
     * Creates a new instance of CheckUpgradeFile
     */
    public CheckUpgradeFile(File file) {
        UpgradeFile = file;
    }
    
    /**
     * Several device types share one file name, so the switch below accepts the same file for
     * every type in a family.
     */
    public final String AMS16x64 = "kv170x.bbx";
    public final String AMS8x32 = "kv170x.bbx";
    public final String AMS4x16 = "kv170x.bbx";
    public final String AUP1Port = "kv171x.bbx";
    public final String AUP2Port = "kv171x.bbx";
    public final String AUP2PortWSk = "kv171x.bbx";
    public final String AUP4Port = "kv171x.bbx";
    public final String CIPPS2 = "samps2.bbx";
    public final String CIPSUN = "sammd8usb.bbx";
    public final String CIPUSB = "sammd8usb.bbx";
    public final String CIPSRL = "sam232.bbx";
    
    /**
     * Compare File name with Device type to see if we've got the right file.
     */
    
    public boolean DoFileAndDeviceMatch(File file, int devicetype) {
        boolean allowUpgrade = false;
        // The name is lowercased before matching, so "KV170X.BBX" matches the same as
        // "kv170x.bbx"; the constants must therefore stay lowercase.
        String FileName = file.getName().toLowerCase();
        // depending on the device type we check if the right file type used
        switch(devicetype) {
              
            case 1       : if ( FileName.equals(CIPPS2) ) {
                allowUpgrade = true;
            }
            break;
            case 2       : if ( FileName.equals(CIPSUN) ) {
                allowUpgrade = true;
            }
            break;
            case 3       : if ( FileName.equals(CIPUSB) ) {
                allowUpgrade = true;
            }
            break;
            case 4       : if ( FileName.equals(CIPSRL) ) {
                allowUpgrade = true;
            }
            break;
            case 5       : if ( FileName.equals(AMS16x64) ) {
                allowUpgrade = true;
            }
            break;
            case 6       : if ( FileName.equals(AMS8x32) ) {
                allowUpgrade = true;
            }
            break;
            case 7       : if ( FileName.equals(AMS4x16) ) {
                allowUpgrade = true;
            }
            break;
            case 8       : if ( FileName.equals(AUP1Port) ) {
                allowUpgrade = true;
            }
            break;
            case 9       : if ( FileName.equals(AUP2Port) ){
                allowUpgrade = true;
            }
            break;
            case 10      : if ( FileName.equals(AUP2PortWSk) ){
                allowUpgrade = true;
            }
            break;
            case 11      : if ( FileName.equals(AUP4Port) ){
                allowUpgrade = true;
            }
            break;
        } // End of Switch
        return allowUpgrade;
    } // End of Function
}
