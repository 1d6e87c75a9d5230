package calypso.Network.Protocol;

/**
*  Protocol Message class for ClearUserDatabase Command  
*/
public class PROClearUserDatabase extends Header {
    
     // ***** Constants for OUT command types:
   static final byte outID        =(byte)0x60; 
   static final byte outPurposeID =(byte)0x2;
   public static final int outSize      = 18;  
   public static final int timeout      = 5400000;
   
    
   // ***** Constants for IN command types:
   static final byte inID     =(byte)0x61; 
   static final byte inPurposeID =(byte)0x2;
   public static final int inSize       = 19;
   /**
    * A reply is 22 bytes: 20-byte header, purpose at 20, result at 21.
    */
   static final int inTotalSize        = inSize + 3;
   
      
   // ***** Constants for parsing IN command fields:
   static final int rtTYPE_LOC    = 3;
   static final int rtPURPOSE_LOC = 20;
        
   static final int RESULT_LOC  =rtPURPOSE_LOC+1; //21
   public byte rtPurpose = 0;
   public int rtType = 0;
   public int msgSize = 0;
   public int Result = 0;
 
    /**
     * Class constructor called by User Interface to serialize the message for transmission
     * @param long desEID - Reference to destination device EID for message header.
     */
    public PROClearUserDatabase(long desEID) {
         
         super(outID,outSize,desEID); 
        
     }
    
    /**
     * Class constructor called by Message Handlers to deserialize messages for data processing
     * @param byte[] byteArray - Raw message received from device collected from network.
     */
   public PROClearUserDatabase(byte[] byteArray){
      
      super(byteArray); 
      
   //Extract found values from message
     if (byteArray.length > RESULT_LOC) {
        rtPurpose  = byteArray[rtPURPOSE_LOC];
        rtType   = byteArray[rtTYPE_LOC];       
        Result   = byteArray[RESULT_LOC];
     }
     msgSize = byteArray.length;
      
   };
   
   public boolean getResult() {
      
      // Only a result byte of exactly 1 counts as success.
      if (Result == 1) {
         return true;
      }
      else {
         return false;
      }
   
   };  
   
   
   public boolean isCorrupted(){
         
      if( (rtType == (inID)) && (rtPurpose == inPurposeID) && (msgSize==inTotalSize) ) {return false;}
      
      else {return true;}
   }
  
   /**
    * The message is the 20-byte header plus one purpose byte, 21 bytes in all.
    */
   public byte[] getMessageBytes() {
    
    byte[] Purpose= {outPurposeID};
     
    
    byte[] serialMessage = new byte[getHeaderBytes().length+Purpose.length];
     
    System.arraycopy(getHeaderBytes(),0, serialMessage, 0, getHeaderBytes().length); 
    System.arraycopy(Purpose,0,serialMessage, getHeaderBytes().length,Purpose.length);
        
    return serialMessage;
   }
 

}
