/*
 * Builds the fixed 20-byte header that outgoing protocol messages start with, reads the source EID
 * out of incoming ones, and supplies byte, int, long, string and char conversions for subclasses.
 * Outgoing messages use the type/size/destination constructor and then getHeaderBytes. Incoming
 * messages use the byte-array constructor, which only decodes the source EID. The other two
 * constructors join a DataOutputStream to a DataInputStream through a pipe, so bytesToInt and
 * EIDToBytes convert by writing and reading back on the same object. Objects built from a byte
 * array have no streams.
 */
package calypso.Network.Protocol;

import calypso.JMSAConstants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Provides the functionality protocol message classes need to construct
 * message headers. Contains functions for handling conversions between
 * different data representations (bytes, ints, EID and Strings).
 */
public class Header {
   
 
   /**
    * Written at offsets 3 and 2 by getHeaderBytes; size is kept as one byte, so a size above 255
    * keeps only its low 8 bits.
    */
   byte Type;
   byte size;

   /**
    * Never assigned in this class, so getType works only after a subclass stores the received
    * array here.
    */
   byte[] message;
   
   protected final static int EID_SIZE = 8;
   static final int NAME_SIZE          = 30;
 

   /**
    * Header layout: offset 0 padding, 1 reserved, 2 size, 3 type, 4 to 11 destination EID, 12 to
    * 19 source EID.
    */
   private int SOURCE_LOC = 12;
   

   private static final int TYPE_LOC = 3;
   static final int SIZE_LOC = 2;
   private int DESTINATION_LOC = 4;
   

   long desEID;
   long srcEID = 0;
   
   static final byte DetinationAddr = 0;
   static final byte SourceAddr = 0;
   
   PipedInputStream  Pis;
   PipedOutputStream Pos;
   DataOutputStream  Dos;
   DataInputStream   Dis;
   
   public Header(byte type, int size, long desEID)
   {
      try  
      {  
         Type           = type;
         this.size      = (byte)size;
         this.desEID    = desEID;
         // If connecting the pipe fails, the message is printed only in debug mode and the stream
         // fields not yet assigned stay null.
         Pis = new PipedInputStream();
         Pos = new PipedOutputStream(Pis);
         Dos = new DataOutputStream(Pos);
         Dis = new DataInputStream(Pis);
      }
      catch(IOException e){if(JMSAConstants.getDebugOn()){System.out.println("Could not create streams");}  }
   };
   
   public Header(byte[] byteArray) 
   {
      try
      {
         //Create array to hold extracted bytes
         byte[] bytes;
         bytes = byteArray;
         byte[] srcEIDbytes      = new byte[EID_SIZE];
      
         // An array shorter than 20 bytes makes this copy throw, and the catch leaves srcEID at 0.
         System.arraycopy(bytes,SOURCE_LOC, srcEIDbytes, 0, EID_SIZE);

         srcEID     = bytesToEID(srcEIDbytes);
      }
      catch(Exception e){srcEID     = 0;}
   }
   
   public Header() 
   {
      try
      {  
         Pis = new PipedInputStream();
         Pos = new PipedOutputStream(Pis);
         Dos = new DataOutputStream(Pos);
         Dis = new DataInputStream(Pis);
      }
      catch(IOException e){if(JMSAConstants.getDebugOn()){System.out.println("Could not create streams");}  }
   }
   
   public long getSourceEID(){
	   return srcEID;
   }
   
   //Gets the Type of the command.
   public byte getType() {
	   
      return message[TYPE_LOC]; 
     
   }
   
   //Constructs the header portion of the message in bytes.
   public byte[] getHeaderBytes()
   {
     
      byte[] Padding   = {0};
      byte[] reserved  = {0};
      byte[] theType     = {Type};
      byte[] Destination = EIDToBytes(desEID);
      byte[] theSize     = {size};
      // The source field is filled from this fixed value, not from srcEID.
      byte[] Source      = EIDToBytes(79390284513505280L);
      
      byte[] serialMessage = new byte[Padding.length+reserved.length+theType.length+theSize.length+ 
                                      Destination.length+Source.length];
      System.arraycopy(Padding,0, serialMessage, 0, Padding.length);
      System.arraycopy(reserved,0, serialMessage, Padding.length, reserved.length);
      // Size goes at offset 2 and type at offset 3, the reverse of the order of the arrays above;
      // the two big-endian EIDs follow, 20 bytes in all.
      System.arraycopy(theSize,0, serialMessage, Padding.length+reserved.length, theSize.length);
      System.arraycopy(
                     theType,0,
                     serialMessage,Padding.length+
                     reserved.length+
                     theSize.length,
                     theType.length
                     );
      System.arraycopy(
                     Destination,
                     0,
                     serialMessage,
                     Padding.length+
                     reserved.length+
                     theType.length+
                     theSize.length,
                     Destination.length
                     );          
      System.arraycopy(Source,0, serialMessage, Padding.length+reserved.length+
                     theType.length+theSize.length+Destination.length, Source.length);
      
      return serialMessage;
   }
   
   //Converts int to byte array.
   public byte[] intToBytes(int value){
	   byte[] intBytes = new byte[4];
	   
	   //if single byte
	   if (value < 255){
		   byte[] byteBytes = new byte[1];
		   byteBytes[0] = (byte)value;
		   return byteBytes;
	   }
	   
	   intBytes[0] = (byte)((value >>> 24) & 0xFF);
	   intBytes[1] = (byte)((value >>> 16) & 0xFF);
	   intBytes[2] = (byte)((value >>> 8) & 0xFF);
	   intBytes[3] = (byte)((value >>> 0) & 0xFF);
	   
	   return intBytes;
   }
   
