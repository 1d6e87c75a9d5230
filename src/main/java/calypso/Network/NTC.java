/*
 * Runs one long network task at a time on a background thread, and sends single protocol messages
 * straight away on the caller's thread. Each begin method, plus EncryptionOn and EncryptionOff,
 * accepts a request only when no operation is in progress. It then stores the callback, the inputs
 * and a task id. run() polls for that id, clears it, and builds the matching worker, passing this
 * object as its controller. completedStatus and taskFailed forward the result to the callback and
 * clear the in-progress flag, which frees the slot for the next request. The direct send methods
 * drop the stored callback when no task is running.
 */
package calypso.Network;

import calypso.Configuration.NetworkParameters;
import calypso.JMSAConstants;
import calypso.JMSADeviceAMS;
import calypso.JMSASerializableDatasource;
import calypso.JMSAUserInterface;
import calypso.LogEvents.JMSALogFileProperties;
import calypso.Network.Protocol.PROAUPServerSwitch;
import calypso.Network.Protocol.PROConfigureName;
import calypso.Network.Protocol.PRODeleteUser;
import calypso.Network.Protocol.PROEventName;
import calypso.Network.Protocol.PROLogoutUserFromAUP;
import calypso.Network.Protocol.PROLogoutUserFromServer;
import calypso.Network.Protocol.PRONewUser;
import calypso.Network.Protocol.PROUpdateUser;
import calypso.Network.Sockets.JMSAReqResServer;
import calypso.Network.Sockets.JMSAUDPClient;
import calypso.Network.SoftwareUpgrades.NetAMSUpgrade;
import calypso.Network.SoftwareUpgrades.NetAUPUpgrade;
import calypso.Network.SoftwareUpgrades.NetCIPUpgrade;
import calypso.NoDataException;

import java.io.File;
import java.util.Vector;

