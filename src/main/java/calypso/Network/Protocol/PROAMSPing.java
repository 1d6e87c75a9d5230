/*
 * Builds a four-byte ping request and interprets the reply. The long constructor passes the
 * request type and outSize to Header, and the overriding getHeaderBytes writes only padding,
 * reserved, size and type, which getMessageBytes returns as a copy. The byte-array constructor
 * records the type byte and array length for isCorrupted. It also reads an eight-byte ID from
 * offset 4, which getSourceEID returns in place of Header's source EID at offset 12.
 */
package calypso.Network.Protocol;

/**
*  Protocol Message class for pings to an Application Management System.  
*/
public class PROAMSPing extends Header {

   static final  byte DetinationAddr =0;
   static final  byte SourceAddr    =0;
   private long srcPingID =0;
   
   // ***** Constants for OUT command types:
   static final byte outID        =112;
   /**
    * Not final; getHeaderBytes reads it on every call, so a change affects every ping serialized
    * afterwards.
    */
   public static int outSize     =1;
   public static final int timeout      = 2000;
   // ***** Constants for IN command types:
   static final byte inID         =113;
   public static final int inSize = 10;
   /**
    * SourceAddr is 0, so a valid reply is exactly 13 bytes.
    */
   static final int inTotalSize   = SourceAddr+13;
   // ***** Constants for parsing OUT command fields:
   static final int rtTYPE_LOC    = 3;
   
   public int rtType = 0;
   public int msgSize = 0;
 
    public PROAMSPing(long destEID) {
         
         super(outID,outSize,destEID); 
          
     }
   

    public PROAMSPing(byte[] byteArray){
      
      super(byteArray);     
      
      if (byteArray.length > rtTYPE_LOC) {
         rtType = byteArray[rtTYPE_LOC];
      }
      msgSize = byteArray.length;
      
      byte[] byteSrcEID = new byte[EID_SIZE];
      // Reads offsets 4 to 11; a reply shorter than 12 bytes leaves the buffer zeroed and the ID
      // 0.
      if (byteArray.length >= (SourceAddr+4) + byteSrcEID.length) {
         System.arraycopy(byteArray, (SourceAddr+4), byteSrcEID, 0, byteSrcEID.length);
      }
      srcPingID     = bytesToEID(byteSrcEID);
   }

   public long getSourceEID() {
      
      return srcPingID;
   }
   
    public boolean isCorrupted(){
            
       // Only a 13-byte reply of type 113 passes; a message of the request type 112 counts as
       // corrupted.
       if( (rtType == (inID)) && (msgSize==inTotalSize) ) {return false;}
      
      else {return true;}
   }
   
   public byte[] getMessageBytes() {
   
      byte[] headerBytes = getHeaderBytes();
     
      byte[] serialMessage = new byte[headerBytes.length];
      System.arraycopy(headerBytes, 0, serialMessage, 0, headerBytes.length);            
   
      return serialMessage;
   }  
  
  //Ping header carries no destination or source EID.
  public byte[] getHeaderBytes()
   {
     
      byte[] Padding   = {0};
      byte[] reserved  = {0};
      byte[] theType     = {outID};
     
      byte[] theSize     = {(byte)outSize};
      
      
      
      
      // With outSize 1 the result is {0,0,1,112}: size at offset 2, type at offset 3.
      byte[] serialMessage = new byte[Padding.length+reserved.length+theType.length+theSize.length];
      System.arraycopy(Padding,0, serialMessage, 0, Padding.length);
      System.arraycopy(reserved,0, serialMessage, Padding.length, reserved.length);
      System.arraycopy(theSize,0, serialMessage, Padding.length+reserved.length, theSize.length);
      System.arraycopy(
                     theType,0,
                     serialMessage,Padding.length+
                     reserved.length+
                     theSize.length,
                     theType.length
                     ); 
      
      return serialMessage;
   }
   
}
