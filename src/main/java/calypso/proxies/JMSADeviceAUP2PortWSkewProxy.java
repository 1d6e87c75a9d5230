/*
 * Lists and counts AUPS rows whose DEVICE_TYPE is 11, using the datasource it also passes to
 * JMSADeviceAUP. DatabaseAccessException is turned into NoDataException, with a different
 * string-table message for list failures and for count failures.
 */
package calypso.proxies;

import calypso.DatabaseAccessException;
import calypso.JMSADeviceAUP;
import calypso.JMSASerializableDatasource;
import calypso.JMSAStringTable;
import calypso.NoDataException;

import java.util.Vector;

public class JMSADeviceAUP2PortWSkewProxy extends JMSADeviceAUP {

	private JMSASerializableDatasource databaseConn;
	
	
	public JMSADeviceAUP2PortWSkewProxy(JMSASerializableDatasource datasource)
																throws NoDataException {
		super(datasource);
		this.databaseConn = datasource;
	}																
																
	public Vector proxyList()throws NoDataException {
		try {
			Vector data = new Vector(0);
			String SQL = "SELECT AUP_EID, AUP_NAME FROM AUPS WHERE DEVICE_TYPE =11";
			data.add("AUP_NAME");
			data.add("AUP_EID");
			// Turns on auto-commit for the connection before the list query; hasDevices does not
			// call this, so it runs in whatever mode is current.
			databaseConn.setAutoCommit(true);
			// The column-name vector built above is replaced by QueryData's return value, which is
			// what callers receive.
			data = databaseConn.QueryData(SQL, data);
			return data;
		}catch (DatabaseAccessException e) {
			throw new NoDataException(
				JMSAStringTable.getString(40));
		}
	}
	
  	public boolean hasDevices() throws NoDataException {
		try{
			String SQL = "SELECT Count(*) as NumAUPS FROM AUPS WHERE DEVICE_TYPE = 11";
			Vector data = new Vector(0);
			data.add("NumAUPS");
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