//  Description  	: Matrix Subsystem Agent network protocol implementation. *
public class NTC extends States implements Runnable, NTCInterface,
    NTCRightsInterface {
  private byte[] m_Event;
  private boolean MSAappStarted = true; //Application is open
  private NetUIInterface mCallback = null; //Call back Interface
  /**
   * Selects the worker run() starts next. 0 means nothing is pending, and run() sets it back to 0
   * before starting a worker so the same task is not started twice.
   */
  private int m_TaskID = 0; //Task ID
  /**
   * The Vector passed by the caller is stored as is, and the ping and upgrade workers read it
   * later on the run() thread.
   */
  private Vector mTaskdevices = new Vector(0); //Vector of devices for upgrade
  private File upgradeFile = null; //the file to upgrade the device with
  private NetworkDatasource Datasource;
  private NetWHOISTHEREDATA netDiscovery;
  /**
   * Picks the upgrader in run(): values 1 to 4 use NetCIPUpgrade, 5 to 7 use NetAMSUpgrade, 8 to
   * 11 use NetAUPUpgrade, and any other value starts nothing.
   */
  private int deviceType = 0; //Type of Device to be upgraded
  /**
   * Time in milliseconds of the last successful log check. It starts at 0, so the first pass of
   * run() always performs the check.
   */
  long timeCount = 0; //used to manage the EVENT log size
  /**
   * Input to the commissioning and user-database tasks (ids 7 and 22), together with isMSA.
   */
  Vector AMSList = new Vector(); //list of AMS's include port
  boolean isMSA; //is commissioning of an MSA 
  /**
   * Cleared by StopListening. run() checks it only when an outer pass finishes.
   */
  boolean listening = true; //should the comms server be listening
  private Vector temp; //temp store shared by the user and logout requests

  
  /**
   * Constructor with the NTC parameters.
   */ 
  public NTC(NetworkDatasource datasource, NetWHOISTHEREDATA netDiscovery) {
    // Datasource reaches every worker that run() builds and every AMS lookup. With the no-argument
    // constructor it stays null until setDatabaseConn is called.
    this.Datasource = datasource;
    this.netDiscovery = netDiscovery;
  }
  
  /**
   * Constructor without the NTC parameters.
   */
  public NTC() {
  }
  
  /**
   * Ping task.
   */   
  public boolean beginPing(NetUIInterface callback, Vector devices) {
    // A refused request leaves the running task's callback in place.
    //if a task is busy do nothing else start task
    if (!getOperationInProgress()) {
      // The flags change before m_TaskID is stored. If run() sees the in-progress flag while the
      // id is still 0, it sleeps one second and starts the task on its next pass.
      setOperationCancel(false);
      setOperationInProgress(true);
      setOperationDone(false);
      mCallback = callback;
      mTaskdevices = devices;
      m_TaskID = 1;
      return true;
    }
    return false;
  }

  /**
   * Interconnect test task.
   */ 
  public boolean beginInterconnectTest(NetUIInterface callback) {
    if (!getOperationInProgress()) {
      setOperationCancel(false);
      setOperationInProgress(true);
      setOperationDone(false);
      mCallback = callback;
      m_TaskID = 2;
      return true;
    }
    return false;
  }

  /**
   * Start Upgrade.
   */ 
  public boolean beginSoftwareUpgrade(NetUIInterface callback, Vector devices, File aFile, int type) {
    // This is printed before the busy check, so it also appears for refused requests.
    if(JMSAConstants.getDebugOn())System.out.println("Starting Software Upgrade Device =" + type);
    if (!getOperationInProgress()) {
      setOperationCancel(false);
      setOperationInProgress(true);
      setOperationDone(false);
      mCallback = callback;
      mTaskdevices = devices;
      upgradeFile = aFile;
      m_TaskID = 23;
      deviceType = type;
      return true;
    }
    return false;
  }

  /**
   * Start Database synchronisation.
   */ 
  public boolean beginDTDatabase(NetUIInterface callback, Vector amsList, boolean isMsaApp) {
    if (!getOperationInProgress()) {
      setOperationCancel(false);
      setOperationInProgress(true);
      setOperationDone(false);
      mCallback = callback;
      m_TaskID = 3;

      AMSList = amsList;
      isMSA = isMsaApp;
      return true;
    }
    return false;
  }

  /**
   * Start MSA Commissioning.
   */ 
  public boolean beginCommissioning(NetUIInterface callback, Vector amsList, boolean isMsaApp) {
    if (!getOperationInProgress()) {
      setOperationCancel(false);
      setOperationInProgress(true);
      setOperationDone(false);
      mCallback = callback;
      m_TaskID = 7;

      AMSList = amsList;
      isMSA = isMsaApp;
      return true;
    }
    return false;
  }

  /**
   * Auto Discovery.
   */ 
  public boolean beginDiscovery(NetUIInterface callback, NetWHOISTHEREDATA netDiscovery) {
    // The reference is replaced before the busy check, so it changes even when the method returns
    // false.
    this.netDiscovery = netDiscovery; //assign discovery object reference
    if (!getOperationInProgress()) {
      setOperationCancel(false);
      setOperationInProgress(true);
      setOperationDone(false);
      mCallback = callback;
      m_TaskID = 26;
      return true;
    }
    return false;
  }

  /**
   * Start the User Database synchronisation.
   */ 
  public boolean beginUserDatabaseSync(NetUIInterface callback, Vector amsList, boolean isMsaApp) {
    if (!getOperationInProgress()) {
      setOperationCancel(false);
      setOperationInProgress(true);
      setOperationDone(false);
      mCallback = callback;
      m_TaskID = 22;

      AMSList = amsList;
      isMSA = isMsaApp;
      return true;
    }
    return false;
  }

  /**
   * completed status, ends the current task.
   */ 
  public void completedStatus(Vector status) {
    // The callback runs while the operation is still marked in progress, so a begin call made from
    // inside the callback is refused.
    if (mCallback != null) {
      mCallback.completedStatus(status);
    }
    setOperationDone(true);
    setOperationCancel(false);
    setOperationInProgress(false);
  }
  
  
  /**
   * completed status with a type, ends the current task.
   */ 
  public void completedStatus(Vector status, int type) {
    if (mCallback != null) {
      mCallback.completedStatus(status, type);
    }
    setOperationDone(true);
    setOperationCancel(false);
    setOperationInProgress(false);
  }

  /**
   * current status.
   */ 
  public void currentStatus(Vector statusList) {
    if (mCallback != null) {
      mCallback.currentStatus(statusList);
    }
  }

  /**
   * current step status.
   */ 
  public void currentStepStatus() {
    if (mCallback != null) {
      mCallback.currentStepStatus();
    }
  }

  /**
   * completed step status.
   */ 
  public void completedStepStatus() {
    if (mCallback != null) {
      mCallback.completedStepStatus();
    }
  }

  /**
   * Only raises the cancel flag, which workers can read through getOperationCancel. The flag is
   * cleared by the next begin call or when the task completes or fails. The method always returns
   * true.
   */
  public boolean cancelTask() {
    setOperationCancel(true);
    return true;
  }

  /**
   * task failed.
   */ 
  public void taskFailed() {
    // The flags are cleared before the callback runs, unlike completedStatus, so the callback can
    // start a new task.
    setOperationInProgress(false);
    setOperationDone(true);
    setOperationCancel(false);
    if (mCallback != null) {
      mCallback.taskFailed();
    }
  }

  /**
   * begin connectivity comparison.
   */ 
  public boolean beginConnCompare(NetUIInterface callback) {
    if (!getOperationInProgress()) {
      setOperationCancel(false);
      setOperationInProgress(true);
      setOperationDone(false);
      mCallback = callback;
      m_TaskID = 5;
      return true;
    }
    return false;
  }


  /**
   * update a device name.
   */ 
  public boolean updateDevice(String devicesEID, String newName) {
    // Sends the rename immediately on the caller's thread and leaves the task flags untouched. It
    // returns true once sendBytes returns, without waiting for any reply.
    try {
      long deviceEID;
      // With no task running, the stored callback is dropped, so a listener from a finished task
      // gets no more notifications.
      if (!getOperationInProgress()) mCallback = null;
      long m_devicePortNo = 61952L;
      // The EID text is parsed as a decimal long. Non-numeric text throws NumberFormatException,
      // which is not caught here, since only NetworkException is.
      deviceEID = new Long(devicesEID);
      PROConfigureName myName = new PROConfigureName(deviceEID, newName);
      byte[] byteArray = myName.getMessageBytes();
      new JMSAUDPClient().sendBytes(byteArray);
      return true;
    }
    catch (NetworkException neterr) {
      return false;
    }
  }
  
  /**
   * update a device name at server.
   */ 
  public boolean updateDeviceServer(String devicesEID, String newName, String amsName) {
    try {
      long deviceEID;
      if (!getOperationInProgress()) mCallback = null;
      long m_devicePortNo = 61952L;
      deviceEID = new Long(devicesEID);
      PROConfigureName myName = new PROConfigureName(deviceEID, newName);
      byte[] byteArray = myName.getMessageBytes();
      new JMSAUDPClient().sendBytes(byteArray);
      // The second message carries both the new name and the AMS name. If the first send throws,
      // this one is never sent and the method returns false.
      PROEventName PRO = new PROEventName(deviceEID,
                                          79390284513505280L, newName, amsName);
      byteArray = PRO.getMessageBytes();
      new JMSAUDPClient().sendBytes(byteArray);
      return true;
    }
    catch (NetworkException neterr) {
      return false;
    }
  }

  /**
   * update a user details.
   */ 
  public boolean updateUser(String userID, String userName, String userPass,
                            int userRights) {
    try {
      PROUpdateUser myUpUsr;
      if (!getOperationInProgress()) mCallback = null;
      // PROUpdateUser takes the user name before the user ID, while PRONewUser below takes only
      // the ID.
      myUpUsr = new PROUpdateUser(61952L,
                                  userName, userID, userPass, userRights);
      byte[] byteArray = myUpUsr.getMessageBytes();
      new JMSAUDPClient().sendBytes(byteArray);
      return true;
    }
    catch (NetworkException neterr) {
      return false;
    }
  }

  /**
   * make a new user.
   */ 
  public boolean newUser(String userID, String userPass, int userRights) {
    try {
      PRONewUser newUserPRO;
      if (!getOperationInProgress()) mCallback = null;
      newUserPRO = new PRONewUser(61952L, userID,
                                  userPass, userRights);
      byte[] byteArray = newUserPRO.getMessageBytes();
      new JMSAUDPClient().sendBytes(byteArray);
      return true;
    }
    catch (NetworkException neterr) {
      return false;
    }
  }

  /**
   * delete a user.
   */ 
  public final boolean deleteUser(String aUserID) {
    try {
      PRODeleteUser deleteUserPRO;
      // temp is set up but never read in this method.
      temp = new Vector(0); //temp store for user
      if (!getOperationInProgress()) mCallback = null;
      deleteUserPRO = new PRODeleteUser(61952L,
                                        aUserID);
      byte[] byteArray = deleteUserPRO.getMessageBytes();
      new JMSAUDPClient().sendBytes(byteArray);
      return true;
    }
    catch (NetworkException neterr) {
      return false;
    }
  }

  /**
   * update a users rights.
   */ 
  public boolean updateEffectRight(JMSAUserInterface myUser) {
    return new NetResolveAccess().updateEffectRight(myUser);
  }

  /**
   * logout from the AUP.
   */ 
  public boolean logoutFromAUP(String username, String sessionID, String aupEID) {
    try {
      PROLogoutUserFromAUP myPRO;
      // The EID is parsed before anything is sent, so bad text leaves the method as
      // NumberFormatException and sends nothing.
      long theEID = Long.parseLong(aupEID);
      if (!getOperationInProgress()) mCallback = null;
      myPRO = new PROLogoutUserFromAUP(theEID, username, sessionID);
      byte[] byteArray = myPRO.getMessageBytes();
      new JMSAUDPClient().sendBytes(byteArray);
      return true;
    }
    catch (NetworkException neterr) {
      return false;
    }
  }

  /**
   * logout all AUP's
   */ 
  public boolean logoutAllAUP(String userName) {
    try {
      PROLogoutUserFromAUP myPRO;
      if (!getOperationInProgress()) mCallback = null;
      long m_DeviceEID = 61696L;
      // The message goes to the broadcast address from NetworkParameters through a
      // request/response task rather than JMSAUDPClient. Whatever startTask returns is ignored.
      String m_DeviceIP = NetworkParameters.m_NETBROADCAST;
      myPRO = new PROLogoutUserFromAUP(m_DeviceEID, userName);
      byte[] byteArray = myPRO.getMessageBytes();
      new JMSAReqResServer().startTask(19,
                                       byteArray, 4000, m_DeviceIP, 9734);
      return true;
    }
    catch (NetworkException neterr) {
      return false;
    }
  }

  /**
   * logout from the server.
   */ 
  public boolean logoutFromServer (String aupEID, String user, String sessionID, String amsEID) {
    try {
      PROLogoutUserFromServer myPRO;
      temp = new Vector(0); //temp store for user
      // The message is addressed with theEID, taken from amsEID. aupEID becomes the second EID
      // inside the message.
      long theEID = Long.parseLong(amsEID);
      long theUserEID = Long.parseLong(aupEID);
      if (!getOperationInProgress()) mCallback = null;
      byte[] byteArray;
      myPRO = new PROLogoutUserFromServer(theEID, theUserEID, user, sessionID);
      byteArray = myPRO.getMessageBytes();
      new JMSAUDPClient().sendBytes(byteArray);
      return true;
    }
    catch (NetworkException neterr) {
      return false;
    }
  }

  /**
   * get the server switch.
   */ 
  public String getAUPServerSwitch(String aupEID) {
    // Looks up the AMS for the device and sends the switch query to its address. It returns the
    // server EID as decimal text; for example, an EID of 1234 gives "1234".
    try {
      PROAUPServerSwitch myPRO;
      temp = new Vector(0); //temp store for user
      Vector commR = new Vector(0); //the replies returned
      long theEID = Long.parseLong(aupEID);
      byte[] byteArray;
      byte[] sentPacket;
      if (!getOperationInProgress()) mCallback = null;
      // findAMS returns an empty Vector on any failure. Otherwise, entry 0 is itself a Vector
      // whose index 1 holds the AMS host address read below.
      temp = findAMS(theEID);
      if (temp.size() == 0) { //message cannot be sent so finish immediately
        return "";
      }
      else {
        temp = (Vector) temp.get(0);
      }
      String anAmsIp = (String) temp.get(1); //message to be sent to this host
      myPRO = new PROAUPServerSwitch(theEID, "");
      byteArray = myPRO.getMessageBytes();
      // startTask returns the reply bytes, or null when there is none. Only a non-null reply is
      // parsed into commR.
      sentPacket = new JMSAReqResServer().startTask(
          57, byteArray, 4000,
          anAmsIp, 9734);
      if (sentPacket != null) {
        PROAUPServerSwitch res = new PROAUPServerSwitch(sentPacket);
        commR.add(res);
      }
      // commR holds at most one reply, so this tests whether any reply arrived.
      if (commR.size() < 1) {
        return "";
      }
      myPRO = (PROAUPServerSwitch) commR.get(0);
      // The empty string stands for no AMS, no reply, a corrupted reply, a server EID of 0, or a
      // NetworkException alike, so callers cannot tell these cases apart.
      if (myPRO.isCorrupted()) {
        return "";
      }
      else if (myPRO.getServerEID() == 0) { //no server set
        return "";
      }
      else {
        return "" + myPRO.getServerEID();
      }
    }
    catch (NetworkException neterr) {
      if (JMSAConstants.getDebugOn()) {
        System.out.println(neterr.toString());
      }
      return "";
    }
  }

  /**
   * logout all users of the system
   */ 
  public void LogoutAllUsers(String userName) throws NetworkException {
    try {
      PROLogoutUserFromAUP myPRO;
      if (!getOperationInProgress()) mCallback = null;
      // Uses the same device EID as logoutAllAUP but sends through JMSAUDPClient. A
      // NetworkException is caught, so the call returns normally.
      myPRO = new PROLogoutUserFromAUP(61696L, userName);
      byte[] byteArray = myPRO.getMessageBytes();
      new JMSAUDPClient().sendBytes(byteArray);
    }
    catch (NetworkException neterr) {
    }
  }

  /**
   * logout specified user
   */ 
  public void LogoutUser(String userName, String userSession) throws
      NetworkException {
    try {
      PROLogoutUserFromAUP myPRO;
      if (!getOperationInProgress()) mCallback = null;
      // Same as LogoutAllUsers, except that userSession is also passed to the message constructor.
      myPRO = new PROLogoutUserFromAUP(61696L, userName, userSession);
      byte[] byteArray = myPRO.getMessageBytes();
      new JMSAUDPClient().sendBytes(byteArray);
    }
    catch (NetworkException neterr) {
    }
  }

	/**
	 * Must be set before any task or AMS lookup that reads Datasource. Workers capture the value
	 * current at the moment run() builds them.
	 */
	public void setDatabaseConn(NetworkDatasource Datasource) {
    this.Datasource = Datasource;
  }

  /**
   * Set Encryption On for the Devices and AMS
   */ 
  public boolean EncryptionOn(NetUIInterface callback) {
    // Task id 24 makes run() call NetEncryption.EncryptionOn. Id 25 in EncryptionOff leads to
    // EncryptionOff.
    if (!getOperationInProgress()) {
      setOperationCancel(false);
      setOperationInProgress(true);
      setOperationDone(false);
      mCallback = callback;
      m_TaskID = 24;
      return true;
    }
    return false;
  }

  /**
   * Switch Encryption Off for the Devices and AMS
   */ 
  public boolean EncryptionOff(NetUIInterface callback) {
    if (!getOperationInProgress()) {
      setOperationCancel(false);
      setOperationInProgress(true);
      setOperationDone(false);
      mCallback = callback;
      m_TaskID = 25;
      return true;
    }
    return false;
  }

 /**
  * Main loop
  */
  public void run() {
    NetworkParameters netParams = new NetworkParameters();

    if(JMSAConstants.getDebugOn())System.out.println("Thread Started Outer");
    // Each outer pass checks the event log, drains any active operation, and then idles for five
    // seconds.
    while (listening) {

      // Throttled inside manageEventLog, so it does real work at most every 20 seconds whatever
      // the loop rate.
      manageEventLog(); //ensure the Event Log is the correct size if MSA

      //while something to do then it's in progress bit
      while (getOperationInProgress()) {
        switch (m_TaskID) {
        case 1:
          m_TaskID = 0;
          Ping Modpollad = new Ping(this, mTaskdevices);
          Modpollad.startme();
          break;

        case 5:
          m_TaskID = 0;
          NetConnectivityCompare NetComscomp = new
              NetConnectivityCompare(Datasource, this);
          NetComscomp.getNetConnInfo();
          break;

        case 7:
          m_TaskID = 0;
          Commissioning myMsa = new Commissioning(this, Datasource, netDiscovery);
          myMsa.doComissioning(AMSList, isMSA);
          break;

        // Only clears the id and starts no worker.
        case 21:
          m_TaskID = 0;
          break;

        case 22:
          m_TaskID = 0;
          Commissioning myMsa2 = new Commissioning(this, Datasource, netDiscovery);
          myMsa2.syncUserDatabase(AMSList, isMSA);
          break;

        case 23:
          m_TaskID = 0;
          if(JMSAConstants.getDebugOn())System.out.println("Device Type id = " + deviceType);
          switch (deviceType) { //change for each device type
          case 1: // CIP 355
          case 2: // CIP 400 24vdc
          case 3: // CIP 400 ac
          case 4: // CIP CTL
            if(JMSAConstants.getDebugOn())System.out.println("Start Upgrade");
            NetCIPUpgrade CIPUpgrade = new NetCIPUpgrade(this, mTaskdevices, upgradeFile, deviceType);
            CIPUpgrade.startUpgrade();
            break;
          case 5: // AMS
          case 6: // AMS compact
          case 7: // MSA

            NetAMSUpgrade MSAUpgrade = new NetAMSUpgrade(this, mTaskdevices, upgradeFile, deviceType);
            MSAUpgrade.startUpgrade();
            break;
          case 8: // AUP16
          case 9: // AUP32
          case 10: // AUP48
          case 11: // AUP64
            NetAUPUpgrade AUPUpgrade = new NetAUPUpgrade(this, mTaskdevices, upgradeFile, deviceType);
            AUPUpgrade.startUpgrade();
            break;
          }
          break;

        case 24: //Switch on Encryption
          m_TaskID = 0;
          NetEncryption myEncrypt = new NetEncryption(this, Datasource);
          myEncrypt.EncryptionOn();
          break;

        case 25: //Switch off Encryption
          m_TaskID = 0;
          NetEncryption myDeEncrypt = new NetEncryption(this, Datasource);
          myDeEncrypt.EncryptionOff();
          break;

        case 26: //Discovery function
          m_TaskID = 0;
          WhoIsThere myDiscover = new WhoIsThere(this, Datasource, netDiscovery);
          myDiscover.startTask();
          break;
        }

        try {
          // An interrupt only ends the sleep early, and the loop carries on.
          Thread.currentThread().sleep(1000);
        }
        catch (InterruptedException e) {
          if(JMSAConstants.getDebugOn())System.out.println("broke out of sleep");
        }

      }
      try {
        // While idle, a newly accepted task can wait up to about five seconds before this loop
        // sees it, and StopListening also takes effect only after this sleep.
        Thread.currentThread().sleep(5000);
      }
      catch (InterruptedException e) {
        if(JMSAConstants.getDebugOn())System.out.println("broke out of sleep");
      }
    }

    if(JMSAConstants.getDebugOn())System.out.println("NTC Finished");
  }

  public void MSAAppShutdown() { //tell the thread to finish
    MSAappStarted = false;
  }

  /**
   * get a list of AMS's.
   */
  public Vector getAMSList() {
    // Returns an empty Vector when the datasource raises NoDataException. A Datasource that is not
    // a JMSASerializableDatasource fails the cast with a ClassCastException, which is not caught.
    Vector netAMSList = new Vector(0);
    try {
      JMSADeviceAMS dev_ams = new JMSADeviceAMS( (JMSASerializableDatasource)
                                                Datasource); //serialised
      netAMSList = dev_ams.getAMSList();
    }
    catch (NoDataException nd) {
    }
    return netAMSList;
  }

  /**
   * sort the AMS's.
   */ 
  public Vector sortbyAMS(Vector aams) {
    Vector sortedScan = new Vector(0);
    // This local temp hides the field of the same name, so sorting never touches the shared one.
    Vector temp = new Vector(0);
    Vector returnme = new Vector(0);

    try {
      // Each element of aams must be a Vector, and its index 1 is turned into a string. For
      // example, [[a,17],[b,42]] gives ["17","42"] for sortDevicebyAMS.
      for (int n = 0; n < aams.size(); n++) {
        temp = (Vector) aams.get(n);
        sortedScan.add("" + temp.get(1));
      }

      JMSADeviceAMS devs = new JMSADeviceAMS( (JMSASerializableDatasource)
                                             Datasource);
      returnme = devs.sortDevicebyAMS(sortedScan);
    }
    catch (NoDataException nd) {
      if(JMSAConstants.getDebugOn())System.out.println("Couldn't sort by ams");
    }
    return returnme;
  }

  /**
   * find a AMS.
   */ 
  public Vector findAMS(long aupEID) {
    Vector returnme = new Vector(0);
    try {
      // Any exception, including a null or wrongly typed Datasource, is swallowed and yields an
      // empty Vector, which getAUPServerSwitch reads as no AMS found.
      JMSADeviceAMS devams = new JMSADeviceAMS( (JMSASerializableDatasource)
                                               Datasource, "" + aupEID);
      returnme = devams.getConnectedAMS();
    }
    catch (Exception x) {}
    return returnme;
  }

  private void manageEventLog() {

    // Example: if the last check succeeded at t, the next one runs on the first outer pass after
    // t+20000 ms. A failed check leaves timeCount unchanged, so it is retried on the next pass,
    // about five seconds later.
    if ( (System.currentTimeMillis() - timeCount) > 20000) { //at most every 20 seconds
      try {
        JMSALogFileProperties lfp = new JMSALogFileProperties();
        lfp.ManageLogFile(); //clean the server
        timeCount = System.currentTimeMillis();
      }
      catch (Exception x) {
        if(JMSAConstants.getDebugOn())System.out.println("couldn't check event log");
      }
    }
  }

  public void StopListening() {
    listening = false;
  }
}
