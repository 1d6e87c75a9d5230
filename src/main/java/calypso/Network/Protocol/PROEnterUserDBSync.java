package calypso.Network.Protocol;

/**
 * This class creates a message to signal entering the user database sync
 */

public class PROEnterUserDBSync extends Header
{


  static final byte outID = (byte)96;  
  /**
   * The request and the reply share purpose 13. They differ only by type, 96 going out and 97
   * coming back.
   */
  static final byte outPurposeID = (byte)13;  // concerned with establishing
  public static final int outSize = 18;
  public static final int timeout = 9000;

  static final byte inID = (byte)97; 
  static final byte inPurposeID = (byte)13; // to DB sync

  public static final int inSize = 19;
  static final int inTotalSize = 22;
  static final int rtTYPE_LOC = 3;
  static final int rtPURPOSE_LOC = 20;
  static final int RESULT_LOC = 21;
  public byte rtPurpose = 0; // record what the message we received was about (the result as this is a reply)
  public int rtType = 0; // record if it is an active or passive message
  public int msgSize = 0; // record the length of the message we received
  public int Result = 0;  // record the result of entering the DB sync


  /**
   * Constructor to construct the message prior to communication
   * @param huid
   */
  public PROEnterUserDBSync(long huid)
  {
    super(outID, outSize, huid);

  }
  /**
   * Constructor to read the message after communication
   * @param message
   * message[0] message ID
   */
  public PROEnterUserDBSync(byte[] message)
  {
    super(message);
    msgSize = message.length;
    rtType = message[rtTYPE_LOC];
    rtPurpose = message[rtPURPOSE_LOC];
    // Result is the byte after the purpose. Reading it needs at least 22 bytes, or the constructor
    // throws.
    Result = message[RESULT_LOC];
  }
  /**
   * Method true if the action was a sucess
   */

  public boolean getResult()
  {
      // Only 1 means the sync was entered. Any other value is a failure.
      if (Result == 1)
        return true ;
      else
        return false;
  }
  //Method checks if received message is corrupted and that this message is a reply to enter the user DB sync
  public boolean isCorrupted()
  {
    // The reply must be type 97, purpose 13 and exactly 22 bytes long.
    if ((rtType==inID) && (rtPurpose==inPurposeID) && (msgSize == inTotalSize))
      return false;
    else
      return true;
  }
  /**
   * Method returns the message to be sent across the network
   */

  public byte[] getMessageBytes()
  {
   // The body is just the purpose byte following the header.
   byte[] messageBytes = {outPurposeID};
   byte[] message = new byte[getHeaderBytes().length + messageBytes.length];
   System.arraycopy(getHeaderBytes(),0,message,0,getHeaderBytes().length);
   System.arraycopy(messageBytes,0,message,getHeaderBytes().length,messageBytes.length);
   return message;
  }



}
