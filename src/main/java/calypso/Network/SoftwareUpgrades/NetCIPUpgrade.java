package calypso.Network.SoftwareUpgrades;

import calypso.JMSAConstants;
import calypso.Network.Dialogs.JMSAPROStringTable;
import calypso.Network.NTCInterface;
import calypso.Network.NetFTP;
import calypso.Utilities.JMSAUtility;

import java.io.File;
import java.util.Vector;

/**  This Class provides the nuclear interface to upgrade CIP. It is called by the
 * NuclearTestCalls(NTC) function.  This Class inherits NetFTP class.
 *
 * @see NetFTP
 *
 */
public class NetCIPUpgrade extends NetFTP {
    
    /**
     * Creates a new instance of NetCIPUpgrade
     */
    
    public NetCIPUpgrade(NTCInterface ntci, Vector vector, File file, int devicetype) {
        super(ntci, vector, file, devicetype);
    }
    
    /** The upgrade process is performed as follows.
     * First it creates the upgrade directory.  Next it copies the upgrade file
     * to the upgrade directory as cipupdate.tar, transfers it to each selected
     * AMS and starts the software upgrade of each selected CIP.
     *
     * @see NetFTP
     */
    public void startUpgrade() {
        if (JMSAConstants.getDebugOn()) {
            System.out.println("Calling Cip Upgrade CIP EID = " + m_Devices);
        }
        try {
            boolean status ;
            boolean failed = false ;
            // The CIP archive is not extracted; the copied file is renamed to this path and sent
            // whole.
            File CipImage = new File("./upgrade/cipupdate.tar") ;
            
            if(CreateUpgradeDir() && copyFile(upgradeFile)) {
                
                RenameFile(CipImage) ;
                
                /* Iterate throught all the selected ams boxes and upgrade each
                 * ams box */
                Vector vect = m_NTC.sortbyAMS(m_Devices) ;
                for(int i=0; i < vect.size() ; i++) {
                    
                    Vector VO = (Vector)vect.get(i) ;
                    VO = (Vector)(( Vector)(VO.get(0))).get(0) ;
                    String AMSIP = (String)VO.get(1) ;
                    long AMSEID = new Long((String)VO.get(0)).longValue() ;
                    
                    if(m_NTC.getOperationCancel()) {
                        cleanup(upgradeFile) ;
                        break ;
                    }
                    
                    Results.add(JMSAPROStringTable.getString(98) +                    JMSAUtility.getHex(AMSEID + "") + " " + AMSIP) ;
                    m_NTC.currentStatus(Results) ;
                    
                    /* send the file for upgrading to AMS*/
                    status = FileTransfer(AMSEID, AMSIP, upgradeFile) ;
                    
                    // If the transfer fails, the CIPs of this AMS are skipped silently and the
                    // next AMS is tried.
                    if(status) {
                        // devices of this AMS
                        Vector vect1 = (Vector)vect.get(i) ;
                        vect1 = (Vector)vect1.get(1) ;
                        
                        for(int i1 = 0; i1 < vect1.size(); i1++) {
                            
                            if(m_NTC.getOperationCancel()) {
                                cleanup(upgradeFile) ;
                                break ;
                            }
                            //get device eid
                            long CIPEID = Long.parseLong((String)vect1.get(i1)) ;
                            
                            // start the software upgrade; its result is listed per device.
                            if(!SoftwareUpgrade(CIPEID, AMSIP, AMSEID, true)) {
                                failed = true ;
                            }
                        } //for(int i1)
                        
                    }
                }//for(int i=0;i<vect.size();i++)
                
                Results.add("")    ;
                m_NTC.currentStatus(Results) ;
                
            }
            
            if (JMSAConstants.getDebugOn()) {
                System.out.println("Finished Upgrade");
            }
            // completedStatus is also reached when creating the directory or copying the file
            // fails. A device whose upgrade failed reports the run as failed (2).
            if(failed) {
                m_NTC.completedStatus(Results, 2) ;
            } else {
                m_NTC.completedStatus(Results) ;
            }
            cleanup(upgradeFile) ;
            
        }catch (Exception exception) {
            m_NTC.taskFailed() ;
        }
        
        
    }
}
