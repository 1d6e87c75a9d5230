package calypso.Network.Protocol;

import calypso.Configuration.NetworkParameters;

import java.net.InetAddress;

/**
 * Title:        Calypso
 * Description:  Protocol::Who Is There
 * This class builds and parses messages to and from UCP entitys
 * Below shows outgoing message fields with byte values
 * <p>Messsage:
<PRE>
|-------------------------------|
| PID (byte) = 0x8B             |
|-------------------------------|
| PLEN (short) = 24             |
|-------------------------------|
| UCPID (UUID)                  |
|-------------------------------|
| PURPOSE (byte)                |
|-------------------------------|
| IP Address                    |
|-------------------------------|
| Adjustable Padding (0x00)     |
|-------------------------------|
</PRE>
</p>
 * @version 1.0
 */
public class PROWhoIsThere extends Header {

  /**
   * Request and reply share the same type byte.
   */
  static final byte outID = (byte) 0x8B;
  static final byte outPurposeID = (byte) 0x01;
  public static final int outSize = 24;
  public static final int timeout = 10000;

  //-------------- incoming message info
  static final byte inID = (byte) 0x8B;
  static final int inSize = 24;

  //-----------------------------------
  static final int inTotalSize = 27;

  static final int rtTYPE_LOC = 3;
  static final int rtSize_LOC = 2;

  static final int AMS_IP_ADDRESS_LOC = 21;
  static final int AMS_IP_ADDRESS_LEN = 4;

  public int rtType = 0x00;
  public int msgSize = 0;
  public String AMSIPAddress = "";

  /**
   * Outgoing Constructor
   */

  public PROWhoIsThere() {
    // Fixed message ID 0xF200 is used for every outgoing request.
    super(outID,
          outSize,
          0xF200);
  }

  /**
   * Incoming constructor.
   * @param incomingMessage  this is the inbound message - required.
   */
  public PROWhoIsThere(byte[] incomingMessage) {
    super(incomingMessage);
    rtType = incomingMessage[rtTYPE_LOC];
    // Reads the size as one signed byte from offset 2, so only values up to 127 compare correctly
    // against inSize.
    msgSize = incomingMessage[rtSize_LOC];
    byte[] IPA = new byte[4];
    // Takes the 4 byte IPv4 address at offset 21; replies shorter than 25 bytes throw.
    System.arraycopy(incomingMessage, AMS_IP_ADDRESS_LOC, IPA, 0, IPA.length);
    AMSIPAddress = IPtoString(bytesToEID(IPA));
  }

  public String getAMSIPAddress() {
    return AMSIPAddress;
  }

  public boolean isCorrupted() {
    //---
    //--- check returned message type and size
    //---
    if (rtType != inID || msgSize != inSize) {
      return true;
    }
    else {
      return false;
    }
  }

  public byte[] getMessageBytes() {

    byte[] purpose = new byte[1];
    purpose[0] = (byte) 0x01;
    InetAddress inet = null;
    try {
		// A lookup failure is ignored, leaving inet null so the next line throws.
		inet = InetAddress.getByName(NetworkParameters.m_MSAIPAddress);
	}
    catch (Exception ex) {}
    // An IPv6 result gives 16 bytes instead of 4, which would lengthen the message beyond outSize.
    byte [] ipAdd = inet.getAddress();
     // Two zero bytes of padding end the message after purpose and address.
     byte[] pad = new byte[2];

    byte[] messageBytes = new byte[getHeaderBytes().length + purpose.length + ipAdd.length+pad.length];

    System.arraycopy(getHeaderBytes(), 0, messageBytes, 0, getHeaderBytes().length);
    System.arraycopy(purpose, 0, messageBytes, getHeaderBytes().length, purpose.length);
    System.arraycopy(ipAdd, 0, messageBytes, getHeaderBytes().length + purpose.length,
                     ipAdd.length);
    System.arraycopy(pad, 0, messageBytes, getHeaderBytes().length + purpose.length + ipAdd.length,
    		pad.length);

    return messageBytes;
  }
}
