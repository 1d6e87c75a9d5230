/*
 * Upgrades the AUP devices attached to each selected AMS. It prepares ./upgrade/, copies the
 * upgrade file there, renames it to kv171x.tar and extracts it. For every AUP of every AMS, each
 * extracted stage is renamed to ./upgrade/AUP.IMG and sent to the AMS, then SoftwareUpgrade is
 * issued with the AUP's EID. Progress goes through currentStatus and completion through
 * completedStatus without a code. Any exception ends in taskFailed.
 */
package calypso.Network.SoftwareUpgrades;

import calypso.JMSAConstants;
import calypso.Network.Dialogs.JMSAPROStringTable;
import calypso.Network.NTCInterface;
import calypso.Network.NetFTP;
import calypso.Utilities.JMSAUtility;

import java.io.File;
import java.util.Vector;

/**This class provides the nuclear interface to upgrade AUP. It is called by the
 * the NuclearTestCalls(NTC).  This Class inherits NetFTP class and overrides the
 * startUpgrade method.  It is responsible for upgrading the selected AUP.
 *
 * @see NetFTP
 */
public class NetAUPUpgrade extends NetFTP {
    
    public NetAUPUpgrade(NTCInterface ntci, Vector vector, File file, int devicetype) {
        super(ntci, vector, file, devicetype);
    }
    
