/*
 * Requests the server list with the header plus purpose byte 5. The reply is decoded into
 * ServerDetails, one two-element Vector per server holding the EID as a decimal String followed by
 * the server name. Records are 38 bytes long from offset 20 on, and isCorrupted checks only for
 * type 0x6B.
 */
package calypso.Network.Protocol;

import java.util.Vector;

public class PROServerList extends Header {

  //OUTBOUND VALUES
  static final byte outID = (byte)0x60;
  static final byte outPurposeID = (byte) 0x05;
  public static final int outSize = 18;
  public static final int timeout = 3000;

  //INBOUND VALUES
  static final byte inID = (byte)0x6B;
  public static final int inSize = 0;
  static final int rtTYPE_LOC = 3;
  //location of the message type in hexa ('6B')
  static final int inTotalSize = 20;
  //SERVER DETAILS
  static final int SERVERDETAILS_LOC = inTotalSize;
  static final int SERVERDETAILS_LEN = 38; //bytereference

  static final int SERVERNAME_LEN = 30;

  //MEMBERS
  public int rtType = 0x00;
  public int msgSize = 0;
  public int ServerDetailsSz = 0;
  public Vector ServerDetails = new Vector(0);

  //CONSTRUCTOR FOR OUTBOUND
  public PROServerList(long oID) {
    super(outID, outSize, oID);
  }

  //CONSTRUCTOR FOR INBOUND
  public PROServerList(byte[] b) {
    super(b);
    rtType = (int) b[rtTYPE_LOC];
    msgSize = b.length;

    // A 96-byte reply gives (96-20)/38 = 2 servers at offsets 20 and 58. Leftover bytes short of a
    // full record are ignored.
    ServerDetailsSz = (msgSize - inTotalSize) / SERVERDETAILS_LEN;
    byte[] serverdetails = new byte[SERVERDETAILS_LEN];
    byte[] servername = new byte[SERVERNAME_LEN];
    byte[] serverdetails_eid = new byte[8];

    String ServerName = "";
    long ServerEID = 0;

    for (int i = 0; i < ServerDetailsSz; i++) {
      Vector SM = new Vector(0);
      System.arraycopy(b, SERVERDETAILS_LOC +
                       (i * SERVERDETAILS_LEN), serverdetails, 0,
                       serverdetails.length);
      // Each record is a 30-byte name followed by an 8-byte EID at record offset 30.
      System.arraycopy(serverdetails, 0, servername, 0, servername.length);
      System.arraycopy(serverdetails, servername.length,
                       serverdetails_eid, 0, serverdetails_eid.length);

      ServerEID = bytesToEID(serverdetails_eid);
      ServerName = ByteToString(servername);
      // Concatenating with an empty string stores the EID as decimal text rather than as a Long,
      // unlike the user data reply.
      SM.addElement("" + ServerEID);
      SM.addElement(ServerName);
      ServerDetails.add(SM);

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
    // The reply length varies with the server count and is not checked.
    if (rtType == inID)
      return false;
    return true;
  }

  //RETURN OUTBOUND PROTOCOL IN BYTE ARRAY FORMAT
  public byte[] getMessageBytes() {
    byte[] p = {
        outPurposeID};

    byte[] finalmsg = new byte[getHeaderBytes().length + p.length];

    System.arraycopy(getHeaderBytes(), 0, finalmsg, 0, getHeaderBytes().length);
    System.arraycopy(p, 0, finalmsg, getHeaderBytes().length,
                     p.length);

    return finalmsg;
  }

}
