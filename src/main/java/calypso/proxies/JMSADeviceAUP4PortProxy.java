package calypso.proxies;

import calypso.DatabaseAccessException;
import calypso.JMSADeviceAUP;
import calypso.JMSASerializableDatasource;
import calypso.JMSAStringTable;
import calypso.NoDataException;

import java.util.Vector;

/**
 * This is a the Data access class for a AUP 4 Port Device.
 *
 */
public class JMSADeviceAUP4PortProxy extends JMSADeviceAUP {
	
  /**
   * Kept alongside the superclass so this class can issue its own queries on the same datasource
   * it passed up.
   */
  private JMSASerializableDatasource databaseConn;
  
  public JMSADeviceAUP4PortProxy(JMSASerializableDatasource theDatabaseConn) throws NoDataException {
     super(theDatabaseConn);
	 databaseConn=theDatabaseConn;
  }
  
  /**
  * Returns a <code>Vector</code> of AUP_EID and AUP_NAME's of each AUP 4 Port device
  * @return the vector of data.
  * @throws NoDataException.
  */
  public Vector proxyList() throws NoDataException {
  
	try {
		Vector aVector = new Vector(0);
		String theSQL = "SELECT AUP_EID, AUP_NAME FROM AUPS WHERE DEVICE_TYPE =8";
		
        aVector.add("AUP_NAME");
        aVector.add("AUP_EID");
        databaseConn.setAutoCommit(true);
        // Column names in aVector tell QueryData which fields to read from each row, in this
        // order: name first, then EID.
        return databaseConn.QueryData(theSQL, aVector); 
		
    } catch (DatabaseAccessException e) {
        throw new NoDataException(JMSAStringTable.getString(40));
    }
	
  }
  
   /**
  * returns true if there are 4 port aups otherwise false.
  * @throws NoDataException.
  */
  public boolean hasDevices() throws NoDataException {
  
	try {
		String theSQL = "SELECT Count(*) as NumAUPS FROM AUPS WHERE DEVICE_TYPE = 8";
		Vector aVector=new Vector(0);
		Vector NumDevices = new Vector(0);
		NumDevices.add("NumAUPS");
		aVector=(databaseConn.QueryData(theSQL, NumDevices));
		// The count comes back as a String in the first column of the first row, so it is parsed
		// rather than cast. A missing row would throw an index exception that is not caught here.
		int numberofDevices=Integer.parseInt((String)((Vector)aVector.get(0)).get(0));	
		if(numberofDevices>0)
		return true;
		return false;
    }
	catch (DatabaseAccessException e) {
		throw new NoDataException(JMSAStringTable.getErrorString(21));
    }
  }

}
