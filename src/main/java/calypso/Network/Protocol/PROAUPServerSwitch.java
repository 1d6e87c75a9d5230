/*
 * Builds a server-switch request and decodes the reply. The long constructor gives Header type
 * 0x80, size 19 and the destination. getMessageBytes appends an action byte and a purpose byte to
 * the 20-byte header, 22 bytes in all. The byte-array constructor takes the type byte, an
 * eight-byte server EID at offset 20 and a 30-byte UTF-16 user name at offset 30. isCorrupted then
 * checks type and length, and getServerEID returns only EIDs that JMSADeviceManager.IsCIP accepts.
 */
package calypso.Network.Protocol;

import calypso.proxies.JMSADeviceManager;

/**
*  Protocol Message class for switching the server of an Application Update System.
*/
public class PROAUPServerSwitch extends Header {

   static final int ID_LOC            = 3;
   
   static final int USER_NAME_LOC     = 30;
   static final int USER_NAME_LEN     = NAME_SIZE;
   static final int SERVER_EID_LOC    = 20;
   static final int SERVER_EID_LEN    = EID_SIZE;
    
   /**
    * As bytes these are -128 and -120; rtType is also a byte, so the test in isCorrupted matches
    * the wire byte 0x88 directly.
    */
   static final byte outID                   = (byte)0x80;
   static final byte inID                    = (byte)0x88;
   public static final int outSize              = 19;
   public static final int timeout              = 4000;
   public static final int inSize               = 57;
   static final byte inPurpose               = (byte)0x6;
   static final byte inAction                   = (byte)0x1;
   
   byte rtType = 0;
   /**
    * The size byte counts all but the first three bytes, so a full reply is 57 + 3 = 60 bytes,
    * ending exactly where the name field at offsets 30 to 59 ends.
    */
   static final int inTotalSize = inSize+ 3;
   String UserName = "";
   long ServerEID;
   int msgSize = 0;
 
 /*
  * CONSTRUCTOR assigns byte array messages for sending across the network to the Device Layer.
  */
    public PROAUPServerSwitch(long desEID, String userName) {
         
         super(outID,outSize,desEID); 
         UserName = userName;
          
     }
     
    public PROAUPServerSwitch(byte[] byteArray) {
     
      super(byteArray);
      msgSize = byteArray.length;
      if (byteArray.length > ID_LOC) {
         rtType = byteArray[ID_LOC];
      }
      
      
      byte[] byteServerEID = new byte[SERVER_EID_LEN];
      if (byteArray.length >= SERVER_EID_LOC + byteServerEID.length) {
         System.arraycopy(byteArray, SERVER_EID_LOC, byteServerEID, 0, byteServerEID.length);
      }
      
      byte[] byteUserName = new byte[USER_NAME_LEN];
      // A shorter array leaves 30 zero bytes, which decode to U+0000 chars and trim to an empty
      // name.
      if (byteArray.length >= USER_NAME_LOC + byteUserName.length) {
         System.arraycopy(byteArray, USER_NAME_LOC, byteUserName, 0, byteUserName.length);
      }
      
   
      ServerEID = bytesToEID(byteServerEID);
      UserName = ByteToString(byteUserName);
      
      ServerEID = bytesToEID(byteServerEID);
      UserName = ByteToString(byteUserName);
   }

   public long getServerEID() {
      JMSADeviceManager jmsDM = new JMSADeviceManager();
      // A new device manager is created on each call; an EID that IsCIP rejects is reported as 0.
      if (jmsDM.IsCIP(ServerEID)){
      return ServerEID;
      }
      else{
      	return 0;
      }
   }
   
   public String getUserName() {
   
      return UserName;
   }

    public boolean isCorrupted(){
            
       if( (rtType == (inID)) && (msgSize==inTotalSize) )   {return false;}
      
      else {return true;}
   }
   
   public byte[] getMessageBytes() {
   
      byte[] Purpose  = {inPurpose};
      byte[] Action  = {inAction};
      byte[] headerBytes         = getHeaderBytes();
      byte[] serialMessage       = new byte[headerBytes.length+Purpose.length+Action.length];
   
      System.arraycopy(headerBytes, 0, serialMessage, 0, headerBytes.length);            
      // Action (1) lands at offset 20 and purpose (6) at offset 21, right after the 20-byte
      // header.
      System.arraycopy(Action, 0, serialMessage, headerBytes.length, Action.length);            
      System.arraycopy(Purpose, 0, serialMessage, headerBytes.length+Action.length, Purpose.length);            
      return serialMessage;
   }
 
}
