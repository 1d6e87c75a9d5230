package calypso.Network.Protocol;

import calypso.JMSAUserInterface;

import java.util.Vector;

   public class PROUpdateUserDatabase extends Header {

  static final byte outID = (byte) 0x69;
  /**
   * Declared size grows with the user count: 61 bytes per user plus 17, e.g. two users give 139.
   */
  public static int outSize = 16 + 1;

  static final int USERNAME_LOC = 22;
  static final int USERNAME_LEN = 30;
  static final int PASSWORD_LEN = 30;
  static final int PRIORITY_LEN = 1;
  /**
   * 30 byte name, 30 byte password and 1 byte priority make 61 bytes per user.
   */
  static final int USERDETAILS_LEN = (USERNAME_LEN + PASSWORD_LEN + PRIORITY_LEN);

  public static final int timeout = 1024000;
  //-------------- incoming message info
  static final byte inID = (byte) 0x61;
  public static final int inSize = 19;
  static final byte inPurposeID = (byte) 0x0A;

  //-----------------------------------
  static final int inTotalSize = 22; //(BH+P+R)
  static final int rtTYPE_LOC = 3;
  static final int rtPURPOSE_LOC = 20;
  static final int RESULT_LOC = 21;

  public byte rtPurpose = 0x00;
  public int rtType = 0x00;
  public int msgSize = 0;
  public int Result = 0;
  public int UserDetailsSz = 0;
  public Vector UserDetails = new Vector(0);

  /**
   * Outgoing Constructor
   * @param messageID the message ID of the outgoing message.
   * @param UserDetails a Vector of JMSAUserInterface entries to send
   */
  public PROUpdateUserDatabase(long messageID, Vector UserDetails) {


    super(outID,
          ((USERDETAILS_LEN * UserDetails.size()) +outSize),
          messageID);
    UserDetailsSz= UserDetails.size();
    // The Vector is kept by reference and each element must be a JMSAUserInterface or the cast
    // throws.
    this.UserDetails = UserDetails; // JMSAUserInterface entries
  }

  /**
   * Incoming Constructor.
   * @param incomingMessage this is the inbound message - required.
   */

  public PROUpdateUserDatabase(byte[] incomingMessage) {
    // Always remember to pass the message up the inheritance tree.
    super(incomingMessage);
    rtPurpose = incomingMessage[rtPURPOSE_LOC];
    rtType = incomingMessage[rtTYPE_LOC];
    Result = incomingMessage[RESULT_LOC];
    msgSize = incomingMessage.length;

  }

  public boolean getResult() {
    if (Result == 1)
      return true;
    else
      return false;
  }

  public boolean isCorrupted() {
    //---
    //--- check returned message type and purpose
    //---
    if (rtType != inID ||
        rtPurpose != inPurposeID ||
        msgSize != inTotalSize) {
      return true;
    }
    else {
      return false;
    }
  }

  public byte[] getMessageBytes() {
    byte[] UserDetails_ = new byte[(USERDETAILS_LEN * UserDetailsSz)];
    byte[] tempUserName = new byte[USERNAME_LEN];
    byte[] tempPassword = new byte[PASSWORD_LEN];
    byte[] tempPriority = new byte[1];

    Vector tup = new Vector(0);

    byte[] UserName;
    byte[] Password;
    byte[] Priority;

    int ap = 0;

    for (int i = 0; i < UserDetailsSz; i++) {
      JMSAUserInterface jmsaui = (JMSAUserInterface) UserDetails.get(i);

      // convert each field to bytes, then pad the strings to a fixed length
      //Username
      UserName = StringToBytes(jmsaui.getName());
      //Password
      Password = StringToBytes(jmsaui.getPassword());
      //Priority
      Priority = intToBytes(jmsaui.getPriorityLevel());

      UserName = PadNames(UserName, USERNAME_LEN);
      Password = PadNames(Password, PASSWORD_LEN);

      // each entry: user name, priority, password
      ap = (i * USERDETAILS_LEN);

      System.arraycopy(UserName, 0, UserDetails_, ap, UserName.length);
      // Only one byte is reserved for priority; a longer intToBytes result would overwrite the
      // password start.
      System.arraycopy(Priority, 0, UserDetails_, ap + USERNAME_LEN, Priority.length);
      System.arraycopy(Password, 0, UserDetails_, (ap + USERNAME_LEN + 1), Password.length);

    }
    byte[] temByteArray1 = new byte[getHeaderBytes().length + UserDetails_.length];

    System.arraycopy(getHeaderBytes(),0,temByteArray1,0,getHeaderBytes().length);
    System.arraycopy(UserDetails_,0, temByteArray1,getHeaderBytes().length, UserDetails_.length);

    return temByteArray1;
  }
}
