package calypso.Network.Protocol;

import java.util.Vector;


/**
*  Protocol Message class for Application Update System Data Request.
*/
public class PROAUPDataRequest extends PRODataRequest implements PRODeviceDataRequest {

      public PROAUPDataRequest(byte[] byteArray) {
      super(byteArray);
      message = byteArray;
      deserialize();
   }
    
   /** Method to determine if the message length doesn't match up with the 
     * sum of the payloads.
     * @return boolean - Whether or not the message is corrupted
   */
   public boolean isCorrupted() {
    
      long theSize = 0;

      // Without byte 2 there is no size field, so the message counts as corrupted.
      if (message.length <= SIZE_LOC) {return true;}
      theSize = unsignedByteToInt(message[SIZE_LOC]);
      long length = message.length;
      // The size byte counts everything after the first three bytes, e.g. size 19 means a 22-byte
      // message.
      if( length == (theSize+3)) {return false;}
      else {return true;}
   }
   
   /** Returns the software version numbers for Application Update System and Local Object Store
     *@return Vector SoftwareVersion : Existing application software version
   */
   public Vector getSWVersion() {
      return SoftwareVersion;
   }
   
   /** Returns the Application Update System's Primary MAC Address
     *@return String MACAddress : MAC Address as string
   */
   public String getMACAddress() {
      return MACAddress;
   }
   
   /** Returns the source EID of the specified device 
     *@return long sourceEID : EID of the source device
   */
   public long getSourceEID(){
      return sourceEID;
   }
   
   /** Returns the number of inputs on the Application Update System
     * from Virtual Engine 
     *@return int Inputs : Number of dynamic inputs on Application
     *                                   Update Systems Virtual Engine
   */
   public int getInputs() {
      return Inputs;
   }
   
   /** Returns the number of Such Virtual Engine variables on the Application 
     * Update System
     *@return int Outputs Number of SUCH Virtual Engine Variables on the 
     *                                    Application Update System
   */
   public int getOutputs() {
      return Outputs;
   }
   
   /** Returns the Application Update System's FPGA numbers, revision 
     * which are Vector elements in the form of: [Device Ident, Revision]
     *@return Vector FPGAs Existing Application 'name,revision' versions as 
     *                                  in format [Device Ident, Revision]
   */
   public Vector getFPGAVersion() {
      return FPGAs;
   }
     
   /** Returns the Application Update System's Boot Loader software 
     * revision numbers
     *@return Vector BootVersion Existing Boot version revision number
   */
   public  Vector getBootVersion() {
      return BootVersion;
   }
    
   /** Returns the Application Update System Hardware revision numbers
     *@return Vector HardwareVersion : Existing hardware version 
     *                                                          revision number
   */
   public Vector getHWVersion() {
      return HardwareVersion;
   }
    
   /** Returns the name of this Application Update System
     *@return String Name : Name of device
   */
   public String getName() {
      return Name;
   }
   
   /** Converts byte array to convertible objects */
   private void deserialize(){
     
      //Parse the header to obtain the source EID
      Header header = new Header(message);
     
      //Copy bytes from array for processing
      byte[] byteName=new byte[NAME_SIZE];
      // The name sits in bytes 20-49 just after the 20-byte header; a shorter message leaves it
      // all zeros.
      if (message.length >= 20 + byteName.length) {
         System.arraycopy(message, 20, byteName, 0, byteName.length);
      }
       
      //Load payload members / instance variables for bytes to convertible objects
      sourceEID   = header.getSourceEID();
      Name        = ByteToString(byteName,sourceEID);
     
      //Offset of the next block, advanced by the length of each parsed block
      int blockStart = 50;

      //Iterates through bytes, determining identifier and copying the payload
      int inx;
      //Skip passed header and name
      for( inx = blockStart; inx < message.length; inx++){
         // Bytes that match no block id are skipped one at a time.
         switch(message[inx])
         {
         //Hardware block
         case 2: 
            //Copy payload from message
            blockStart = inx + deserialiseHardwareBlock(inx);
            // inx is set just before the new block start so the loop's increment lands on it.
            inx      = blockStart - 1;
            break;
         //Firmware block
         case 3:
            //Copy payload 
            blockStart = inx + deserialiseFirmwareBlock(inx);
            inx      = blockStart - 1;
             break;
         //FPGA block
         case 5: 
            //Copy payload from message
            blockStart = inx + deserialiseFPGABlock(inx);
            inx      = blockStart - 1;
            
            break;
         //Device identity block, last in the message
         case 6:
            blockStart = blockStart + deserialiseIdentityBlock(inx);
              // The identity block is treated as last here, so no block is parsed after it.
              inx=message.length; //end for
            break;
         default:
            //skip
            break;
         }
      }
   }
}
