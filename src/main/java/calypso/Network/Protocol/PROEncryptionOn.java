package calypso.Network.Protocol;

/**
 * This class encapsulates building the messages required to turn encryption on between the AMSS
 * and a DCM
 */

// :TODO: Put all fields accessed by the Web into a single geting function so
//that we can
//limit the data translation. Also getting all the data for the web at the 
//same would mean that the object does not have to be referenced by the Web directly
public class PROEncryptionOn extends Header
{

  static final byte outID = (byte)69;
  /**
   * The purpose is given as a signed byte because byte in Java holds only -128 to 127.
   */
  static final byte outPurposeID = (byte)(-107);  // telling the DCM what we want to do
  public static final int outSize = 18;
  public static final int timeout = 3000;

  static final byte inID = (byte)69; // : TODO: confirm what we should actually be getting back?  
  static final byte inPurposeID = (byte)(-105); // this needs to be changed to what is actually returned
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
  public PROEncryptionOn(long huid)
  {
    super(outID, outSize, huid);
  }

  /**
   * Constructor to read the message after communication
   * @param message
   * message[0] message ID
   */
  public PROEncryptionOn(byte[] message)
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
    // The reply must be 21 bytes long and carry type 69 with purpose -105. Anything else is
    // treated as corrupt.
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
   // The message sent is the header followed by one purpose byte.
   byte[] messageBytes = {outPurposeID};
   byte[] message = new byte[getHeaderBytes().length + messageBytes.length];
   System.arraycopy(getHeaderBytes(),0,message,0,getHeaderBytes().length);
   System.arraycopy(messageBytes,0,message,getHeaderBytes().length,messageBytes.length);
   return message;
  }

}
