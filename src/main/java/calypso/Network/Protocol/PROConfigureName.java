package calypso.Network.Protocol;

/**
*  Protocol Message class for Device Name Configuration.  
*/
public class PROConfigureName extends Header {
	       
    static final byte outID = (byte)0xC1; //193
    public static int outSize = 48; 
    public static int outAction = 0;
    public static final int timeout = 3000;
 
    static final byte inID =(byte)0xC0; //192
    public static final int inSize = 19;
    static final byte inPurposeID =(byte)0x01;//1
    static final int inAction =(byte)0x00;
    static final int inNameAction =(byte)0x01;
    static final int inTotalSize        = inSize + 3;  
    /**
     * The name follows the 20-byte header and one action byte, so it fills bytes 21-50.
     */
    static final int NAME_LOC = 21;
    String name;
      
    // ***** Constants for parsing OUT command fields:
    static final int outTotalsize =(byte)0x33;//51
    
    static final int rtTYPE_LOC    = 3;
    static final int rtPURPOSE_LOC = 21;
    
    /** param byte rtPurpose - Holds the found value in message
    */
    public byte rtPurpose = 0;
    
    /** param byte rtType - Holds the found value in message
    */
    public int rtType = 0;
    
    /** param int msgSize- Holds the found value in message
    */
    public int msgSize = 0;
    
    /** param String DeviceName - Name sent in Set messages.
    */
    public String DeviceName;
    
    /** param long EID - EID value on Outgoing Messages.
    */
    public long EID;
    
    /**
     * Class constructor called by User Interface to serialize Set message for transmission
     * @param long desEID - Reference to destination device EID for message header.
     */
   public PROConfigureName(long destEID, String deviceName) {
            
      super(outID,outSize,destEID);
      DeviceName = deviceName;
            
   }
   /**
     * Class constructor called by User Interface to serialize Get message for transmission
     * @param long desEID - Reference to destination device EID for message header.
     */
   public PROConfigureName(long desEID) {
            
      // The Get request is built with the reply's type and size.
      super(inID,inSize,desEID); 
   }
  
   /**
     * Class constructor called by Message Handlers to deserialize messages for data processing
     * @param byte[] byteArray - Raw message received from device collected from network.
     */
   public PROConfigureName(byte[] byteArray){
      
      super(byteArray); 
      
      //Extract found values from message
      if (byteArray.length > rtPURPOSE_LOC) {
         rtPurpose  = byteArray[rtPURPOSE_LOC];
         rtType   = byteArray[rtTYPE_LOC]; 
      }
      msgSize = byteArray.length;
      message = byteArray;
      deserialize();
   };
   
   public boolean isCorrupted(){
            
      // The name used for this check is at byte 21 with type 0xC0 and a total of 22 bytes.
      if( (rtType == (inID)) && (rtPurpose == inPurposeID) && (msgSize==inTotalSize) ) {return false;}
      
      else {return true;}
   }
   
   public boolean isNameCorrupted(){
            
      // A Set message is valid only at exactly 51 bytes with type 0xC1.
      if( (msgSize == outTotalsize) && (rtType == (outID)) ) {return false;}
      
      else {return true;}
   }
   
   public byte[] getMessageBytes() {
    
      byte[] Name= new byte[NAME_SIZE]; 
      // UTF-16 encoding gives 2 bytes per character, so a name longer than 15 characters overflows
      // the 30-byte field and PadNames throws.
      Name = PadNames(StringToBytes(DeviceName),NAME_SIZE);
      byte[] Action = {(byte)outAction};
     
    
      byte[] serialMessage = new byte[getHeaderBytes().length+Name.length+Action.length];
     
      System.arraycopy(getHeaderBytes(),0, serialMessage, 0, getHeaderBytes().length); 
      System.arraycopy(Action,0,serialMessage, getHeaderBytes().length,Action.length);
      System.arraycopy(Name,0,serialMessage, getHeaderBytes().length+Action.length,Name.length);
        
      return serialMessage;
   }
   
   /**
    * Header followed by purpose 0 and action 1.
    */
   public byte[] getMessage() {
  
      byte[] Purpose= {0};
      byte[] Action = {1};
       
      byte[] serialMessage = new byte[getHeaderBytes().length+Purpose.length+Action.length];
     
      System.arraycopy(getHeaderBytes(),0, serialMessage, 0, getHeaderBytes().length); 
      System.arraycopy(Purpose,0,serialMessage, getHeaderBytes().length,Purpose.length);
      System.arraycopy(Action,0,serialMessage, getHeaderBytes().length+Purpose.length,Action.length);
        
      return serialMessage;
   }
   
   /**
    * Header followed by purpose 1 and action 1.
    */
   public byte[] getNameMessage() {
    
      byte[] Purpose= {inPurposeID};//1
      byte[] Action = {1};
       
      byte[] serialMessage = new byte[getHeaderBytes().length+Purpose.length+Action.length];
     
      System.arraycopy(getHeaderBytes(),0, serialMessage, 0, getHeaderBytes().length); 
      System.arraycopy(Purpose,0,serialMessage, getHeaderBytes().length,Purpose.length);
      System.arraycopy(Action,0,serialMessage, getHeaderBytes().length+Purpose.length,Action.length);
       return serialMessage;
   }
   
   /** Returns data members by converting byte payload to corresponding Java objects*/
   public void deserialize(){
           
      // A fresh Header supplies the string conversion.
      Header h = new Header();
      
     
      byte[] byteName = new byte[NAME_SIZE];
      // extract name from Device message
      
      if (message.length >= NAME_LOC + byteName.length) {
         System.arraycopy(message, NAME_LOC, byteName, 0, byteName.length);
         // Left null when the message is shorter than 51 bytes.
         name = h.ByteToString(byteName).trim();
      }
      
   }
    
   public String getName() {
      
      return name;
   }
}
