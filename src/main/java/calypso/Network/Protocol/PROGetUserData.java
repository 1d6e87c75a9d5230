/*
 * Requests and decodes one user's data. Outbound, getMessageBytes sends the header, purpose byte
 * 0x01 and the username padded for a 30-byte field. Inbound, the constructor reads a 30-byte
 * username at offset 20, then a run of 10-byte server records starting at offset 50. Each record
 * becomes a three-element Vector of Long EID, Integer load level and Integer access, collected in
 * ServerDetails, whose count getNoServers reports.
 */
package calypso.Network.Protocol;

import java.util.Vector;

public class PROGetUserData extends Header {

  static final byte outID = (byte) 0x6C;
  public static int outSize = 48;
  static final byte outPurposeID = (byte) 0x01;
  static final int USERNAME_LEN = 30;
  public static final int timeout = 9000;

  //INBOUND VALUES
  static final byte inID = (byte) 0x67;
  public static final int inSize = 0;
  static final int inTotalSize = 50;
  //SERVER DETAILS
  static final int SERVERDETAILS_LOC = inTotalSize;
  static final int SERVERDETAILS_LEN = 10;
  static final int SERVER_ACCESS_LEN = 1; //bytereference
  //LOCATIONS
  static final int rtTYPE_LOC = 3;
  static final int USERNAME_LOC = 20;

  //MEMBERS
  public int rtType = 0x00;
  public int msgSize = 0;
  public int ServerDetailsSz = 0;
  public Vector ServerDetails = new Vector(0);
  public String UserName = "";

  //CONSTRUCTOR FOR OUTBOUND
  public PROGetUserData(long oID, String username) {
    super(outID, outSize, oID);
    UserName = username;
  }

  public String getUsername() {
    return UserName;
  }

  //CONSTRUCTOR FOR INBOUND
  public PROGetUserData(byte[] b) {
    super(b);
    rtType = b[rtTYPE_LOC];
    msgSize = b.length;

    byte[] username = new byte[USERNAME_LEN];

    // Integer division drops a trailing partial record. For an 80-byte reply, (80-50)/10 gives 3
    // records at offsets 50, 60 and 70; an 85-byte reply still gives 3.
    ServerDetailsSz = (msgSize - inTotalSize) / SERVERDETAILS_LEN;

    // These buffers are reused for every record and fully overwritten on each pass before their
    // values are converted.
    byte[] serverdetails = new byte[SERVERDETAILS_LEN];
    byte[] serverdetails_eid = new byte[8];
    byte[] serverdetails_loadlevel = new byte[1];
    byte[] serverdetails_access = new byte[SERVER_ACCESS_LEN];

    //Seperating username from header
    System.arraycopy(b, USERNAME_LOC, username, 0, username.length);
    UserName = ByteToString(username);
    long newEID = 0;
    int newLoadLevel = 0;
    int newAccess = 0;

    //Seperating serverdetails from header
    for (int i = 0; i < ServerDetailsSz; i++) {
      Vector SD = new Vector(0);

      // Record i starts at 50 + 10*i. Within it, bytes 0 to 7 are the EID, byte 8 is the load
      // level and byte 9 is the access value.
      System.arraycopy(b, SERVERDETAILS_LOC +
                       (i * SERVERDETAILS_LEN),
                       serverdetails, 0,
                       serverdetails.length);
      System.arraycopy(serverdetails, 0,
                       serverdetails_eid, 0,
                       serverdetails_eid.length);
      System.arraycopy(serverdetails, serverdetails_eid.length,
                       serverdetails_loadlevel, 0,
                       serverdetails_loadlevel.length);
      System.arraycopy(serverdetails, serverdetails_eid.length +
                       serverdetails_loadlevel.length,
                       serverdetails_access, 0,
                       serverdetails_access.length);

      newEID = bytesToEID(serverdetails_eid);
      newLoadLevel = bytesToInt(serverdetails_loadlevel);
      newAccess = bytesToInt(serverdetails_access);

      // Fixes the order within each record Vector: EID at index 0, load level at 1, access at 2.
      SD.add(new Long(newEID));
      SD.add(new Integer(newLoadLevel));
      SD.add(new Integer(newAccess));

      ServerDetails.add(SD);
    }

  }

  public Vector getServerDetails() {
    return ServerDetails;
  }

  public int getNoServers() {
    return ServerDetailsSz;
  }

  //CHECK IF PROTOCOL CORRUPTED
  public boolean isCorrupted() {
    // Only the type byte 0x67 is checked; the reply length is left free to vary with the number of
    // server records.
    if (rtType == inID)
      return false;
    return true;
  }

  //RETURN OUTBOUND PROTOCOL IN BYTE ARRAY FORMAT
  public byte[] getMessageBytes() {
    byte[] pur = {
        outPurposeID};

    byte[] username = new byte[USERNAME_LEN];
    byte[] name = StringToBytes(UserName);

    // PadNames is given USERNAME_LEN (30). The final message length follows whatever name.length
    // it returns.
    name = PadNames(name, USERNAME_LEN);

    byte[] finalmsg = new byte[getHeaderBytes().length + pur.length +
        name.length];

    System.arraycopy(getHeaderBytes(), 0, finalmsg, 0, getHeaderBytes().length);
    System.arraycopy(pur, 0, finalmsg, getHeaderBytes().length, pur.length);
    System.arraycopy(name, 0, finalmsg, getHeaderBytes().length + pur.length,
                     name.length);

    return finalmsg;
  }

}
