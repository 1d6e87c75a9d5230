/*
 * Chooses how to parse an incoming data request from its sender: the header's source EID is looked
 * up as a device type in the datasource, and the same bytes go to the matching request class.
 */
package calypso.Network.Protocol;

import calypso.JMSADeviceAMS;
import calypso.JMSASerializableDatasource;

public class deviceDataFactory {
	public deviceDataFactory(long messageID) {
		}

	public static Object getDevice(JMSASerializableDatasource db,byte[] incomingMessage) {
        try{
           JMSADeviceAMS deviceAMS=new JMSADeviceAMS(db);
           Header h1=new Header(incomingMessage);
           long sourceEID=h1.getSourceEID();


           int deviceType=deviceAMS.findDeviceType2(sourceEID);

           // Only types 1, 2 and 4 are handled; any other type, or any exception, returns null.
           switch (deviceType) {
              case 1:
                            return new PROAMSDataRequest(incomingMessage);
              case 2:
                            return new PROAUPDataRequest(incomingMessage);
              case 4:
                            return new PROCIPDataRequest(incomingMessage);
              default:
                            break;
            }
          }catch (Exception ex) {
              return null;
          }
          return null;
        }
}
