package calypso.Network.Protocol;

/**
 * <p>Title: Calypso</p>
 * Protocol::Update User
 * <p>Description: Sends user details to the MSA</p>
 * <p>
 * Correct Incoming message
 * ---------------------------
 * | 1B | 2B | 16B | 1B | 3B | padding |
 * ---------------------------
 *
 * @version 1.0
 */
public class PROUpdateUser extends Header {

  static final byte outID = (byte) 0x63;
  /**
   * 108 declared bytes; body is two 30 byte names, a 30 byte password and the priority field.
   */
  public static int outSize = 108;

  static final int USERNAME_LEN = 30;
  static final int PASSWORD_LEN = 30;
  static final int PRIORITY_LEN = 1;

  public static final int timeout = 3000;

  //-------------- incoming message info
  static final byte inID = (byte) 0x61;
  public static final int inSize = 19;
  static final byte inPurposeID = (byte) 0x06;

  //-----------------------------------
  static final int inTotalSize = 22; //(BH+P+R)
  static final int rtTYPE_LOC = 3;
  static final int rtPURPOSE_LOC = 20;
  /**
   * Reply is 22 bytes: 21 header and purpose bytes then a single result byte.
   */
  static final int RESULT_LOC = 21;

  public byte rtPurpose = 0x00;
  public int rtType = 0x00;
  public int msgSize = 0;
  public int Result = 0;
  public String UserName;
  public String OldUserName;
  public String Password;
  public int Priority;

  /**
   * Outgoing Constructor
   * @param messageID    the message ID of the outgoing message.
   * @param UserName     the new user name.
   * @param OldUserName  the current user name.
   * @param Password     the user's password.
   * @param Priority     the user's priority level.
   */
  public PROUpdateUser(long messageID, String UserName, String OldUserName, String Password,
                       int Priority) {

    super(outID,
          outSize,
          messageID);
    this.UserName = UserName;
    this.OldUserName = OldUserName;
    this.Password = Password;
    this.Priority = Priority;
  }

  /**
   * Incoming Constructor.
   * @param incomingMessage  this is the inbound message - required.
   */
  public PROUpdateUser(byte[] incomingMessage) {
    // Always remember to pass the message up the inheritance tree.
    super(incomingMessage);
    rtPurpose = incomingMessage[rtPURPOSE_LOC];
    rtType = incomingMessage[rtTYPE_LOC];
    Result = incomingMessage[RESULT_LOC];
    msgSize = incomingMessage.length;
  }

  public boolean getResult() {
    if (Result == 1) {
      return true;
    }
    else {
      return false;
    }
  }

  public boolean isCorrupted() {
    //---
    //--- check returned message type and purpose
    //---
    if (rtType != inID || rtPurpose != inPurposeID || msgSize != inTotalSize) {
      return true;
    }
    else {
      return false;
    }
  }

  public byte[] getMessageBytes() {
    byte[] tempUserName = new byte[USERNAME_LEN];
    byte[] tempOldUserName = new byte[USERNAME_LEN];
    byte[] tempPassword = new byte[PASSWORD_LEN];
    byte[] tempPriority = new byte[PRIORITY_LEN];

    // The buffer leaves only one byte for priority, so intToBytes must return at most one byte or
    // the last copy overflows.
    byte[] temByteArray1 = new byte[getHeaderBytes().length + tempUserName.length
        + tempOldUserName.length + tempPassword.length + tempPriority.length];
        
    byte[] UserName = PadNames(StringToBytes(this.UserName), USERNAME_LEN);
    byte[] OldUserName = PadNames(StringToBytes(this.OldUserName), USERNAME_LEN);
    byte[] Password = PadNames(StringToBytes(this.Password), PASSWORD_LEN);
    byte[] Priority = intToBytes(this.Priority);

    System.arraycopy(getHeaderBytes(), 0, temByteArray1, 0, getHeaderBytes().length);

      // the old user name precedes the new one
	  System.arraycopy(OldUserName, 0, temByteArray1, getHeaderBytes().length, OldUserName.length);
      System.arraycopy(UserName, 0, temByteArray1, getHeaderBytes().length + OldUserName.length,
    		  UserName.length);
      System.arraycopy(Password, 0, temByteArray1,
                           getHeaderBytes().length + UserName.length + OldUserName.length,
                           Password.length);
      // Priority offset is header plus 90 bytes of names and password.
      System.arraycopy(Priority, 0, temByteArray1,
                                    getHeaderBytes().length + UserName.length + OldUserName.length+Password.length, 
                                    Priority.length);

    return temByteArray1;
  }
}
