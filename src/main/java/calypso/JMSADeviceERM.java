/*
 * Maps one ERM device to its row in the ERMS table. deserialize reads the EID, name and input port
 * count through getDetails, then keeps the full results of the connection, HW, SW and FPGA
 * queries. setHWVersion, setSWVersion and setFPGAVersion store into separate m_set fields that
 * only add writes out, while the matching getters return what deserialize read. serialize writes a
 * changed name once the NTC accepts it, commits and logs the rename.
 */
package calypso;

import calypso.LogEvents.Events.SaveToEventLog;
import calypso.LogEvents.LogBytes;
import calypso.Network.NTC;

import java.util.Vector;

public class JMSADeviceERM extends JMSADeviceSerializable{


  /**
   * The three version fields hold query results from deserialize: one inner row per match, not
   * just the first row.
   */
  private Vector m_FPGAVersion;
  private Vector m_SWVersion;
  private Vector m_HWVersion;
  private String m_EID;
  private int m_InputPorts;
  private Vector m_AllConnected;
  /**
   * The name that getName, setName, serialize and add all use.
   */
  private String m_Name;
  /**
   * These three are set only through the setters and read only by add; they never feed the version
   * getters.
   */
  private Vector m_setFPGAVersion;
  private String m_setSWVersion;
  private String m_setHWVersion;

  /**
   * Resets the other fields through init while keeping m_ID as it stands after
   * super(datasource,id); any failure becomes a NoDataException.
   */
  public JMSADeviceERM(JMSASerializableDatasource datasource,String id)throws NoDataException{
    super(datasource,id);
    try{
      init(m_ID);
    }catch(Exception e){throw new NoDataException("Initialising Database failed");}
    
  }/*end JMSADeviceERM*/
  
  public JMSADeviceERM(JMSASerializableDatasource datasource)throws NoDataException{
    super(datasource);
    try{
      init(0);
    }catch(Exception e){throw new NoDataException("Initialising Database failed");}
   
  }/*end JMSADeviceERM*/
  
  
  public Vector proxyList() throws NoDataException  {
    try{
      Vector columns = new Vector();
      databaseConn.setAutoCommit(true);
      // There is no ORDER BY, so rows come in whatever order the database returns.
      String sql = new String("SELECT ERM_NAME,ERM_EID FROM ERMS");
      columns.add("ERM_NAME");
      columns.add("ERM_EID");
            
      return databaseConn.QueryData(sql,columns);
    }catch(DatabaseAccessException e){throw new NoDataException("List ERM Devices Failed");}
	}/*end proxyList*/
  
  public boolean deserialize() throws NoDataException{
    try{
      Vector res = new Vector(0);
    
      res = getDetails();
      // When no ERMS row has this ID, get(0) throws ArrayIndexOutOfBoundsException and the method
      // returns false. A parseInt failure is not caught and reaches the caller.
      Vector row = (Vector)res.get(0);
      m_EID = (String)row.get(0);
      m_Name = (String)row.get(1);
      m_InputPorts = Integer.parseInt((String)row.get(2));
      // Connections are read before the version lists, so if a version query throws,
      // m_AllConnected has already been replaced.
      m_AllConnected = AllConnected(); 
      // Each field keeps the whole result, so a single value is element n of the first inner row.
      m_HWVersion = AllHWVersions();
      m_SWVersion = AllSWVersions();
      m_FPGAVersion = AllFPGAVersions();
      return true;
    }catch(ArrayIndexOutOfBoundsException e){return false;}
  
  }/*end deserialize() */
  
	public Vector getAllConnected() {
		return m_AllConnected;
	}
	

