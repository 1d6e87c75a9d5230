/*
 * Builds and parses a request/reply message. Outbound, the constructor and getMessageBytes produce
 * the inherited header followed by purpose byte 0x0E. Inbound, the constructor pulls the type,
 * purpose and result bytes out of a received array. getResult does no validation, so isCorrupted
 * is what tells whether a reply can be trusted.
 */
package calypso.Network.Protocol;

public class PROExitUserDBSync extends Header {

  static final byte outID = (byte) 0x60;
  public static final int outSize = 18;
  public static final int timeout = 3000;


  //PURPOSE
  static final byte purposeID = (byte) 0x0E;

  //INBOUND VALUES
  public static final int inSize = 19;
  static final int inTotalSize = 22;
  static final int inID = 0x0061;
  static final int inPurposeID = 0x0E;

  //LOCATIONS
  static final int rtTYPE_LOC = 3;
  static final int rtPURPOSE_LOC = 20;
  static final int RESULT_LOC = 21;

  //MEMBERS
  public byte rtPurpose = (byte) 0x0E;
  public int rtType = 0x00;
  public int msgSize = 0;
  public int Result = 0;

  //CONSTRUCTOR FOR OUTBOUND
  public PROExitUserDBSync(long oID) {
    super(outID, outSize, oID);
  }

  //CONSTRUCTOR FOR INBOUND
  public PROExitUserDBSync(byte[] b) {
    // The reads below go up to offset 21, so the received array needs at least 22 bytes or an
    // ArrayIndexOutOfBoundsException is thrown.
    super(b);
    msgSize = b.length;
    rtType = (int) b[rtTYPE_LOC];
    rtPurpose = b[rtPURPOSE_LOC];
    Result = b[RESULT_LOC];
  }

  /**
   * Only a result byte of exactly 1 counts as success; any other value, including the default 0 on
   * an outbound instance, gives false.
   */
  public boolean getResult() {
    if (Result == 1)
      return true;
    else
      return false;
  }

  //CHECK IF PROTOCOL CORRUPTED
  public boolean isCorrupted() {
    // A reply is accepted only when the type byte is 0x61, the purpose is 0x0E and the array is
    // exactly 22 bytes; any single mismatch marks it corrupted.
    if ( (rtType == inID) && (rtPurpose == 0x0E) && (msgSize == inTotalSize))
      return false;
    return true;
  }

  //RETURN OUTBOUND PROTOCOL IN BYTE ARRAY FORMAT
  public byte[] getMessageBytes() {
    byte[] pur = {
        purposeID};
    byte[] finalmsg = new byte[getHeaderBytes().length + pur.length];
    System.arraycopy(getHeaderBytes(), 0, finalmsg, 0, getHeaderBytes().length);
    System.arraycopy(pur, 0, finalmsg, getHeaderBytes().length, pur.length);
    return finalmsg;
  }

}
