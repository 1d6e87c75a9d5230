/*
 * Lists and counts SERVERS rows whose SERVER_TYPE is 1, using the datasource it also passes to
 * JMSAServerProxy. DatabaseAccessException is turned into NoDataException with string-table
 * messages.
 */
package calypso.proxies;

import calypso.DatabaseAccessException;
import calypso.JMSASerializableDatasource;
import calypso.JMSAStringTable;
import calypso.NoDataException;

import java.util.Vector;

public class JMSACIPPS2Proxy extends JMSAServerProxy {

	private JMSASerializableDatasource databaseConn;
	private long m_ID;
	
  	public JMSACIPPS2Proxy(JMSASerializableDatasource datasource)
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
			String SQL ="SELECT SERVER_NAME, CIP_EID FROM SERVERS WHERE SERVER_TYPE = '1'";
      		
			// This column-name vector goes to QueryData and is then replaced by QueryData's return
			// value, which is what callers receive.
			data.add("SERVER_NAME");
			data.add("CIP_EID");
				
			data = databaseConn.QueryData(SQL,data);
			
			return data;
			
		} catch (DatabaseAccessException e) {
			throw new NoDataException(
				JMSAStringTable.getErrorString(83));
		}
	}
  	
	public boolean hasDevices() throws NoDataException {
		try{
			String SQL = "SELECT Count(*) as NumCIPs FROM SERVERS WHERE SERVER_TYPE = 1";
			Vector data = new Vector(0);
			data.add("NumCIPs");
			data = databaseConn.QueryData(SQL, data);
			// The result is read as rows of strings, with the count as the first value of the
			// first row, so "3" gives true and "0" gives false. Other exceptions, such as a parse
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
