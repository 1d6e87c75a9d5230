package calypso.Network.Protocol;

/**
 * This classes encapsulates what happens during the turning off of encryption between the AMSS and a DCM
 */

// :TODO: Put all fields accessed by the Web into a single geting function so
//that we can
//limit the data translation. Also getting all the data for the web at the 
//same would mean that the object does not have to be referenced by the Web directly,
public class PROEncryptionOff extends Header
{

  static final byte outID = (byte)69; 
  /**
   * As a signed byte, 150 is stored as -106. rtPurpose is also a byte, so it compares equal to
   * inPurposeID.
   */
  static final byte outPurposeID = (byte)150;  // telling the DCM we are turning encryption off
  public static final int outSize = 18;
  public static final int timeout = 3000;

  static final byte inID = (byte)69;
  static final byte inPurposeID = (byte)152; // getting confirmation from the DCM we turned encryption off
  public static final int inSize = 18;

  static final int inTotalSize = 21;
  static final int rtTYPE_LOC = 3;
  static final int rtPURPOSE_LOC = 20;

  public byte rtPurpose = 0; // record what the message we received was about
  public int rtType = 0; // record if it is an active or passive message
  public int msgSize = 0; // record the length of the message we received


  /**
   * Constructor to construct the message prior to communication
   * @param huid
   */
  public PROEncryptionOff(long huid)
  {
    super(outID, outSize, huid);
  }

  /**
   * Constructor to read the message after communication
   * @param message
   * message[0] message ID
   */
  public PROEncryptionOff(byte[] message)
  {
    super(message);
    rtType = message[rtTYPE_LOC];
    rtPurpose = message[rtPURPOSE_LOC];
    msgSize = message.length;
  }

  /**
   *
   * @returns true if the message is corrupted otherwise false
   */
  public boolean isCorrupted()
  {
    // Both the type and the purpose must match, and the reply must be exactly 21 bytes, which is
    // the header plus one purpose byte.
    if ((rtType==inID) && (rtPurpose==inPurposeID) && (msgSize == inTotalSize))
      return false;
    else
      return true;
  }

  /**
   *
   * @returns message to be sent to DCM
   */

  public byte[] getMessageBytes()
  {
   // The body is a single purpose byte appended after the header.
   byte[] messageBytes = {outPurposeID};
   byte[] message = new byte[getHeaderBytes().length + messageBytes.length];
   System.arraycopy(getHeaderBytes(),0,message,0,getHeaderBytes().length);
   System.arraycopy(messageBytes,0,message,getHeaderBytes().length,messageBytes.length);
   return message;
  }
}
