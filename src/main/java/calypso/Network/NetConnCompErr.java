/*
 * Holds four strings, an EID and a port from the database and an EID and a port from the network,
 * set once in the constructor and read back unchanged.
 */
package calypso.Network;

public class NetConnCompErr implements NetConnCompErrsInterface{

			String m_DeviceDBEID;
			String m_DeviceDBPort;
			String m_DeviceNetEID;
			String m_DeviceNetPort;

	/**
	 * Arguments are taken in the order database EID, database port, network EID, network port.
	 */
	public NetConnCompErr(String m_DeviceDBEID, String m_DeviceDBPort, String m_DeviceNetEID, String m_DeviceNetPort) {
		this.m_DeviceDBEID = m_DeviceDBEID; 
		this.m_DeviceDBPort = m_DeviceDBPort;
		this.m_DeviceNetEID = m_DeviceNetEID;
		this.m_DeviceNetPort = m_DeviceNetPort;
	}
		public String getDeviceEIDDB(){return m_DeviceDBEID; }
		public String getDevicePortDB(){return m_DeviceDBPort;}
		public String getDeviceEIDNet(){return m_DeviceNetEID;}
		public String getDevicePortNet(){return m_DeviceNetPort;}
}
