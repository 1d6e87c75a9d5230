/*
 * Loads one AMS device from the AMSS table and keeps it in step with the database. deserialize
 * reads the name, addresses, type, port counts, version lists and port connections for m_ID. add
 * inserts a new row, and serialize renames an existing one, telling the NTC server and writing an
 * audit event. Port links are staged with setPortNo, setConnEID and setConnPortNo before
 * saveConnInfo writes them to DEVICE_PORT_CONN. Every method goes through the inherited
 * databaseConn, with auto-commit on for single reads and off around the multi-step writes.
 */
package calypso;

import calypso.LogEvents.Events.SaveToEventLog;
import calypso.LogEvents.LogBytes;
import calypso.Network.NTC;
import calypso.Utilities.JMSAUtility;

import java.util.Vector;

public class JMSADeviceAMS extends JMSADeviceSerializable {
	/**
	 * Text forms of the MAC and IP addresses, as read from or written to the AMSS row; init sets
	 * both to an empty string.
	 */
	private String          m_MACAddress    ;
	private String          m_IPAddress     ;
	/**
	 * EID as the text deserialize reads from the first details column; add and the queries use the
	 * inherited numeric m_ID instead.
	 */
	private String          m_EID           ;
	/**
	 * Model code that getDeviceType turns into a label; init sets it to 0.
	 */
	private int             m_DeviceType    ;
	private int             m_OutputPorts   ;
	private int             m_InputPorts    ;	
	/**
	 * Rows built by AllConnected: connected port, own port, connected EID in hex, connected type
	 * and connected device name.
	 */
	private Vector          m_AllConnected  ;
	/**
	 * Connection staging values: the peer's EID and port plus this device's port. They are set
	 * through the setters and read only by saveConnInfo.
	 */
	private long            m_connEID       ;
	private int             m_connPortNo    ;
	private int             m_portNo        ;
	
	/**
	 * The superclass constructor runs first, then init resets the device fields; any exception
	 * from that step is rethrown as NoDataException.
	 */
	public JMSADeviceAMS(JMSASerializableDatasource db, String id) throws NoDataException
	{
		super(db,id);
		try {
			init(m_ID);
		}
		catch(Exception e) {
			throw new NoDataException(JMSAStringTable.getString(45));
		}
	}

	/**
	 * For a device not yet stored, the fields start at their empty defaults so that add can fill
	 * the missing ones.
	 */
	public JMSADeviceAMS(JMSASerializableDatasource db) throws NoDataException
	{
		super(db);
		try {
			init(0);
		}
		catch(Exception e) {
			throw new NoDataException(JMSAStringTable.getString(45));
		}
	}

	/**
	 * Returns one row per AMS, name then EID, ordered case-insensitively by name through UCASE.
	 */
	public Vector proxyList() throws NoDataException
	{
		try {
			Vector        columns = new Vector();

			databaseConn.setAutoCommit(true);
			String sqlString = "SELECT AMS_NAME,AMS_EID FROM AMSS order by UCASE(AMS_NAME)";
			columns.add("AMS_NAME");
			columns.add("AMS_EID");
			return(databaseConn.QueryData(sqlString,columns));
		}
		catch(DatabaseAccessException e) {
			throw new NoDataException("Get AMS List Failed");
		}
	}

	/**
	 * Returns every AMS without ordering, requested as EID, IP address and name.
	 */
	public Vector getAMSList() throws NoDataException
	{
		try {
			Vector        columns = new Vector();

			databaseConn.setAutoCommit(true);
			String sqlString = "SELECT AMS_NAME,AMS_EID,IP_ADDRESS FROM AMSS";
			columns.add("AMS_EID");
			columns.add("IP_ADDRESS");
			columns.add("AMS_NAME");
			return(databaseConn.QueryData(sqlString,columns));
		}
		catch(DatabaseAccessException e) {
			throw new NoDataException("Get AMS List Failed");
		}
	}

