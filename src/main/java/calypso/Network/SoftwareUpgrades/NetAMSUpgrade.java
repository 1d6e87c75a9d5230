/*
 * Upgrades each selected AMS box in turn. It prepares ./upgrade/, copies the upgrade file there,
 * renames it to kv170x.tar and extracts it. Then, for every AMS, it pings the box and sends one or
 * two extracted files, each followed by an upgrade command, reporting progress through m_NTC.
 * Waits are busy-wait loops on the loop and AMSloop flags, which RemindTask (30 s) and
 * PauseAMSTask (60 s) clear from Timer threads. The run ends with a finished, cancelled or failed
 * status, or with taskFailed if an exception escapes.
 */
package calypso.Network.SoftwareUpgrades;

import calypso.JMSAConstants;
import calypso.Network.Dialogs.JMSAPROStringTable;
import calypso.Network.NTCInterface;
import calypso.Network.NetFTP;
import calypso.Network.NetworkException;
import calypso.Network.Protocol.PROAMSPing;
import calypso.Network.Sockets.JMSAReqResServer;
import calypso.Utilities.JMSAUtility;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * This class upgrades AMS. It transfers the required configuration files
 *
 */
public class NetAMSUpgrade extends NetFTP {
    
    /**AMS config timer object */
    Timer timer = null;
    /**Ams Timer */
    Timer AMSTimer = null;
    /**Main Loop */
    boolean loop = true;
    /**Main Loop */
    boolean AMSloop = true;
    
    /**
     * Status codes passed to completedStatus: 0 finished, 1 cancelled, 2 failed.
     */
    private static final int STATUS_FINISHED = 0;
    private static final int STATUS_CANCELLED = 1;
    private static final int STATUS_FAILED = 2;
    
    /**
     * Creates a new instance of NetAMSUpgrade
     */
    public NetAMSUpgrade(NTCInterface ntci, Vector vector, File file, int devicetype) {
        super(ntci, vector, file,devicetype);
    }
    
    
    /**
     * This method performs the following tasks for upgrading AMS. It creates a
     * directory called upgrade, copies the upgrade file there and extracts the
     * archive.  Next it transfers the configuration files to each selected AMS
     * and starts the software upgrade.
     */
    