	public boolean serialize(NTC ntc) throws NoDataException{
    try{
    	this.ntc = ntc;
	    databaseConn.setAutoCommit(false);
	    
	    String sql = new StringBuffer("SELECT ERM_NAME FROM ERMS WHERE ERM_EID = ").append(m_ID).toString();
	    Vector columns = new Vector(0);
	    columns.add("ERM_NAME");
	    // When no ERMS row has this ID, get(0) throws ArrayIndexOutOfBoundsException, which this
	    // method does not catch.
	    Vector name =(Vector)(databaseConn.QueryData(sql,columns).get(0));
	    String orig_name =(String)name.get(0);
	    
			// Outside standalone mode, an unchanged name returns true at once, and a name the NTC
			// rejects returns false; in both cases nothing is written. With a null ntc, or in
			// standalone mode, the update always runs.
			if(! JMSAConstants.getIsStandalone()){
				if(m_Name.equals(orig_name)) return true;

				else if(ntc!=null){
		    	if(!ntc.updateDevice(m_ID+"",m_Name))
		    	return false;
		    }//end if NTC
        
	    }//end if NOT is standalone
	    	    
	    String statement = new String("UPDATE ERMS SET ERM_NAME = ? WHERE ERM_EID = ?");
	    Object[] inputs = new Object[2];
	    // String.valueOf turns a null name into the text "null" rather than failing.
	    inputs[0] = String.valueOf(m_Name);
	    inputs[1] = new Long(m_ID);
	    // This update runs with auto-commit off and is committed before the event is logged.
	    databaseConn.SaveNewData(statement,inputs);
	    databaseConn.Commit();
	    SaveToEventLog ev = new SaveToEventLog(new LogBytes().deviceNameUpdatedEvent(orig_name,m_Name, m_ID));
	    ev.Save_To_Event_Log(true);
      	        
      return true;
    }catch(DatabaseAccessException d){throw new NoDataException("Failed");}
  }/*end serialize*/ 