   //Converts byte array to int.
   public int bytesToInt(byte[] bytes){
	   int theInt = 0;
	   
	   // One byte is read unsigned, {(byte)0xFE} gives 254; four bytes pass through the pipe and
	   // readInt joins them big-endian, {0,0,1,44} gives 300; any other length or a stream error
	   // yields 0.
	   if (bytes.length == 1){
		   return bytes[0] & 0xFF;
	   }
	   if (bytes.length == 4){
			   try {
				Dos.write(bytes, 0, 4);
				theInt = Dis.readInt();
			   } catch (IOException e) {
				return 0;
			}
	   }
	   else
		   return 0;   
	   return theInt;
   }
   
   //Converts byte array to EID (big-endian).
   public long bytesToEID(byte[] bytes)
   {
      try
      {
         long    eid       = 0;
         int i = 0;
         // The first byte is shifted furthest, 56 bits for 8 bytes, so {0,0,0,0,0,0,1,2} gives
         // 258; unsignedByteToInt returns a long, so shifts up to 56 are done in long arithmetic,
         // and an empty array gives 0.
         int rsh = 8*(bytes.length-1);
         
      
      
         for(int k = 0; k < bytes.length; k++) {
        	 eid += unsignedByteToInt(bytes[i++]) << ((rsh-k*8));
         }
         return eid;
      }
      catch(NumberFormatException e)
      {
         return 0;
      }
   
   }
    
   //Converts EID to byte array.
   public byte[] EIDToBytes(long eid) {
	   byte[] bytes = new byte[EID_SIZE];
	  
	   try {
		   // writeLong puts 8 big-endian bytes into the pipe and readFully takes the same 8 back,
		   // so both calls must run on one thread in this order; 258 gives {0,0,0,0,0,0,1,2}.
		   Dos.writeLong(eid);
		   Dis.readFully(bytes);
	   }
	   catch (IOException e) {
		   return bytes;
	   }
  
	   return bytes; 
   }
   
   //Converts String to byte array.
   public byte[] StringToBytes(String s) {
      
      byte[] bytes = new byte[0];
      
      try {
    	  // UnicodeBigUnmarked is UTF-16 big-endian with no byte-order mark, two bytes per char:
    	  // "AB" gives {0,65,0,66}.
    	  bytes = s.getBytes("UnicodeBigUnmarked");
      } catch (UnsupportedEncodingException e) {
	     return bytes;
      }
      return bytes;
   }
   
   //Converts byte array to String.
   public String ByteToString(byte[] bytes) {
      
      String s = "";
      
      try {
    	  s = new String(bytes, "UnicodeBigUnmarked");
      } catch (UnsupportedEncodingException e) {
    	  return s;
      }
      // trim drops chars at or below U+0020, including the U+0000 chars decoded from zero padding,
      // so a name padded by PadNames comes back without the padding.
      return s.trim();
   }

   //Converts byte to int (unsigned).
   protected static long unsignedByteToInt(byte b) {
	   // The mask stops sign extension: (byte)0xFF gives 255 rather than -1.
	   return (long) b & 0xFF;
	}

   //Converts an IP address form an Integer to a String.
   public String IPtoString(long l){
  	  String s =  ""; 
  	int labelLength;
 	  int bitsleft;
 	  if (l > 4294967295L)
 		  labelLength = 64;
 	  else
 		  labelLength = 32;
 	  for ( bitsleft = labelLength-8; bitsleft >= 0; bitsleft-=8) {
 		  s = s+((l >>> bitsleft)&0xFF);
 		  if (bitsleft > 0)
 			  s = s + "."; 
 	  }
 	  return s;
    }
   
   //Pads byte array with zeros to the length given.
   public byte[] PadNames(byte[] bytes, int bits) {
      // bits is a byte count; shorter input is zero-filled, while input longer than bits throws
      // ArrayIndexOutOfBoundsException in the copy loop.
      byte[] padded = new byte[bits];
      for (int a=0; a<bytes.length; a++) {
         padded[a] = bytes[a]; 
      }

      for (int a=bytes.length; a<bits; a++) {
         padded[a] = 0;
      }
      return padded;
   }
   
   //Converts char array to byte array.
   public byte[] CharArrayToByteArray(char[] chars){
      
      byte[] bytes = new byte[chars.length];
      try{
         // Each char keeps only its low 8 bits: U+00E9 becomes (byte)0xE9.
         for (int i=0;i<chars.length;i++)
            {bytes[i] = ((byte)chars[i]);}
      }
      catch(Exception e){}
      return bytes;
   }
   
   //Converts byte array to char array.
   public char[] ByteArrayToCharArray(byte[] bytes){
      
      char[] chars = new char[bytes.length];
      try{
         // A negative byte sign-extends, so (byte)0xE9 becomes U+FFE9, not U+00E9, and chars above
         // U+007F do not survive a round trip through CharArrayToByteArray and back.
         for (int i=0;i<bytes.length;i++)
            {chars[i] = ((char)bytes[i]);}
      }
      catch(Exception e){}
      return chars;
   }
}