	/**
	 * Fills the fields from the AMSS row for m_ID, reading positions 0 to 6 in the column order
	 * given in getDetails. With no row the scalar fields keep their current values, but the
	 * connection list is still reloaded. If a version query returns no row, get(0) throws
	 * ArrayIndexOutOfBoundsException and the method returns false. A non-numeric type or port
	 * count throws NumberFormatException to the caller.
	 */
	public boolean deserialize() throws NoDataException
	{
		try {
			Vector          versions=new Vector(0);
			Vector          dets    = getDetails();

			if(dets.size() > 0) {
				versions = ( Vector) dets.get(0);
				m_EID    = ( String) versions.get(0);
				mName    = ( String) versions.get(1);
				m_MACAddress = ( String) versions.get(2);
				m_IPAddress  = ( String) versions.get(3);
				m_DeviceType = Integer.parseInt((String) versions.get(4));
				// Each version query yields one row for m_ID, and only that first row is kept as
				// the list.
				mHWVersions    = ( Vector) AllHWVersions().get(0);
				mAppVersions   = ( Vector) AllSWVersions().get(0);
				mBootVersions  = ( Vector) AllBootVersions().get(0);
				mFPGAVersions  = ( Vector) AllFPGAVersions().get(0);
				m_InputPorts     = Integer.parseInt((String) versions.get(5));
				m_OutputPorts    = Integer.parseInt((String) versions.get(6));
			}

			m_AllConnected = AllConnected();
			return(true);
		}
		catch(ArrayIndexOutOfBoundsException e) {
			return(false);
		}
	}

	public void setPortNo(int portNo)
	{
		m_portNo = portNo;
	}

	public void setConnEID(long connID)
	{
		m_connEID = connID;
	}

	public void setConnPortNo(int portNo)
	{
		m_connPortNo = portNo;
	}

	public Vector getAllConnected()
	{
		return(m_AllConnected);
	}

	public String getIPAddress()
	{
		return(m_IPAddress);
	}
	
	public void setIPAddress(String address)
	{
		m_IPAddress = address;
	}

	public String getMACAddress()
	{
		return(m_MACAddress);
	}

	public void setMACAddress(String address)
	{
		m_MACAddress = address;
	}

	/**
	 * Maps model codes 0x05, 0x06 and 0x07 to their labels; any other value, including the 0 set
	 * by init, gives an empty string.
	 */
	public String getDeviceType()
	{
		String          retVal="";

		switch(m_DeviceType) {
			case 0x05: {
            retVal = "KV1701 8x32";
            break;
         }
			case 0x06: {
				retVal = "KV1702 16x64";
				break;
			}
			case 0x07: {
				retVal = "KV1703 4x16";
			}
		}
      
		return(retVal);
	}

	/**
	 * Starts from the inherited description and value pairs and appends six more. Each value is
	 * added just before its description, so index i of both vectors stays a matching pair. The
	 * result holds the descriptions at 0 and the values at 1.
	 */
	public Vector getAMSDeviceInformation()
	{
		Vector returnValues      = new Vector(0);
		Vector descriptions      = new Vector(0);
		Vector values            = new Vector(0);
		Vector deviceInformation = getDeviceInformation();

		descriptions = (Vector) deviceInformation.get(0);
		values       = (Vector) deviceInformation.get(1);


		returnValues = new Vector(0);

		// The EID is shown in hex through JMSAUtility.getHex. The port counts become text by
		// concatenation with an empty string.
		values.add(JMSAUtility.getHex(getEID()));
		descriptions.add(JMSAStringTable.getString(202));
		values.add(getMACAddress());
		descriptions.add(JMSAStringTable.getString(204));
		values.add(getIPAddress());
		descriptions.add(JMSAStringTable.getString(203));
		values.add(getDeviceType());
		descriptions.add(JMSAStringTable.getString(205));
		values.add("" + getInputPorts()); 
		descriptions.add(JMSAStringTable.getString(210));
		values.add("" + getOutputPorts()); 
		descriptions.add(JMSAStringTable.getString(209));

		returnValues.add(0,descriptions);
		returnValues.add(1,values);
		
		return(returnValues); 
	}

	public void setDeviceType(int type)
	{
		m_DeviceType = type;
	}

	public int getInputPorts()
	{
		return(m_InputPorts);
	}
	
	public void setInputPorts(int ipPorts)
	{
		m_InputPorts = ipPorts;
	}

	public int getOutputPorts()
	{
		return(m_OutputPorts);
	}
	
	public void setOutputPorts(int opPorts)
	{
		m_OutputPorts = opPorts;
	}