  public boolean add()throws NoDataException{
    try{
	    databaseConn.setAutoCommit(false);
	   
	    // The port count always comes from getNoOfIPPorts, replacing any value given through
	    // setInputPorts.
	    m_InputPorts = getNoOfIPPorts(m_ID);
	   

	    // The INSERT names no columns, so the 13 slots map to ERMS columns by position alone.
	    String statement = new String("INSERT INTO ERMS VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
	    Object[] inputs = new Object[13];
	    inputs[0] = new Long(m_ID);
	    // HW and SW each fill only one slot. A null passed to the setter is stored as the text
	    // "null" through String.valueOf.
	    inputs[1] = String.valueOf(m_setHWVersion);
	    inputs[2] = "";
	    inputs[3] = "";
	    inputs[4] = String.valueOf(m_setSWVersion);
	    inputs[5] = "";
	    inputs[6] = "";
	    inputs[7] = "";
	    inputs[8] = "";
	    // The first two FPGA versions go in the two FPGA columns; missing ones stay empty.
	    inputs[9] = m_setFPGAVersion.size() > 0 ? String.valueOf(m_setFPGAVersion.get(0)) : "";
	    inputs[10] = m_setFPGAVersion.size() > 1 ? String.valueOf(m_setFPGAVersion.get(1)) : "";
	    inputs[11] = new Integer(m_InputPorts);
	    inputs[12] = String.valueOf(m_Name);
	    databaseConn.SaveNewData(statement,inputs);
	    databaseConn.Commit();

      return true;
    }catch(DatabaseAccessException d){throw new NoDataException("Add ERM Failed");}
  }/*end add*/
  
	public String getName() {
		return m_Name;
	}
	
	public void setName(
		String m_Name) {
		this.m_Name = m_Name;
	}

	public Vector getSWVersion() {
		return m_SWVersion;
	}

	public Vector getHWVersion() {
		return m_HWVersion;
	}

	public Vector getFPGAVersion() {
		return m_FPGAVersion;
	}
	
	public void setSWVersion(
		String m_SWVersion) {
		this.m_setSWVersion = m_SWVersion;
	}

	public void setHWVersion(String m_HWVersion) {
		this.m_setHWVersion = m_HWVersion;
	}

	public void setFPGAVersion(
		Vector m_FPGAVersion) {
		this.m_setFPGAVersion = m_FPGAVersion;
	}
	
	public int getInputPorts() {
		return m_InputPorts;
	}
	
	public void setInputPorts(
		int m_InputPorts) {
		this.m_InputPorts = m_InputPorts;
	}
	
	public String getEID() {
		return m_EID;
	}
	public void setEID(
		String m_EID) {
		this.m_EID = m_EID;
	}

    /**
     * The order of the column list fixes the row indexes that deserialize reads: 0 EID, 1 name, 2
     * INPUT_PORTS.
     */
    protected Vector getDetails() throws NoDataException{
    try{
      Vector columns = new Vector();
      databaseConn.setAutoCommit(true);
      
      String selectSQL = new StringBuffer("SELECT ERM_EID,ERM_NAME, INPUT_PORTS FROM ERMS ")
			      																	.append("WHERE ERM_EID = ").append(m_ID).toString();
      
      columns.add("ERM_EID");
      columns.add("ERM_NAME");
      columns.add("INPUT_PORTS");
        
      return databaseConn.QueryData(selectSQL,columns);
      
    }catch(DatabaseAccessException dae){throw new NoDataException("Get ERM Info Failed");}
  }/*end getDetails*/
  
 
    
  /**
   * Joins DEVICE_PORT_CONN to AMSS for links whose CON_DEVICE_EID is this ERM. Rows are returned
   * as queried, in column-list order, with no port check and no hex conversion of the EID.
   */
  private Vector AllConnected() throws NoDataException {
    try{
      Vector columns = new Vector();
      databaseConn.setAutoCommit(true);
      
      String statement = new StringBuffer("SELECT AMS_NAME, PORT_NUMBER,DEVICE_EID, CON_DEVICE_PORT_NUMBER,CON_DEVICE_EID FROM DEVICE_PORT_CONN," +
                                          " AMSS WHERE CON_DEVICE_EID = ").append(m_ID).append(" AND").append(" DEVICE_EID = AMS_EID").toString();
     
      columns.add("CON_DEVICE_PORT_NUMBER");
      columns.add("DEVICE_EID");
      columns.add("PORT_NUMBER");
      columns.add("AMS_NAME");
      
      return databaseConn.QueryData(statement,columns);
    }catch(DatabaseAccessException e){throw new NoDataException("List All Devices Connected to ERM Devices Failed");}
  }/*end AllConnected()*/

  private Vector AllFPGAVersions() throws NoDataException {
    try{
      Vector columns = new Vector();
      databaseConn.setAutoCommit(true);
      
      String statement = new StringBuffer("SELECT FPGA_VERSION_1,FPGA_VERSION_2 FROM ERMS ")
                      .append("WHERE ERM_EID = ").append(m_ID).toString();
      
      columns.add("FPGA_VERSION_1");
      columns.add("FPGA_VERSION_2");
        
      return databaseConn.QueryData(statement,columns);
    }catch(DatabaseAccessException e){throw new NoDataException("Get ERM Info Failed");}
  }/*end AllFPGAVersions()*/

  private Vector AllHWVersions() throws NoDataException {
    try{
      Vector columns = new Vector();
      databaseConn.setAutoCommit(true);
      
      String statement = new StringBuffer("SELECT HW_VERSION_1,HW_VERSION_2,HW_VERSION_3 FROM ERMS ")
                      .append("WHERE ERM_EID = ").append(m_ID).toString();
      
      columns.add("HW_VERSION_1");
      columns.add("HW_VERSION_2");
      columns.add("HW_VERSION_3");
      
      return databaseConn.QueryData(statement,columns);
    }catch(DatabaseAccessException e){throw new NoDataException("Get ERM HW Versions Failed");}
  }/*end AllHWVersions()*/
  
  private Vector AllSWVersions() throws NoDataException {
    try{
      Vector columns = new Vector();
      databaseConn.setAutoCommit(true);
      
      // Reads all five SW columns, for example a row of five strings, while add writes a single SW
      // value.
      String statement = new StringBuffer("SELECT SW_VERSION_1,SW_VERSION_2,SW_VERSION_3,SW_VERSION_4,SW_VERSION_5 FROM ERMS ")
                      .append("WHERE ERM_EID = ").append(m_ID).toString();
      
      columns.add("SW_VERSION_1");
      columns.add("SW_VERSION_2");
      columns.add("SW_VERSION_3");
      columns.add("SW_VERSION_4");
      columns.add("SW_VERSION_5");
      
      return databaseConn.QueryData(statement,columns);
    }catch(DatabaseAccessException e){throw new NoDataException("Get ERM SW Versions Failed");}
  }/*end AllSWVersions() */

  /**
   * Gives every field a non-null start, so add can read the size of m_setFPGAVersion before
   * setFPGAVersion is ever called.
   */
  private void init(long id){
    m_FPGAVersion = new Vector(0);
    m_SWVersion = new Vector(0);
    m_HWVersion = new Vector(0);
    m_ID = id;
    m_InputPorts = 0;
    m_AllConnected = new Vector(0);
    m_EID = "";
    m_Name = "";
    m_setFPGAVersion = new Vector(0);
    m_setSWVersion = "";
    m_setHWVersion = "";
  }/*end init*/

}/*end JMSADeviceERM*/