    /** The upgrade process is performed in the following manner.
     * 1. Create a new upgrade directory.
     * 2. Copy the upgrade file there and extract the archive.
     * 3. For each extracted file, transfer AUP.IMG to the AMS and upgrade
     *    each selected AUP.
     * @see NetFTP
     */
    public void startUpgrade() {
        
        try{
            boolean ans = true ;
            // Stays 0 unless UnzipArchive returns a count; with 0 no file is sent and no upgrade
            // is issued.
            int numfiles = 0 ;
            File ImageFile = null;
            File appImageFile = null;
            File appFile = null;
            File bootFile = null;
            File AupupgradeDir = new File("./upgrade/kv171x.tar") ;
            
            // The && means copyFile runs only if the directory was created. If either step fails,
            // no completed status is sent and only the cleanup below runs.
            if(CreateUpgradeDir() && copyFile(upgradeFile)) {
                
                RenameFile(AupupgradeDir)   ;
                
                numfiles = UnzipArchive(deviceType) ;
                
                /* Iterate throught all the selected ams boxes and upgrade each
                 * aup box */
                Vector vect = m_NTC.sortbyAMS(m_Devices) ;
                
                for(int i = 0; i < vect.size() ; i++) {
                    Vector VO = (Vector)vect.get(i) ;
                    // Same layout as the AMS upgrade: element 0 of the group leads to [EID string,
                    // IP string] for the AMS.
                    VO = (Vector)(( Vector)(VO.get(0))).get(0) ;
                    String AMSIP = (String)VO.get(1) ;
                    long AMSEID = new Long((String)VO.get(0)).longValue() ;
                    
                    // Cancellation before an AMS removes the temporaries made so far and stops the
                    // whole loop.
                    if(m_NTC.getOperationCancel()) {
                        cleanup(ImageFile) ;
                        cleanup(appImageFile) ;
                        cleanup(upgradeFile) ;
                        
                        break ;
                    }
                    
                    Results.add(JMSAPROStringTable.getString(98) +                    JMSAUtility.getHex(AMSEID+ "") + " " + AMSIP) ;
                    m_NTC.currentStatus(Results) ;
                    
                    // devices of this AMS
                    Vector vect1 = (Vector)vect.get(i) ;
                    // Element 1 of each group is the Vector of decimal EID strings of the AUPs
                    // behind this AMS.
                    vect1 = (Vector)vect1.get(1) ;
                    
                    for(int i1 = 0; i1 < vect1.size(); i1++) {
                        // Cancellation here only leaves this AMS's device loop; the outer loop
                        // then sees the same flag and stops.
                        if(m_NTC.getOperationCancel()) {
                            cleanup(upgradeFile) ;
                            break ;
                        }
                        
                        //get device eid
                        long AUPEID = Long.parseLong((String)vect1.get(i1)) ;
                        
                        // The image is renamed and transferred again for every AUP, so an AMS with
                        // three AUPs receives each file three times.
                        for(int k = 0; k < numfiles ; k++) {
                            
                            
                            /* send the file for upgrading */
                            if(k == 0) {
                                // Stage 0 and every later stage both reuse the path
                                // ./upgrade/AUP.IMG; k is passed to the two-argument RenameFile to
                                // select the stage.
                                ImageFile = new File("./upgrade/AUP.IMG") ;
                                
                                RenameFile(ImageFile, k) ;
                                // The transfer result is not checked; only the SoftwareUpgrade
                                // result below decides success.
                                FileTransfer(AMSEID, AMSIP, ImageFile) ;
                                
                                bootFile = new File("./upgrade/aupboot") ;
                                RenameFile(bootFile, k) ;
                            } else {
                                appImageFile   = new File("./upgrade/AUP.IMG") ;
                                RenameFile(appImageFile, k) ;
                                
                                FileTransfer(AMSEID, AMSIP, appImageFile) ;
                                appFile = new File("./upgrade/aupapp") ;
                                RenameFile(appFile, k) ;
                            } //  if(k == 0)
                            
                            // The AUP's own EID is the upgrade target, routed through the AMS IP
                            // and EID.
                            ans = SoftwareUpgrade(AUPEID, AMSIP, AMSEID,  false) ;
                            
                            if (ans) {
                                // With several files, messages 140/141 (success) and 143/144
                                // (failure) mark the first stage versus later stages. With one
                                // file, messages 106 and 107 carry the AMS EID in hex.
                                if(numfiles > 1) {
                                    if(k == 0) {
                                        Results.add(JMSAPROStringTable.getTestString(140)) ;
                                    } else {
                                        Results.add(JMSAPROStringTable.getTestString(141)) ;
                                    }
                                } else {
                                    Results.add(JMSAPROStringTable.getTestString(106) +                                JMSAUtility.getHex(AMSEID + "")) ;
                                }
                                
                                m_NTC.currentStatus(Results) ;
                            }else {
                                if(numfiles > 1) {
                                    if(k == 0) {
                                        Results.add(JMSAPROStringTable.getTestString(143)
                                        + JMSAUtility.getHex(AMSEID + "")) ;
                                        
                                    } else {
                                        Results.add(JMSAPROStringTable.getTestString(144)
                                        + JMSAUtility.getHex(AMSEID + "")) ;
                                    }
                                    
                                }else {
                                    Results.add(JMSAPROStringTable.getTestString(107)
                                    + JMSAUtility.getHex(AMSEID + "")) ;
                                }
                                
                                m_NTC.currentStatus(Results) ;
                            } // if (ans)
                            
                            // A failure stops the remaining stages for this AUP only; the next AUP
                            // is still upgraded.
                            if(!ans) {
                                break ;
                            } //if(!ans)
                        } // for(int k)
                    } // for(int i1)
                } // for(int i)
                
                // Reported without a status code even when some upgrades failed.
                m_NTC.completedStatus(Results) ;
            }
            
            // Runs after completion and also when directory creation or the copy failed.
            cleanup(upgradeFile) ;
            cleanup(ImageFile) ;
            cleanup(appImageFile) ;
            cleanup(bootFile) ;
            cleanup(appFile) ;
            
        }catch (Exception exception) {
            // Any exception, such as a non-numeric EID, skips completedStatus and the cleanup
            // above.
            m_NTC.taskFailed() ;
            if (JMSAConstants.getDebugOn()) {
                System.out.println(exception.toString()) ;
            }
        }
        
    }
}