    public void startUpgrade() {
        
        try {
            // ans carries the result of the latest step; anyFailed remembers a failure on an
            // earlier AMS because ans is reset for each box.
            boolean ans = true ;
            boolean anyFailed = false ;
            boolean pingSuccess = false ;
            // Default of one file, replaced by the count the inherited UnzipArchive returns.
            int numfiles = 1;
            File amsConfigFile = new File("./upgrade/kv170x.tar") ;
            
            ans = CreateUpgradeDir()  ;
            if(ans) {
                ans = copyFile(upgradeFile) ;
                if (ans) {
                    // The copied upgrade file is renamed to ./upgrade/kv170x.tar before
                    // extraction.
                    RenameFile(amsConfigFile) ;
                    
                    numfiles = UnzipArchive(deviceType) ;
                    if (JMSAConstants.getDebugOn()) {
                        System.out.println("Numfiles = " + numfiles);
                    }
                    
                    /* Iterate throught all the selected ams boxes and upgrade each
                     * ams box */
                    Vector vect = m_NTC.sortbyAMS(m_Devices) ;
                    
                    // The failure check runs before ans is reset, so a failure on one AMS is
                    // recorded when the next AMS starts. For example, with three boxes where the
                    // second fails, anyFailed becomes true at i = 2. A failure on the last box is
                    // caught by the !ans test in the final status choice.
                    for(int i=0; i < vect.size() ; i++) {
                        if(!ans) {
                            anyFailed = true ;
                        }
                        ans = true ;
                        
                        // Each sortbyAMS entry holds, at element 0, a Vector whose element 0 is
                        // [EID string, IP string]. The EID is parsed as a decimal long and shown
                        // in hex; a non-numeric EID throws and ends in taskFailed.
                        Vector VO = (Vector)vect.get(i) ;
                        VO = (Vector)(( Vector)(VO.get(0))).get(0) ;
                        String AMSIP = (String)VO.get(1) ;
                        long AMSEID = new Long((String)VO.get(0)).longValue() ;
                        
                        // Cancellation is checked before each AMS; breaking here leads to the
                        // cancelled status below.
                        if(m_NTC.getOperationCancel()) {
                            break ;
                        }
                        
                        Results.add(JMSAPROStringTable.getString(98) +                        JMSAUtility.getHex(AMSEID + "") + " " + AMSIP) ;
                        m_NTC.currentStatus(Results) ;
                        
                        Results.add(JMSAPROStringTable.getString(99)) ;
                        m_NTC.currentStatus(Results) ;
                        
                        /* 1st time we send a file we ping it to see that its working
                         * ok.  when we send out the last file, ams will reboot and there
                         * will be no response from it.  */
                        for (int k = 0; k < numfiles ; k++) {
                            // k + 1 gives the 1-based number of the file about to be sent.
                            Results.add(JMSAPROStringTable.getString(100) + (k+1));
                            m_NTC.currentStatus(Results);
                            // Up to six ping attempts per file. Each failed attempt waits until
                            // its 30 s timer fires, so an unreachable box is abandoned after about
                            // three minutes.
                            for(int j=0; j<6 ; j++) {
                                loop = true ;
                                // A fresh Timer is made for every attempt because RemindTask
                                // cancels the timer it fires on, and a cancelled Timer cannot be
                                // scheduled again.
                                timer = new Timer() ;
                                
                                timer.schedule(new RemindTask(this),               30 * 1000) ;
                                if (JMSAConstants.getDebugOn()) {
                                    System.out.println("Starting Ping");
                                }
                                pingSuccess = PingAMS(AMSIP, AMSEID) ;
                                
                                if(pingSuccess) {
                                    Results.add(JMSAPROStringTable.getString(101)) ;
                                    m_NTC.currentStatus(Results) ;
                                    loop = true ;
                                    // On success the retry loop is left at once; the pending
                                    // RemindTask still fires later and clears loop.
                                    break ;
                                } else {
                                    Results.add(JMSAPROStringTable.getString(102)) ;
                                    m_NTC.currentStatus(Results) ;
                                    
                                    // Cancellation is honoured here only while pinging before the
                                    // first file. It reports the cancelled status and returns
                                    // straight away.
                                    if(!pingSuccess && k == 0) {
                                        if(m_NTC.getOperationCancel()) {
                                            Results.add("User Cancelled") ;
                                            m_NTC.currentStatus(Results) ;
                                            m_NTC.completedStatus(Results, STATUS_CANCELLED) ;
                                            return ;
                                        }
                                    }
                                    // Polls once a second until RemindTask clears loop, which
                                    // paces the next ping attempt.
                                    while(loop) {
                                        try {
                                            Thread.currentThread().sleep(1000) ;
                                        } catch (Exception ex) {
                                            //ignore interrupted exceptions
                                        }
                                    }
                                }
                            }
                            
                            // Six failed pings abort the whole run with the failed status, so any
                            // remaining AMS boxes are not attempted.
                            if(!pingSuccess) {
                                if (JMSAConstants.getDebugOn()) {
                                    System.out.println("Aborting upgrade, as we could not ping ams");
                                }
                                Results.add(JMSAPROStringTable.getTestString(107) + JMSAUtility.getHex(AMSEID + "")) ;
                                m_NTC.currentStatus(Results) ;
                                m_NTC.completedStatus(Results, STATUS_FAILED) ;
                                return ;
                            }
                            
                            /* Here it upgrades it to the new config.if more than
                             * one file is used then we only send one ams upgrade which
                             * will upgrade all the files to ams */
                            if(k==0 && pingSuccess) {
                                if (JMSAConstants.getDebugOn()) {
                                    System.out.println("Transferring file :" +                                    archivefile1.getName()) ;
                                }
                                ans = FileTransfer(AMSEID, AMSIP, archivefile1) ;
                                if (JMSAConstants.getDebugOn()) {
                                    System.out.println("Sucessfully Transferring file :" +                                    archivefile1.getName() + " : " + ans) ;
                                }
                                if(ans) {
                                    ans = SoftwareUpgrade(AMSEID, AMSIP, AMSEID, false) ;
                                    
                                } else {
                                    Results.add(JMSAPROStringTable.getTestString(134)) ;
                                    m_NTC.currentStatus(Results) ;
                                    // A failed transfer leaves the file loop with ans false, so
                                    // the next AMS or the final status records the failure.
                                    break ;
                                }
                                
                                if(ans) {
                                    
                                    // With more than one file, message 140 reports the first
                                    // stage; with a single file, message 106 reports completion
                                    // for this AMS.
                                    if(numfiles > 1) {
                                        Results.add(JMSAPROStringTable.getTestString(140)) ;
                                    } else {
                                        Results.add(JMSAPROStringTable.getTestString(106) +                                    JMSAUtility.getHex(AMSEID + "")) ;
                                    }
                                    m_NTC.currentStatus(Results) ;
                                    
                                    // The second file's ping loop starts only after this pause
                                    // ends.
                                    if(numfiles > 1) {
                                        AMSloop = true ;
                                        AMSTimer = new Timer() ;
                                        
                                        /*after the 1st file is upgraded
                                         * Pause for 60 seconds before attempting to ping again */
                                        AMSTimer.schedule(new PauseAMSTask(this),   1000 * 60) ;
                                        
                                        while(AMSloop) {
                                            try {
                                                Thread.currentThread().sleep(1000) ;
                                            } catch (Exception exc) {
                                            }
                                        }
                                        
                                        // Restored so the flag starts as true for the next wait.
                                        AMSloop = true ;
                                    }
                                } else {
                                    
                                    if(numfiles>1) {
                                        Results.add(JMSAPROStringTable.getTestString(143)
                                        + JMSAUtility.getHex(AMSEID + "")) ;
                                        
                                    } else {
                                        Results.add(JMSAPROStringTable.getTestString(107)
                                        + JMSAUtility.getHex(AMSEID + "")) ;
                                    }
                                    m_NTC.currentStatus(Results) ;
                                    
                                    // Leaving the file loop here means the second file is never
                                    // sent to this AMS after a failed first upgrade.
                                    break ;
                                } // if (ans)
                            } else if(k==1 && pingSuccess) {
                                if (JMSAConstants.getDebugOn()) {
                                    System.out.println("Transferring file :" +    archivefile2.getName()) ;
                                }
                                ans = FileTransfer(AMSEID, AMSIP, archivefile2) ;
                                if (JMSAConstants.getDebugOn()) {
                                    System.out.println("Sucessfully Transferring file :" +    archivefile2.getName() + " : " + ans) ;
                                }
                                if(ans) {
                                    // The second stage passes true as the last SoftwareUpgrade
                                    // argument, unlike the first stage.
                                    ans = SoftwareUpgrade(AMSEID, AMSIP, AMSEID, true) ;
                                }  else {
                                    Results.add(JMSAPROStringTable.getTestString(134)) ;
                                    m_NTC.currentStatus(Results) ;
                                    break ;
                                }
                                
                                if(ans) {
                                    Results.add(JMSAPROStringTable.getTestString(141)) ;
                                    Results.add(JMSAPROStringTable.getTestString(106) +                                JMSAUtility.getHex(AMSEID + "")) ;
                                    m_NTC.currentStatus(Results) ;
                                    
                                } else {
                                    Results.add(JMSAPROStringTable.getTestString(144)
                                    + JMSAUtility.getHex(AMSEID + "")) ;
                                    m_NTC.currentStatus(Results) ;
                                    
                                    break ;
                                } // if (ans)
                            } // if (k==0)
                        } //for(int k)
                    } // for(int i)
                } // if (ans)
            } // if (ans)
            
            // Cancellation takes priority over failure when choosing the final status; a failure
            // on any AMS box reports the run as failed.
            if(m_NTC.getOperationCancel()) {
                // Status codes 1, 2 and 0 are sent here; an early return inside the loop has
                // already reported its own status.
                m_NTC.completedStatus(Results, STATUS_CANCELLED) ;
            } else if(!ans || anyFailed) {
                m_NTC.completedStatus(Results, STATUS_FAILED) ;
            } else {
                m_NTC.completedStatus(Results, STATUS_FINISHED) ;
            }
            
            /* cleanup temporary files */
            cleanup(upgradeFile) ;
            cleanup(archivefile1) ;
            cleanup(archivefile2) ;
            
        } catch(Exception exception) {
            // Any exception, such as a malformed EID or an unexpected list shape, ends with
            // taskFailed instead of a completed status.
            if (JMSAConstants.getDebugOn()) {
                System.out.println("Task Fail Error : " + exception.toString()) ;
            }
            m_NTC.taskFailed() ;
        }
        
    }
    
