package calypso.Network.Protocol;

import java.util.Vector;

/**
*  Protocol Message class for CIP Data Request.
*/
public class PROCIPDataRequest extends PRODataRequest implements PRODeviceDataRequest {

   public PROCIPDataRequest(byte[] byteArray) {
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

      if (message.length <= SIZE_LOC) {return true;}
      theSize = unsignedByteToInt(message[SIZE_LOC]);
      long length = message.length;
      if( length == (theSize+3)) {return false;}
      else {return true;}
   }
   
   /** Returns the software version numbers of the device
     *@return Vector SoftwareVersion : Existing application software version
   */
   public Vector getSWVersion() {
      return SoftwareVersion;
   }
   
   /** Returns the device's Primary MAC Address
     *@return String MACAddress : MAC Address as string
   */
   public String getMACAddress() {
      return MACAddress;
   }
   
   /** Returns the source EID 
     *@return long sourceEID : EID of the source device
   */
   public long getSourceEID(){
      return sourceEID;
   }
   
   /** Returns the number of inputs on the device
     * from Virtual Engine 
     *@return int Inputs : Number of dynamic inputs on the device's Virtual Engine
   */
   public int getInputs() {
      return Inputs;
   }
   
   /** Returns the number of Such Virtual Engine variables on the device
     *@return int Outputs Number of SUCH Virtual Engine Variables on the device
   */
   public int getOutputs() {
      return Outputs;
   }
   
   /** Returns the device's FPGA numbers, revision 
     * which are Vector elements in the form of: [Device Ident, Revision]
     *@return Vector FPGAs Existing Application 'name,revision' versions as 
     *                                  in format [Device Ident, Revision]
   */
   public Vector getFPGAVersion() {
      return FPGAs;
   }
     
   /** Returns the device's Boot Loader software 
     * revision numbers
     *@return Vector BootVersion Existing Boot version revision number
   */
   public  Vector getBootVersion() {
      return BootVersion;
   }
    
   /** Returns the device's Hardware revision numbers
     *@return Vector HardwareVersion : Existing hardware version 
     *                                                          revision number
   */
   public Vector getHWVersion() {
      return HardwareVersion;
   }
    
   /** Returns the name of this device
     *@return String Name : Name of device
   */
   public String getName() {
      return Name;
   }
   
   
   /** Converts byte array to convertible objects
     */
   private void deserialize(){
     
      //Parse the header to obtain the source EID
      Header header = new Header(message);
     
      //Copy bytes from array for processing
      byte[] byteName=new byte[NAME_SIZE];
      if (message.length >= 20 + byteName.length) {
         System.arraycopy(message, 20, byteName, 0, byteName.length);
      }
       
      //Load payload members / instance variables for bytes to convertible objects
      sourceEID   = header.getSourceEID();
      Name        = ByteToString(byteName,sourceEID);
     
      //Offset of the next block, advanced by the length of each parsed block
      int blockStart = 50;

      //iterates through bytes, determining identifier and copying the payload
      int inx;
      //skip passed header and name
      for( inx = blockStart; inx < message.length; inx++){
    
         switch(message[inx])
         {
         //Hardware block
         case 2: 
            //Copy payload form message
            blockStart = inx + deserialiseHardwareBlock(inx);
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
            blockStart = inx + deserialiseFPGABlock(inx);
            inx      = blockStart - 1;
            break;
         //Device identity block, last in the message
         case 6:
            blockStart = blockStart + deserialiseIdentityBlock(inx);
            inx=message.length; //end for
            break;
         
         default:
            //skip
            break;
         }
      }
   }
}
