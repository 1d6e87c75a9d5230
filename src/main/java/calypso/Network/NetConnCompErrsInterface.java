/*
 * Read access to two EID and port pairs, one from each source.
 */
package calypso.Network;

public interface  NetConnCompErrsInterface{

		public String getDeviceEIDDB(); 
		public String getDevicePortDB();
		public String getDeviceEIDNet(); 
		public String getDevicePortNet();
}
