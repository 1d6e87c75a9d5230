package calypso.Network.Protocol;

import java.util.Vector;

/**
 * <p>Title: Calypso</p> Protocol::Update Server Database <p>Description: Sends
 * server details to the MSA</p> <p> Correct Incoming message
 * --------------------------- | 1B | 2B | 16B | 1B | 3B | padding |
 * ---------------------------
 *
 * @version 1.0
 */
public class PROUpdateServerDatabase extends Header {

  /**
   * Header size passed up is fixed and does not grow with the number of servers.
   */
  static final byte outID = (byte) 0x6B;
  public static int outSize = 19;

  static final int SERVERDETAILS_LOC = 22;
  /**
   * Each server entry is a 30 byte padded name followed by an 8 byte EID, 38 bytes in all.
   */
  static final int SERVERDETAILS_LEN = 30 + 8;

  static final int SERVERNAME_LEN = 30;

  public static final int timeout = 3000;

  //-------------- incoming message info
  static final byte inID = (byte) 0x61;
  public static final int inSize = 19;
  static final byte inPurposeID = (byte) 0x0C;

  //-----------------------------------
  static final int inTotalSize = 22; //(BH+P+R)
  static final int rtTYPE_LOC = 3;
  static final int rtPURPOSE_LOC = 20;
  static final int RESULT_LOC = 21;

  public byte rtPurpose = 0x00;
  public int rtType = 0x00;
  public int msgSize = 0;
  public int Result = 0;
  public int ServerDetailsSz = 0;
  public Vector ServerDetails = new Vector(0);


  /**
   * Outgoing Constructor
   * @param messageID      the message ID of the outgoing message.
   * @param ServerDetails  a Vector of server entries, each a Vector of
   *                       server name and server EID
   */
  public PROUpdateServerDatabase(long messageID, Vector ServerDetails) {

    super(outID,
          outSize,
          messageID);
    // The Vector is kept by reference, so changes made by the caller before getMessageBytes are
    // sent.
    ServerDetailsSz = ServerDetails.size();
    this.ServerDetails = ServerDetails;        // Server Name, Server EID (in order)



  }

  /**
   * Incoming Constructor.
   * @param incomingMessage  this is the inbound message - required.
   */
  public PROUpdateServerDatabase(byte[] incomingMessage) {
    // Always remember to pass the message up the inheritance tree.
    super(incomingMessage);
    rtPurpose = incomingMessage[rtPURPOSE_LOC];
    rtType = incomingMessage[rtTYPE_LOC];
    // Result is one signed byte; only the value 1 counts as success.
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
    byte[] ServerDetails_ = new byte[((30+8) * ServerDetailsSz)];
    byte[] ServerName;
    byte[] Empty8 = new byte[8];
    byte[] EID;
    byte[] tempName = new byte[SERVERNAME_LEN];
    Vector SockDetails = new Vector(0);

    for (int i = 0; i < ServerDetailsSz; i++) {
      SockDetails = (Vector) ServerDetails.get(i);

      // Entry index 1 must be a numeric String EID and index 0 the name; any other type or text
      // throws.
      EID = EIDToBytes(Long.parseLong((String) SockDetails.get(1)));
      // Convert to bytes before padding.
      ServerName = PadNames(StringToBytes((String) SockDetails.get(0)), SERVERNAME_LEN);

      // Entry i starts at i times 38; the EID lands 30 bytes later, e.g. entry 2 at 76 and 106.
      System.arraycopy(ServerName, 0, ServerDetails_, (i * (30+8)), ServerName.length);
      System.arraycopy(EID, 0, ServerDetails_, ((i * (30+8)) + 30), EID.length);
    }

    // An empty server Vector still yields a valid message holding only the header.
    byte[] temByteArray1 = new byte[getHeaderBytes().length + ServerDetails_.length];

    System.arraycopy(getHeaderBytes(),
                     0,
                     temByteArray1,
                     0,
                     getHeaderBytes().length);

    System.arraycopy(ServerDetails_,
                     0,
                     temByteArray1,
                     getHeaderBytes().length,
                     ServerDetails_.length);
    return temByteArray1;
  }
}
