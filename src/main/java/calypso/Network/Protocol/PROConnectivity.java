package calypso.Network.Protocol;

import java.util.Vector;

/**
 * Identity protocol to find all the devices in deployment excluding amss
 * 
 */
// :TODO: Put all fields accessed by the Web into a single geting function so
// that we can
// limit the data translation. Also getting all the data for the web at the 
// same would mean that the object does not have to be referenced by the Web directly
public class PROConnectivity extends Header
{
  static final byte outID = (byte)70;  
  public static final int outSize = 17;
  public static final int timeout = 10000;

  static final byte inID = (byte)76;
  public static final int inSize = 0;

  static final int rtTYPE_LOC = 3;

  static final int inTotalSize = 20;
  static final int DEVICEDETAILS_LOC = 20;
  static final int DEVICEDETAILS_LEN = 12;
  static final int DEVICE_ITEM_LEN = 1;
  
  public int rtType = 0;
  public int msgSize = 0;
  public int DeviceDetailsSz = 0;
  
  public Vector DeviceDetails = new Vector(0);
  public Vector connectivityResult = new Vector(0);

  /**
   * Constructor for the body when sending the message
   */
  public PROConnectivity(long sourceEID)
  {
    super(outID, outSize, sourceEID);

  }

  /**
   * Constructor for the body when receiving the message
   */
  public PROConnectivity(byte data[])
  {
    super(data);
    rtType = data[rtTYPE_LOC];
    msgSize = data.length;
    // Each entry is 12 bytes after a 20 byte prefix, so a 44 byte reply gives (44 - 20) / 12 = 2
    // devices. Any trailing partial entry is dropped by the integer division. A reply shorter than
    // 20 bytes gives a negative count, and the loop then does not run.
    DeviceDetailsSz = (msgSize - inTotalSize)/DEVICEDETAILS_LEN;
    
    byte deviceBytes[] = new byte[DEVICEDETAILS_LEN];
    byte firstBytes[] = new byte[DEVICE_ITEM_LEN];
    byte secondBytes[] = new byte[DEVICE_ITEM_LEN];
    byte thirdBytes[] = new byte[DEVICE_ITEM_LEN];
    byte fourthBytes[] = new byte[DEVICE_ITEM_LEN];
    byte eidBytes[] = new byte[8];
    int first, second, third, fourth;
    long eid = 0;
    
   for (int i = 0; i < DeviceDetailsSz; i++)
   {
     int j = 0;
     // A fresh Vector is needed for every entry, because connectivityResult keeps a reference to
     // each one. Reusing a single Vector would leave every stored entry pointing at the same list.
     DeviceDetails = new Vector(0);
     
     // Each entry: two single bytes, the 8 byte EID, then two more single bytes
     System.arraycopy(data, DEVICEDETAILS_LOC+(i*DEVICEDETAILS_LEN), deviceBytes, 0, deviceBytes.length);
     System.arraycopy(deviceBytes, 0, firstBytes, 0, firstBytes.length);
     System.arraycopy(deviceBytes, firstBytes.length, secondBytes, 0, secondBytes.length);
     System.arraycopy(deviceBytes, firstBytes.length+secondBytes.length, eidBytes, 0, eidBytes.length);
     System.arraycopy(deviceBytes, firstBytes.length+secondBytes.length+eidBytes.length, thirdBytes, 0, thirdBytes.length);
     System.arraycopy(deviceBytes, firstBytes.length+secondBytes.length+eidBytes.length+thirdBytes.length, fourthBytes, 0, fourthBytes.length);
     first = bytesToInt(firstBytes);
     second = bytesToInt(secondBytes);
     third = bytesToInt(thirdBytes);
     fourth = bytesToInt(fourthBytes);
     eid = bytesToEID(eidBytes);
     DeviceDetails.addElement(new Integer(first));
     DeviceDetails.addElement(new Integer(second));
     DeviceDetails.addElement(new Integer(third));
     DeviceDetails.addElement(new Integer(fourth));
     // Each entry holds four Integers and then the Long EID, in that order. Callers read them by
     // position, so the order must not change.
     DeviceDetails.addElement(new Long(eid));

    connectivityResult.add(DeviceDetails);
   }

  }

  
  /**
   * Method to check if the message is corrupted or not
   * 
   * Only the message type is checked against inID.
   * 
   * @return True if the message is corrupted, else False
   */
  public boolean isCorrupted() {
	    // Only the message type is compared. The length and device count are not checked here.
	    if (rtType == inID) {
	      return false;
	    }
	    return true;
	  }

  /**
   * Method to output a byte array in the format which can be sent by the
   * broadcast socket
   * 
   * @return Data that was sent by the PROtocol
   */
  public byte[] getMessageBytes()
  {
    // Only the header is sent. The request carries no body beyond outSize.
    return getHeaderBytes();
  }

  /**
   * Method to get the Vector containing all the device details
   * 
   * @return Vector
   */
  public Vector getDevicesDetails()
  {
    return connectivityResult;
  }

  /**
   * Method to get the number of devices found on the Network
   * 
   * @return No of devices in int
   */
  public int getNoDevices()
  {
    return DeviceDetailsSz;
  }

}
