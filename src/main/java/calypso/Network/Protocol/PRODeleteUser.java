package calypso.Network.Protocol;

/**
 * This class deletes a user from the database
 * Message Format - the header followed by the name of the user we are deleting,
 *                  padded to 30 bytes
 */

public class PRODeleteUser extends Header
{

  static final byte outID = (byte)100;   
  public static int outSize = 47 ;
  /**
   * The username is static, so constructing another PRODeleteUser replaces it; each instance sends
   * the name it was constructed with.
   */
  public static String outUsername = "";    //This is the username of the user we want to delete
  private String username = "";    //The username this instance sends
  static final int USERNAME_LOC = 20;
  static final int USERNAME_LEN = 30;
  public static final int timeout = 3000;
  static final byte inID = 97;
  public static final int inSize = 19;
  static final byte inPurposeID = 8; 
  static final int inTotalSize = 22;
  static final int rtTYPE_LOC = 3;
  static final int rtPURPOSE_LOC = 20;
  static final int RESULT_LOC = 21;
  
  public byte rtPurpose = 0; // record what the message we received was about
  public int rtType = 0; // record if it is an active or passive message
  public int msgSize = 0; // record the length of the message we received
  public int Result = 0;  // record the result of deleting a user

 


  public PRODeleteUser (long sourceEID, String Username)
  {
    super(outID, outSize, sourceEID);
    PRODeleteUser.outUsername = Username;
    this.username = Username;
  }
  /**
   * Method to read an incoming message
   * in byte array format
   * 
   */
  public PRODeleteUser(byte[] message)
  {
    super(message);
    rtPurpose = message[rtPURPOSE_LOC];
    rtType = message[rtTYPE_LOC];
    Result = message[RESULT_LOC];
    msgSize = message.length;
  }

 // Method returns true if the deletion was sucessfull
  public boolean getResult()
  {
      // Only the value 1 means success. Every other byte value means failure.
      if (Result == 1)
        return true;
      else
        return false;
  }

  //Method checks if received message is corrupted and that this message is a reply to delete a user
  public boolean isCorrupted()
  {
    // A reply is valid only if it is type 97 with purpose 8 and exactly 22 bytes long, which means
    // Result is the single byte at offset 21.
    if ((rtType==inID) && (rtPurpose==inPurposeID) && (msgSize == inTotalSize))
      return false;
    else
      return true;
  }


  public byte[] getMessageBytes()
  {

    byte fillerVar[] = new byte[USERNAME_LEN];
    byte outUserByte[] = StringToBytes(username);
    fillerVar = outUserByte;

    byte fillerVar_correct_size[] = new byte[USERNAME_LEN];
    // The name is padded to 30 bytes, so with a 17 byte header the body is 47 bytes, matching
    // outSize.
    byte fillerVarOriginal_correct_size[] = PadNames(fillerVar, USERNAME_LEN);
    fillerVar_correct_size = fillerVarOriginal_correct_size;

    byte message[]=new byte[getHeaderBytes().length + fillerVar_correct_size.length];

    System.arraycopy(getHeaderBytes(),0,message,0,getHeaderBytes().length);
    System.arraycopy(fillerVar_correct_size,0,message,getHeaderBytes().length,fillerVar_correct_size.length);
    return message;


  }


}