	/**
	 * Writes one DEVICE_PORT_CONN row from this device's type, m_ID and m_portNo and the peer's
	 * type, EID and port. The three setters must be called first, or the zeros from init are
	 * stored. For example, own port 3 linked to peer EID 26 on port 2 stores 3, 26 and 2, along
	 * with the type found for EID 26.
	 */
	public boolean saveConnInfo() throws NoDataException
	{
		try {
			databaseConn.setAutoCommit(true);
			// The peer type comes from a lookup by EID, not from any stored field.
			int type = findDeviceType2(m_connEID);
			String str = "INSERT INTO DEVICE_PORT_CONN (DEVICE_TYPE,DEVICE_EID,PORT_NUMBER, " +
				"CON_DEVICE_TYPE,CON_DEVICE_EID,CON_DEVICE_PORT_NUMBER) VALUES( " +
				m_DeviceType + "," + m_ID + "," + m_portNo + "," + type + 
				"," + m_connEID + "," + m_connPortNo + ")"; 
			databaseConn.SaveNewData(str);
			return(true);
		}
		catch(DatabaseAccessException e) {
			throw new NoDataException(JMSAStringTable.getString(56));
		}
	}

	/**
	 * The DELETE has no WHERE clause, so it clears the connection rows of every device, not only
	 * this one.
	 */
	public boolean deleteConnInfo() throws NoDataException
	{
		try {
			databaseConn.setAutoCommit(true);
			String str = "DELETE FROM DEVICE_PORT_CONN";
			databaseConn.DeleteData(str);
			return(true);
		}
		catch(DatabaseAccessException e) {
			throw new NoDataException(JMSAStringTable.getString(56));
		}
	}

	/**
	 * Renames the stored device to mName inside one transaction. The old name is read first so it
	 * can go into the audit event. Outside standalone mode an unchanged name returns early, and a
	 * refused NTC update stops the method before the row is touched. On a database error
	 * auto-commit is switched back on and NoDataException is thrown.
	 */
	public boolean serialize(NTC ntcServer) throws NoDataException
	{
		try {
			ntc = ntcServer;

			databaseConn.setAutoCommit(false);
			// fetch the name currently stored for this device
			String query         = "SELECT AMS_NAME FROM AMSS WHERE AMS_EID = " + m_ID;
			Vector columns       = new Vector(0);
			Vector resultString;
			String oldDeviceName;

			columns.add("AMS_NAME");
			resultString   = databaseConn.QueryData(query,columns);
			// Expects a row for m_ID to exist; an empty result makes get(0) throw out of the
			// method.
			oldDeviceName  = (String) ((Vector) resultString.get(0)).get(0);

			if(!JMSAConstants.getIsStandalone()) {
				// if name has not changes, there is no point is badgering the system
				// with it
				if(mName.equals(oldDeviceName)) return(true);

				// see if there is something connected to this device, if so, update
				if(ntcServer != null) {
					// The device ID is passed as decimal text; a false return becomes
					// NoDataException before the UPDATE runs.
					if(!ntcServer.updateDevice(m_ID+"",mName)) 
						throw new NoDataException(JMSAStringTable.getString(597));
				}
			}
			
			String sqlString = "UPDATE AMSS SET AMS_NAME = ? WHERE AMS_EID = ?";
			Object[] oArray = new Object[2];
			oArray[0] = mName;
			oArray[1] = new Long(m_ID);
			databaseConn.SaveNewData(sqlString,oArray);
			// The commit comes before the event is logged, so a logged rename has already been
			// stored.
			databaseConn.Commit();
			databaseConn.setAutoCommit(true);

			// add to audit trail
			SaveToEventLog savetolog = new SaveToEventLog(
				new LogBytes().deviceNameUpdatedEvent(oldDeviceName,mName,m_ID));
			savetolog.Save_To_Event_Log(true);
			return(true);
		}
		catch(DatabaseAccessException e) {
			try {
				databaseConn.setAutoCommit(true);
			}
			catch(Exception e1) {}
			throw new NoDataException(JMSAStringTable.getString(56));
		}
	}

