/*
 * Keeps one AUP device object in step with its row in the AUPS table. deserialize reads the EID,
 * name, input port count and device type through getDetails, then keeps the first row of each
 * version query and the connection rows that AllConnected rebuilds. add inserts a new row built
 * from the version lists and from getNoOfIPPorts. serialize writes only a changed name, asking the
 * NTC first when not standalone, and then logs the rename. Each query method turns auto-commit on
 * before reading, while add and serialize turn it off for their write and commit it.
 */
package calypso;

import calypso.LogEvents.Events.SaveToEventLog;
import calypso.LogEvents.LogBytes;
import calypso.Network.NTC;
import calypso.Utilities.JMSAUtility;

import java.util.Vector;

public class JMSADeviceAUP extends JMSADeviceSerializable{


  private int m_InputPorts;
  /**
   * Rows rebuilt by AllConnected during deserialize; it stays an empty list after init until then.
   */
  private Vector m_AllConnected;
  private String m_EID;
  /**
   * Numeric type code; getDeviceType turns it into a label and add stores the number as it is.
   */
  private int m_DeviceType;

  /**
   * Passes m_ID, as it stands once super(datasource,id) returns, to init, so the ID is kept while
   * every other field is reset. Any exception from init is rethrown as NoDataException with string
   * table entry 45.
   */
  public JMSADeviceAUP(JMSASerializableDatasource datasource,String id) throws NoDataException{
    super(datasource,id);
    try{
      init(m_ID);
    }catch(Exception e){throw new NoDataException(JMSAStringTable.getString(45));}
    
  }
  
  /**
   * Same as the constructor above, but the record ID starts at 0.
   */
  public JMSADeviceAUP(JMSASerializableDatasource datasource)throws NoDataException{
    super(datasource);
    
    try{
      init(0);
    }catch(Exception e){throw new NoDataException(JMSAStringTable.getString(45));}
   
  }
  
  
  //list all the Proxies
	public Vector proxyList() throws NoDataException  {
    // Returns one row per AUP, sorted case-insensitively through UCASE of the name. The column
    // list asks QueryData for the name before the EID, the reverse of the SELECT order. A
    // DatabaseAccessException becomes NoDataException with entry 40.
    try{
      Vector columns = new Vector(0);
      
      String sql = new String("SELECT AUP_EID, AUP_NAME FROM AUPS ORDER BY UCASE(AUP_NAME)");
      columns.add("AUP_NAME");
      columns.add("AUP_EID");
      databaseConn.setAutoCommit(true);
      return databaseConn.QueryData(sql,columns);
    }catch(DatabaseAccessException e){throw new NoDataException(JMSAStringTable.getString(40));}
	}/*end proxyList*/

  
	//list all the users           
	public Vector getLoggedInUsers() throws NoDataException  {
    try
    {
      Vector columns = new Vector(0);
      
      // Joins USERS to AUP_LOGIN on USER_CIID and keeps only the logins whose AUP_EID equals this
      // device's m_ID. This gives one name and CIID pair per logged-in user, or an empty result
      // when nobody is logged in.
      String sql = new StringBuffer("SELECT USERS.USER_NAME, USERS.USER_CIID FROM USERS,AUP_LOGIN WHERE USERS.USER_CIID = AUP_LOGIN.USER_CIID AND ")
      .append("AUP_LOGIN.AUP_EID = ").append(m_ID).toString();
      columns.add("USER_NAME");
      columns.add("USER_CIID");
      databaseConn.setAutoCommit(true);
      return databaseConn.QueryData(sql,columns);
    }catch(DatabaseAccessException e){throw new NoDataException(JMSAStringTable.getString(40));}
  }/*end getLoggedInUsers*/
   