    /** Ping AMS and see if it responds
     */
    
    private boolean PingAMS(String AMSIP, long AMSEID) {
        // Sends one ping carrying the AMS EID through JMSAReqResServer to the AMS IP on port 9734.
        // It returns true only if a reply arrives, parses uncorrupted, and its source EID equals
        // the expected EID.
        PROAMSPing pktPing = new PROAMSPing(AMSEID) ;
        PROAMSPing PktACK = null ;
        try {
            if (JMSAConstants.getDebugOn()) {
                System.out.println( "Ping to IP :" + AMSIP) ;
                System.out.println( "Ping to EID :" + AMSEID) ;
            }
            byte[] AMSPing = pktPing.getMessageBytes() ;
            
            byte[] AMSACK = new JMSAReqResServer().startTask(10,                      AMSPing, 2000, AMSIP, 9734) ;
            
            // A null reply leaves PktACK null, which counts as a failed ping below.
            if(AMSACK != null) {
                PktACK = new PROAMSPing(AMSACK) ;
            }
        } catch(NetworkException pktEx) {
            // Network errors are treated as a failed ping rather than passed up, so the caller's
            // retry loop keeps control.
            return false ;
        }
        
        /* compare if the EID s are same */
        if(PktACK != null && !(PktACK.isCorrupted())) {
            long ackEID = PktACK.getSourceEID() ;
            if (JMSAConstants.getDebugOn()) {
                System.out.println( "Ping returned EID:" + ackEID) ;
            }
            // A reply from a box with a different EID is treated as a failure, not as success.
            if(AMSEID == ackEID) {
                return true ;
            }
        }
        if (JMSAConstants.getDebugOn()) {
            System.out.println("Ping Failed") ;
        }
        return false ;
    }
    
    /**
     * Timertask to wait for 30 seconds.
     */
    static class RemindTask extends TimerTask {
        
        private final NetAMSUpgrade main ;
        
        RemindTask(NetAMSUpgrade main) {
            this.main = main ;
        }
        
        public void run () {
            /* Stop this timer */
            main.timer.cancel() ;
            
            /* Exit loop */
            main.loop = false ;
        }
    }
    
    /**
     * Timertask to wait for 60 seconds.
     */
    static class PauseAMSTask extends TimerTask {
        private final NetAMSUpgrade main ;
        
        PauseAMSTask(NetAMSUpgrade main) {
            this.main = main ;
        }
        
        public void run() {
            /* Stop this timer */
            main.AMSTimer.cancel() ;
            /* Exit loop */
            main.AMSloop = false ;
        }
    }
}