	/**
	 * Inserts a new AMSS row for m_ID with 23 positional values that must match the table's column
	 * order. The port counts are fetched first. The version lists fill fixed slots: at most three
	 * FPGA entries and two each of hardware, application and boot entries. Any slot without an
	 * entry stays an empty string. On a database error auto-commit is restored and NoDataException
	 * is thrown.
	 */
	public boolean add() throws NoDataException
	{
		try {
			String hwVersion1     
                 ="";                 
			String hwVersion2     
                 ="";                 
			String hwVersion3     
                 ="";                 
			String appVersion2    
                 ="";                 
			String appVersion3    
                 ="";                 
			String bootVersion1   
                 ="";
			String bootVersion2   
                 ="";
			String fpgaVersion1   
                 ="";
			String fpgaVersion2   
                 ="";
			String fpgaVersion3   
                 ="";

			m_InputPorts = getNoOfIPPorts (m_ID);

			m_OutputPorts = getNoOfOPPorts(m_ID);
			//
			// Add data to the respective table
			//
			databaseConn.setAutoCommit(false);

			// Only indexes 0 to 2 are copied, so a list of eight FPGA versions still fills three
			// slots, and a two-entry list leaves the third slot empty.
			for(int j=0; j < mFPGAVersions.size(); j++) {
				if(j == 0) {
					fpgaVersion1 =(String) mFPGAVersions.get(j);
				}
				if(j == 1) {
					fpgaVersion2 =(String) mFPGAVersions.get(j);
				}
				if(j == 2) {
					fpgaVersion3 =(String) mFPGAVersions.get(j);
				}
			}

			for(int j=0; j < mHWVersions.size(); j++) {
				if(j == 0) {
					hwVersion1 = (String) mHWVersions.get(j) ;
				}
				if(j == 1) {
					hwVersion2 = (String) mHWVersions.get(j) ;
				}
			}

			for(int j=0; j < mAppVersions.size(); j++) {
				if(j == 0) {
					appVersion2 = (String) mAppVersions.get(j);
				}
				if(j == 1) {
					appVersion3 = (String) mAppVersions.get(j);
				}
			}

			for(int j=0; j < mBootVersions.size(); j++) {
				if(j == 0) {
					bootVersion1 = (String) mBootVersions.get(j) ;
				}
				if(j == 1) {
					bootVersion2 = (String) mBootVersions.get(j) ;
				}
			}

			// An empty name falls back to the decimal ID, so device 4097 is stored under the name
			// 4097.
			if(mName.equals("")) {
				mName = m_ID+"";
			}
			String   sqlString = "INSERT INTO AMSS VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

			Object[] oArray  = new Object[23];
			oArray[0]        = new Long(m_ID);
			oArray[1]        = hwVersion1;
			oArray[2]        = hwVersion2;
			oArray[3]        = hwVersion3;
			oArray[4]        = appVersion2;
			oArray[5]        = appVersion3;
			oArray[6]        = "";
			oArray[7]        = bootVersion1;
			oArray[8]        = bootVersion2;
			oArray[9]        = fpgaVersion1;
			oArray[10]       = fpgaVersion2;
			oArray[11]       = fpgaVersion3;
			oArray[12]       = "";
			oArray[13]       = "";
			oArray[14]       = "";
			oArray[15]       = "";
			oArray[16]       = "";
			oArray[17]       = m_MACAddress;
			oArray[18]       = m_IPAddress;
			oArray[19]       = new Integer(m_DeviceType);
			oArray[20]       = new Integer(m_InputPorts);
			oArray[21]       = new Integer(m_OutputPorts);
			oArray[22]       = mName;

			databaseConn.SaveNewData(sqlString,oArray);

			databaseConn.Commit();
			databaseConn.setAutoCommit(true);
			return(true);
		}
		catch(DatabaseAccessException e) {
			try {
				databaseConn.setAutoCommit(true);
			}
			catch(Exception e1) {}
			throw new NoDataException(JMSAStringTable.getString(57));
		}
	}