  /* (non-Javadoc)
   * @see calypso.JMSADeviceSerializable#deserialize()
   */
  public boolean deserialize() throws NoDataException{
    try{
      Vector res = new Vector(0);
      res = getDetails();
      // When no AUPS row has this ID, get(0) throws ArrayIndexOutOfBoundsException, which the
      // catch below turns into a false result.
      Vector row = (Vector)res.get(0);
      // Row indexes follow the column list in getDetails: 0 EID, 1 name, 2 INPUT_PORTS, 3
      // DEVICE_TYPE.
      m_EID = (String)row.get(0);
      mName = (String)row.get(1);
      // parseInt throws NumberFormatException for a non-numeric value; it is not caught here and
      // reaches the caller.
      m_DeviceType = Integer.parseInt((String)row.get(3));
      // Only the first row of each version query is kept, as the list of that row's values, for
      // example the three values HW_VERSION_1 to HW_VERSION_3.
      mHWVersions = (Vector)(AllHWVersions().get(0));
      mAppVersions = (Vector)(AllSWVersions().get(0));
      mFPGAVersions = (Vector)(AllFPGAVersions().get(0));
      mBootVersions = (Vector)(AllBootVersions().get(0));
      // This is parsed after the version queries. If one of those queries returns no row, the
      // method returns false with m_EID, mName and m_DeviceType already replaced while
      // m_InputPorts still holds its old value.
      m_InputPorts = Integer.parseInt((String)row.get(2));
      m_AllConnected = AllConnected(); 
    }catch(ArrayIndexOutOfBoundsException e){return false;}
    return true;
  
  }/*end deserialize() */
  
	public Vector getAllConnected() {
		return m_AllConnected;
	}
	//TODO ADD SETAllConnected(String Port)
  
  
  public Vector getAUPDeviceInformation(){
   Vector temp1 = new Vector(0);
   Vector values = new Vector(0);
   Vector headings = new Vector(0);
   Vector tmp = new Vector(0);
   Vector main = new Vector(0);
   
   // getDeviceInformation must return headings at index 0 and values at index 1. The three pairs
   // below are appended to those same two lists, so each heading keeps the same index as its
   // value.
   tmp = getDeviceInformation();
   headings = (Vector)tmp.get(0);
   values = (Vector)tmp.get(1);
   main = new Vector(0); 
   
    // The EID is shown through getHex, then the type label, then the port count as text. A type
    // code outside 8 to 11 adds an empty string as its value.
    values.add(JMSAUtility.getHex(getEID()));
    headings.add(JMSAStringTable.getString(202));      
    
    values.add(getDeviceType());
    headings.add(JMSAStringTable.getString(205));
    
    values.add(getInputPorts()+"");
    headings.add(JMSAStringTable.getString(210));
   
    main.add(0,headings);
    main.add(1,values);
    return main;
  }

  public int getInputPorts() {
  	return m_InputPorts;
  }
  
  public void setInputPorts(
  	int m_InputPorts) {
  	this.m_InputPorts = m_InputPorts;
  }
  
  public String getDeviceType() {
  	// Codes 8 to 11 map to fixed labels; every other code, including 0 after init, returns an
  	// empty string.
  	switch(m_DeviceType){
  	case 8: return "KV1714 4 output Ports";
  	case 9: return "KV1710 1 output Port";
  	case 10: return "KV1711 2 output Ports w/o skew";
  	case 11: return "KV1712 2 output Ports with skew";
  	default: return "";
  	}
  }
  
