package calypso.proxies;

/**
 * This is a simple Data Access object for a deviceType.
 * it stores the name and deviceType of the Device.
 *
 */
public class JMSADeviceType {

  /**
   * The numeric code matches the getProxyList switch keys, and the name is the display label.
   */
  private int deviceType = 0;
  private String deviceTypeName = "";

  /**
   * The values are fixed at construction; there are no setters.
   */
  public JMSADeviceType(int theDeviceType,String theDeviceName){
	 deviceType=theDeviceType;
     deviceTypeName=theDeviceName; 
  
  }
  
  public int getDeviceType(){
      return deviceType;
  }
   
  public String getDeviceTypeName(){
      return deviceTypeName;
  }
  
}