	/**
	 * Selects every column, but the columns vector picks seven in the order deserialize reads by
	 * index. Reordering them here changes which field each value lands in.
	 */
	protected Vector getDetails() throws NoDataException
	{
		try {
			Vector        columns = new Vector();

			databaseConn.setAutoCommit(true);
			String sqlString = "SELECT * FROM AMSS WHERE AMS_EID = " + m_ID;
			columns.add("AMS_EID");
			columns.add("AMS_NAME");
			columns.add("MAC_ADDRESS");
			columns.add("IP_ADDRESS");
			columns.add("DEVICE_TYPE");
			columns.add("INPUT_PORTS");
			columns.add("OUTPUT_PORTS");

			return(databaseConn.QueryData(sqlString,columns));
		}
		catch(DatabaseAccessException e) {
			throw new NoDataException(JMSAStringTable.getString(58));
		}
	}

	/**
	 * Returns the three hardware version columns for m_ID; deserialize keeps only the first row.
	 */
	private Vector AllHWVersions() throws NoDataException 
	{
		try {
			Vector        columns = new Vector();

			databaseConn.setAutoCommit(true);
			String sqlString = "SELECT HW_VERSION_1,HW_VERSION_2,HW_VERSION_3 FROM AMSS " +
				"WHERE AMS_EID = " + m_ID;
			columns.add("HW_VERSION_1");
			columns.add("HW_VERSION_2");
			columns.add("HW_VERSION_3");
			return(databaseConn.QueryData(sqlString,columns));
		}
		catch(DatabaseAccessException e) {
			throw new NoDataException(JMSAStringTable.getString(58));
		}
	}

	private Vector AllSWVersions() throws NoDataException
	{
		try {
			Vector        columns = new Vector();

			databaseConn.setAutoCommit(true);
			String sqlString = "SELECT SW_VERSION_1,SW_VERSION_2,SW_VERSION_3 FROM AMSS " +
				"WHERE AMS_EID = " + m_ID;
			columns.add("SW_VERSION_1");
			columns.add("SW_VERSION_2");
			columns.add("SW_VERSION_3");
			return(databaseConn.QueryData(sqlString,columns));
		}
		catch(DatabaseAccessException e) {
			throw new NoDataException(JMSAStringTable.getString(58));
		}

	}

	/**
	 * Reads eight FPGA version columns, though add writes back only the first three slots.
	 */
	private Vector AllFPGAVersions() throws NoDataException
	{
		try {
			Vector        columns = new Vector();

			databaseConn.setAutoCommit(true);
			String sqlString = "SELECT FPGA_VERSION_1,FPGA_VERSION_2,FPGA_VERSION_3,FPGA_VERSION_4, "+
				"FPGA_VERSION_5,FPGA_VERSION_6,FPGA_VERSION_7,FPGA_VERSION_8 FROM AMSS " +
				"WHERE AMS_EID = " + m_ID;
			columns.add("FPGA_VERSION_1");
			columns.add("FPGA_VERSION_2");
			columns.add("FPGA_VERSION_3");
			columns.add("FPGA_VERSION_4");
			columns.add("FPGA_VERSION_5");
			columns.add("FPGA_VERSION_6");
			columns.add("FPGA_VERSION_7");
			columns.add("FPGA_VERSION_8");
			return(databaseConn.QueryData(sqlString,columns));
		}
		catch(DatabaseAccessException e) {
			throw new NoDataException(JMSAStringTable.getString(58));
		}
	}

	/**
	 * Boot versions come from the fourth and fifth SW_VERSION columns, separate from the three
	 * read by AllSWVersions.
	 */
	private Vector AllBootVersions() throws NoDataException 
	{
		try {
			Vector        columns = new Vector();

			databaseConn.setAutoCommit(true);
			String sqlString = "SELECT SW_VERSION_4, SW_VERSION_5 FROM AMSS " +
				"WHERE AMS_EID = " + m_ID;
			columns.add("SW_VERSION_4");
			columns.add("SW_VERSION_5");
			return(databaseConn.QueryData(sqlString,columns));
		}
		catch(DatabaseAccessException e) {
			throw new NoDataException(JMSAStringTable.getString(43));
		}

	}