  public void setDeviceType(
  	int m_DeviceType) {
  	this.m_DeviceType = m_DeviceType;
  }
  

   
  /* (non-Javadoc)
   * @see calypso.JMSADeviceSerializable#serialize()
   */
  public boolean serialize(NTC ntc) throws NoDataException{
    try{
    	this.ntc = ntc;
	    databaseConn.setAutoCommit(false);
	    
	    // The stored name is read first, so an unchanged name can be skipped and the event log can
	    // record the old name.
	    String sql = new StringBuffer("SELECT AUP_NAME FROM AUPS WHERE AUP_EID = ").append(m_ID).toString();
	    Vector columns = new Vector(0);
	    columns.add("AUP_NAME");
	    // When no AUPS row has this ID, get(0) throws ArrayIndexOutOfBoundsException, which this
	    // method does not catch.
	    Vector name =(Vector)(databaseConn.QueryData(sql,columns).get(0));
	    String orig_name =(String)name.get(0);
	    
	    // Outside standalone mode, an unchanged name returns true without writing. A changed name
	    // goes to the NTC first, and a refusal throws entry 597 before the table is touched. With
	    // a null ntc, or in standalone mode, the update always runs.
	    if(! JMSAConstants.getIsStandalone()){
				if(mName.equals(orig_name)) return true;

				else if(ntc!=null){
		    	if(!ntc.updateDevice(m_ID+"",mName))
		    	throw new NoDataException(JMSAStringTable.getString(597));
		    }//end if NTC
	    }//end if NOT is standalone
	    	    
	    String statement = new String("UPDATE AUPS SET AUP_NAME = ? WHERE AUP_EID = ?");
	    Object[] inputs = new Object[2];
	    inputs[0] = mName;
	    inputs[1] = new Long(m_ID);
	    databaseConn.SaveNewData(statement,inputs);
      databaseConn.Commit();
      databaseConn.setAutoCommit(true);
	    // The event records both the name read above and the new one, so renaming "A" to "B" logs
	    // the pair A, B for this ID.
	    SaveToEventLog ev = new SaveToEventLog(new LogBytes().deviceNameUpdatedEvent(orig_name,mName, m_ID));
	    ev.Save_To_Event_Log(true);
	        
      return true;
    }catch(DatabaseAccessException d){
      // Auto-commit is switched back on as a best effort; any error there is dropped, so the
      // caller always sees entry 56.
      try{databaseConn.setAutoCommit(true);}catch(Exception e){}
      throw new NoDataException(JMSAStringTable.getString(56));
    }//end catch
  }/*end serialize*/ 

