/*
 * Creates a user. Outbound, getMessageBytes writes the header, then the padded username, the
 * padded password and the priority bytes from intToBytes, with no purpose byte in between.
 * Inbound, the constructor reads the type, purpose and result bytes from a reply, so isCorrupted
 * and getResult can report whether the server accepted it.
 */
package calypso.Network.Protocol;

public class PRONewUser extends Header {

  //OUTBOUND VALUES
  static final byte outID = (byte)0x62;
  public static int outSize = 78;
  static final int USERNAME_LEN = 30; //bytereference
  static final int PASSWORD_LEN = 30; //bytereference
  static final int PRIORITY_LEN = 1; //bytereference
  public static final int timeout = 3000;


  //INBOUND VALUES
  static final byte inID = (byte)0x61;
  public static final int inSize = 19;
  static final byte inPurposeID = (byte) 0x07;
  static final int inTotalSize = inSize + 3;

  //LOCATIONS
    static final int rtTYPE_LOC = 3;
    static final int rtPURPOSE_LOC = 20;
    static final int RESULT_LOC = 21;

    //MEMBERS
    public byte rtPurpose = 0x00;
    public int rtType = 0x00;
    public int msgSize = 0;
    public int Result = 0;
    public String UserName;
    public String Password;
    public int Priority;


  //CONSTRUCTOR FOR OUTBOUND
  public PRONewUser(long oID, String username, String password, int prio) {
    super(outID, outSize, oID);

    UserName = username;
    Password = password;
    Priority = prio;
  }

  //CONSTRUCTOR FOR INBOUND
  public PRONewUser(byte[] b) {
    // The reads go up to offset 21, so a reply needs at least 22 bytes.
    super(b);
    rtPurpose = b[rtPURPOSE_LOC];
    rtType = (int) b[rtTYPE_LOC];
    Result = (int)b[RESULT_LOC];

    msgSize = b.length;
  }

  /**
   * Only a result byte of exactly 1 is success.
   */
  public boolean getResult() {
    if (Result == 1)
      return true;
    else
      return false;
  }

  //CHECK IF PROTOCOL CORRUPTED
  public boolean isCorrupted() {
    // Accepts only type 0x61 with purpose 0x07 and a length of exactly 22.
    if ( (rtType == inID) && (rtPurpose == inPurposeID) && (msgSize == inTotalSize))
      return false;
    return true;
  }

  //RETURN OUTBOUND PROTOCOL IN BYTE ARRAY FORMAT
  public byte[] getMessageBytes() {
    byte[] username = new byte[USERNAME_LEN];
    byte[] password = new byte[PASSWORD_LEN];
    byte[] prio = new byte[PRIORITY_LEN];

    byte[] name = StringToBytes(UserName);
    //PAD THE USERNAME
    name = PadNames(name, USERNAME_LEN);

    // The buffer reserves PASSWORD_LEN (30) and PRIORITY_LEN (1) bytes after the name. The usepw
    // and priority copies below write their own lengths, so they must fit those 31 bytes or
    // arraycopy throws.
    byte[] finalmsg = new byte[getHeaderBytes().length + name.length +
        password.length + prio.length];

    byte[] usepw = StringToBytes(Password);
    usepw = PadNames(usepw, PASSWORD_LEN);
    byte[] priority = intToBytes(Priority);

    System.arraycopy(getHeaderBytes(), 0, finalmsg, 0, getHeaderBytes().length);
    System.arraycopy(name, 0, finalmsg, getHeaderBytes().length,
                     name.length);
    System.arraycopy(usepw, 0, finalmsg, getHeaderBytes().length + name.length,
                     usepw.length);
    // Priority starts right after the name and password fields.
    System.arraycopy(priority, 0, finalmsg,
                     getHeaderBytes().length + name.length + usepw.length,
                     priority.length);

    return finalmsg;
  }

}
