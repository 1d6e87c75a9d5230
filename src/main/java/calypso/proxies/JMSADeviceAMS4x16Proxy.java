/*
 * Lists and counts AMSS rows whose DEVICE_TYPE is 7, using the datasource it also passes to
 * JMSADeviceAMS. A failed list raises NoDataException with a fixed English message, while a failed
 * count uses a string-table message.
 */
package calypso.proxies;

import calypso.DatabaseAccessException;
import calypso.JMSADeviceAMS;
import calypso.JMSASerializableDatasource;
import calypso.JMSAStringTable;
import calypso.NoDataException;

import java.util.Vector;

public class JMSADeviceAMS4x16Proxy extends JMSADeviceAMS {

	private JMSASerializableDatasource databaseConn;
	
  	public JMSADeviceAMS4x16Proxy(JMSASerializableDatasource datasource)
  	throws NoDataException 
  	{
    	super(datasource);
    	this.databaseConn = datasource;
  	}

  	public Vector proxyList() throws NoDataException {
    	try {
      		
			Vector data = new Vector();
			// Turns on auto-commit for the connection before the list query; hasDevices does not
			// call this, so it runs in whatever mode is current.
			databaseConn.setAutoCommit(true);
			String SQL ="SELECT AMS_NAME,AMS_EID FROM AMSS WHERE DEVICE_TYPE = 7";
      		
			// This column-name vector goes to QueryData and is then replaced by QueryData's return
			// value, which is what callers receive.
			data.add("AMS_NAME");
			data.add("AMS_EID");
				
			data = databaseConn.QueryData(SQL,data);
			return data;
			
		} catch (DatabaseAccessException e) {
			throw new NoDataException("Get AMS List Failed");
		}
	}
  	
	public boolean hasDevices() throws NoDataException {
		try{
			String SQL = "SELECT Count(*) as NumAMSs FROM AMSS WHERE DEVICE_TYPE = 7";
			Vector data = new Vector(0);
			data.add("NumAMSs");
			data = databaseConn.QueryData(SQL, data);
			
			// The result is read as rows of strings, with the count as the first value of the
			// first row, so "1" gives true and "0" gives false. Other exceptions, such as a parse
			// failure, pass through untranslated.
			if (Integer.parseInt((String)((Vector)data.get(0)).get(0)) > 0)
				return true;
			else
				return false;
		}catch (DatabaseAccessException e) {
			throw new NoDataException(
				JMSAStringTable.getErrorString(21));
		}
	}	
	
}