  /* (non-Javadoc) 
   * @see calypso.JMSADeviceSerializable#add()
   */
  public boolean add()throws NoDataException{
    try{
    	String boot1 = "";
      String boot2 = "";
      String hw1 = "";
      String hw2 = "";
      String app1 = "";
      String app2 = "";
      String fpga1 = "";
      String fpga2 = "";
      
	    // Replaces any count set through setInputPorts with the value getNoOfIPPorts gives for
	    // m_ID.
	    m_InputPorts = getNoOfIPPorts(m_ID);
	    // Each loop keeps at most the first two entries of its version list. A list of three
	    // leaves the third out, and an empty list leaves both strings empty.
	    for(int i=0; i<mFPGAVersions.size(); i++){
	    	if(i==0) fpga1 = (String)mFPGAVersions.get(i);
	    	if(i==1) fpga2 = (String)mFPGAVersions.get(i);
	    }
	    for(int i=0; i<mHWVersions.size(); i++){
    		if(i==0) hw1 = (String)mHWVersions.get(i);
    		if(i==1) hw2 = (String)mHWVersions.get(i);
	    }
	    for(int i=0; i<mAppVersions.size(); i++){
	    	if(i==0) app1 = (String)mAppVersions.get(i);
	    	if(i==1) app2 = (String)mAppVersions.get(i);
	    }
	    for(int i=0; i<mBootVersions.size(); i++){
	    	if(i==0) boot1 = (String)mBootVersions.get(i);
	    	if(i==1) boot2 = (String)mBootVersions.get(i);
	    }
	    
	    databaseConn.setAutoCommit(false);
	    
	   
    	// An empty name is replaced by characters 6 to 11 of the hex form of m_ID. getHex must
    	// return at least 12 characters here, or substring throws StringIndexOutOfBoundsException,
    	// which the DatabaseAccessException catch does not handle.
    	if(mName.equals("")){
    		String eid = JMSAUtility.getHex(m_ID+"");
    		mName = eid.substring(6,12);
    	}
    	
	    // The INSERT names no columns, so each slot below is matched to an AUPS column by position
	    // alone; moving a slot changes which column gets its value.
	    String statement = new String("INSERT INTO AUPS " +
	    																"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
	    // One slot per placeholder: every slot of the array is bound.
	    Object[] inputs = new Object[14];
	    inputs[0] = new Long(m_ID);
	    inputs[1] = hw1;
	    inputs[2] = hw2;
	    // Slots 3 and 6 are always written as empty strings, since only two HW and two app
	    // versions are taken from the lists.
	    inputs[3] = "";
	    inputs[4] = app1;
	    inputs[5] = app2;
	    inputs[6] = "";
	    inputs[7] = boot1;
	    inputs[8] = boot2;
	    inputs[9] = fpga1;
	    inputs[10] = fpga2;
	    inputs[11] = new Integer(m_DeviceType);
	    inputs[12] = new Integer(m_InputPorts); 
	    inputs[13] = mName;
	    
	    databaseConn.SaveNewData(statement,inputs);
	    // The row is committed before auto-commit goes back on; on a DatabaseAccessException
	    // nothing is committed.
	    databaseConn.Commit();
      
      databaseConn.setAutoCommit(true);
      return true;
    }catch(DatabaseAccessException d){
      try{databaseConn.setAutoCommit(true);}catch(Exception e){}
      throw new NoDataException(JMSAStringTable.getString(41));
    }//end catch
  }/*end add*/
  
  
    /**
     * The order of the column list fixes the row indexes that deserialize reads, so adding or
     * moving a column here shifts them.
     */
    protected Vector getDetails() throws NoDataException{
    try{
      Vector columns = new Vector(0);
      
      String selectSQL = new StringBuffer("SELECT AUP_EID,AUP_NAME,INPUT_PORTS,DEVICE_TYPE FROM AUPS ")
      																	.append("WHERE AUP_EID = ").append(m_ID).toString();
      databaseConn.setAutoCommit(true);
      columns.add("AUP_EID");
      columns.add("AUP_NAME");
      columns.add("INPUT_PORTS");
      columns.add("DEVICE_TYPE");
      
      return databaseConn.QueryData(selectSQL,columns);
      
    }catch(DatabaseAccessException dae){throw new NoDataException(JMSAStringTable.getString(42));}
  }/*end getDetails*/
  
   
  /**
   * Returns every matching row; deserialize keeps only the first.
   */
  private Vector AllHWVersions() throws NoDataException {
    try{
      Vector columns = new Vector();
      databaseConn.setAutoCommit(true);
      
      String statement = new StringBuffer("SELECT HW_VERSION_1,HW_VERSION_2,HW_VERSION_3 FROM AUPS ")
      																.append("WHERE AUP_EID = ").append(m_ID).toString();
      
      columns.add("HW_VERSION_1");
      columns.add("HW_VERSION_2");
      columns.add("HW_VERSION_3");
      
      return databaseConn.QueryData(statement,columns);
    }catch(DatabaseAccessException e){throw new NoDataException(JMSAStringTable.getString(43));}
  }/*end AllHWVersions()*/
  
  
  private Vector AllSWVersions() throws NoDataException {
    try{
      Vector columns = new Vector();
      databaseConn.setAutoCommit(true);
      
      String statement = new StringBuffer("SELECT SW_VERSION_1,SW_VERSION_2,SW_VERSION_3 FROM AUPS ")
      																.append("WHERE AUP_EID = ").append(m_ID).toString();
     
      columns.add("SW_VERSION_1");
      columns.add("SW_VERSION_2");
      columns.add("SW_VERSION_3");
        
      return databaseConn.QueryData(statement,columns);
    }catch(DatabaseAccessException e){throw new NoDataException(JMSAStringTable.getString(43));}
  }/*end AllSWVersions()*/

  /**
   * Boot versions live in the SW_VERSION_4 and SW_VERSION_5 columns of the AUPS row, so they are
   * read apart from the three SW versions.
   */
  private Vector AllBootVersions() throws NoDataException {
    try{
      Vector columns = new Vector();
      databaseConn.setAutoCommit(true);
      
      String statement = new StringBuffer("SELECT SW_VERSION_4 , SW_VERSION_5 FROM AUPS ")
      																.append("WHERE AUP_EID = ").append(m_ID).toString();
     
      columns.add("SW_VERSION_4");
      columns.add("SW_VERSION_5");
        
      return databaseConn.QueryData(statement,columns);
    }catch(DatabaseAccessException e){throw new NoDataException(JMSAStringTable.getString(43));}
  }/*end AllBootVersions()*/
  
  private Vector AllFPGAVersions() throws NoDataException {
    try{
    	Vector columns = new Vector();
      databaseConn.setAutoCommit(true);
      
      String statement = new StringBuffer("SELECT FPGA_VERSION_1,FPGA_VERSION_2 FROM AUPS ")
      																.append("WHERE AUP_EID = ").append(m_ID).toString();
     
      columns.add("FPGA_VERSION_1");
      columns.add("FPGA_VERSION_2");
        
      return databaseConn.QueryData(statement,columns);
    }catch(DatabaseAccessException e){throw new NoDataException(JMSAStringTable.getString(43));}
  }/*end AllFPGAVersions()*/

  //each row: AUP port, connected AMS EID in hex, AMS port, AMS name
  private Vector AllConnected() throws NoDataException {
    try{
    	Vector all = new Vector();
      Vector columns = new Vector();
      databaseConn.setAutoCommit(true);
      
      // Joins DEVICE_PORT_CONN to AMSS, so each link whose CON_DEVICE_EID is this AUP also carries
      // the name of the AMS whose EID is DEVICE_EID.
      String statement = new StringBuffer("SELECT AMS_NAME, PORT_NUMBER,DEVICE_EID, CON_DEVICE_PORT_NUMBER,CON_DEVICE_EID FROM DEVICE_PORT_CONN," +
                                          " AMSS WHERE CON_DEVICE_EID = ").append(m_ID).append(" AND").append(" DEVICE_EID = AMS_EID").toString();
     
      columns.add("CON_DEVICE_PORT_NUMBER");
      columns.add("DEVICE_EID");
      columns.add("PORT_NUMBER");
      columns.add("AMS_NAME");
      
      all = databaseConn.QueryData(statement,columns);
      // Sized to the number of results; no connections give an empty list rather than null.
      Vector combine = new Vector(all.size());
      
      // Each raw row comes in column-list order: this device's port, AMS EID, AMS port, AMS name.
      // Both port numbers pass through checkPort, the EID through getHex, and the name is copied
      // unchanged.
      for(int i = 0; i < all.size(); i ++){
      	Vector connected = (Vector)all.get(i);
        Vector Port = new Vector(connected.size());
        String aup = (String)connected.get(0);
        String ams = (String)connected.get(2);
        
  
        aup = checkPort(aup);
        ams = checkPort(ams);
  
        
        Port.add(aup);
        Port.add(JMSAUtility.getHex((String)connected.get(1)));
        Port.add(ams);
        Port.add(connected.get(3));
      
        combine.add(Port);
      }
      
      
      return combine;
    }catch(DatabaseAccessException e){throw new NoDataException(JMSAStringTable.getString(39));}
  }/*end AllConnected()*/

  /**
   * Gives every field a non-null starting value (empty lists and strings, zero codes and counts,
   * the given ID), so the version loops in add see empty lists rather than null.
   */
  private void init(long id){
    mFPGAVersions = new Vector(0);
    mAppVersions = new Vector(0);
    mHWVersions = new Vector(0);
    mBootVersions = new Vector(0);
    m_ID = id;
    m_InputPorts = 0;
    m_AllConnected = new Vector(0);
    m_EID = "";
    mName = "";
    m_DeviceType = 0;
  }/*end init*/

}/*end JMSADeviceAUP*/