	/**
	 * Builds the connection list for m_ID in two passes. The first pass queries DEVICE_PORT_CONN,
	 * then for each row looks up the connected device's type and appends its name from the table
	 * for that type. An unknown type or a failed lookup gives an empty name. The second pass
	 * rebuilds each row with checked port values and the EID in hex.
	 */
	private Vector AllConnected() throws NoDataException 
	{
		try {
			Vector        columns = new Vector();
			databaseConn.setAutoCommit(true);
			// first get all port connections of this device
			String sqlString = "SELECT * FROM DEVICE_PORT_CONN WHERE DEVICE_EID = " + 
				m_ID;
			columns.add("CON_DEVICE_PORT_NUMBER");
			columns.add("PORT_NUMBER");
			columns.add("CON_DEVICE_EID");
			columns.add("CON_DEVICE_TYPE");

			Vector datas;

			// this is a vector of all the devices connected the amm in this method
			Vector retVector  = new Vector(0);
			Vector  temp       = databaseConn.QueryData(sqlString,columns);
			long	eid = 0;

			//now get the desired parameters of the connected devices
			for(int i=0; i < temp.size();i++) {
				columns.removeAllElements();
				datas = (Vector) temp.get(i);

				// Index 2 is the connected EID, matching the column order above; it must be
				// decimal text or parseLong throws NumberFormatException.
				eid = Long.parseLong( (String) datas.get(2));

				// Types 4, 2, 3 and 1 select SERVERS, AUPS, ERMS and AMSS. findDeviceType2 runs
				// again for each branch tested, so a type-1 device costs four lookups.
				if(4 == findDeviceType2(eid)) {
					sqlString = "SELECT SERVER_NAME FROM SERVERS WHERE CIP_EID = " + eid;
					columns.add("SERVER_NAME");
				}
				else if(2 == findDeviceType2(eid)) {
					sqlString = "SELECT AUP_NAME FROM AUPS WHERE AUP_EID = " + eid;
					columns.add("AUP_NAME");
				}
				else if(3 == findDeviceType2(eid)) {
					sqlString = "SELECT ERM_NAME FROM ERMS WHERE ERM_EID = " + eid;
					columns.add("ERM_NAME");
				}
				else if(1 == findDeviceType2(eid)) {
					sqlString = "SELECT AMS_NAME FROM AMSS WHERE AMS_EID = " + eid;
					columns.add("AMS_NAME");
				}
				else {
					sqlString = "";
				}

				if(sqlString != (""))  {
					Vector sqStr = new Vector(0);
					try {
						// A failed name query is ignored, which leaves sqStr empty so the row gets
						// an empty name.
						sqStr = databaseConn.QueryData(sqlString,columns);
					}
					catch(DatabaseAccessException d) {}

					if(sqStr.size() > 0) {
						// The name becomes the fifth element, index 4, which the second pass
						// copies unchanged.
						datas.add((String) ((Vector) sqStr.get(0)).get(0));
					}
					else {
						datas.add("");
					}
				}
				else {
					datas.add("");
				}
				retVector.add(datas);
			}

			Vector tempone = retVector;
			Vector temptwo = new Vector(tempone.size());
			// save the string values as hex or dec numbers
			for(int i=0; i < tempone.size(); i++) {
				Vector row = (Vector) tempone.get(i);
				Vector temp1 = new Vector(row.size());

				String thisString;
				String thatString;
				// Indexes 0 and 1 hold the connected and own port numbers; both pass through
				// checkPort before they are stored.
				thisString = checkPort((String) row.get(0));
				thatString = checkPort((String) row.get(1));
				temp1.add(thisString);
				temp1.add(thatString);
				temp1.add(JMSAUtility.getHex( (String) row.get(2)));
				temp1.add(row.get(3));
				temp1.add(row.get(4));
				temptwo.add(temp1);
			}
			
			return(temptwo);
		}
		catch(DatabaseAccessException e) {
			throw new NoDataException(JMSAStringTable.getString(59));
		}
	}

	/**
	 * Resets every device field to an empty string, an empty vector or zero, so a fresh object has
	 * no versions, no connections and an empty name for add to replace.
	 */
	private void init(long id)
	{
		mFPGAVersions   = new Vector(0);
		mAppVersions    = new Vector(0);
		mHWVersions     = new Vector(0);
		mBootVersions   = new Vector(0);
		m_MACAddress    = "";
		m_IPAddress     = "";
		m_DeviceType    = 0;
		m_OutputPorts   = 0;
		m_InputPorts    = 0;
		m_AllConnected  = new Vector(0);
		m_EID           = "";
		m_connEID       = 0;
		m_connPortNo    = 0;
		m_portNo        = 0;
		mName           = "";
	}
}
