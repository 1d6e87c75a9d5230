package calypso;

import calypso.Utilities.JMSAUtility;
import calypso.proxies.JMSACIPPS2Proxy;
import calypso.proxies.JMSACIPSERIALProxy;
import calypso.proxies.JMSACIPSUNProxy;
import calypso.proxies.JMSACIPUSBProxy;
import calypso.proxies.JMSAServerProxy;

import java.util.Vector;

/**
 * <p>Title: JMSACIPTableModel</p>
 *
 * <p>Description: Sets up table data coming from CIP devices</p>
 *
 */
public class JMSACIPTableModel extends JMSAAbstractTableModel
{
	// Constructor. Datasource is passed, data is loaded separately
	public JMSACIPTableModel(JMSATableDataSource datasource)
	{
		// The table starts empty; rows appear only after one of the loadData overloads runs.
		super(datasource);

	}// end of constructor

	// Set-up column names array
	protected void initialiseColumns()
	{
		m_ColumnNames = new String[3];
		// Device name
		m_ColumnNames[0]= JMSAStringTable.getString(4);
		// EID
		m_ColumnNames[1]= JMSAStringTable.getString(5);
		// Device type
		m_ColumnNames[2]= JMSAStringTable.getString(7);

	}

	/**
	 * Returns the proxy stored at row r. It returns null when r is past the loaded rows or the
	 * entry is not a JMSAServerProxy, so callers must check for null.
	 */
	protected Object getRecordInternally(int r)
	{
		Object temp_var;

		// We must have data loaded
		if(r<m_Data.size())
		{
			temp_var=m_Data.get(r);
			if(temp_var instanceof JMSAServerProxy)
				return temp_var;
		}
		return null;
	}

	// Access to data
	protected Object getValueInternally(int r, int c)
	{
		Object temp_var;
		// We must have data loaded
		if(r<m_Data.size())
		{
			temp_var=m_Data.get(r);
			if(temp_var instanceof JMSAServerProxy)
			{
				switch(c)
				{
					case 0:
						return ((JMSAServerProxy)temp_var).getName();

					case 1:
						return new String(JMSAUtility.getHex( ((JMSAServerProxy)temp_var).getEID()));

					case 2:
						return ((JMSAServerProxy)temp_var).getDeviceType();

					default: break;
				}
			}


		}
		return "";

	}

/**
 * Fills the table from the proxyCIPList listing. Each listing entry is a Vector whose element 1 is
 * the identifier string used to build and deserialize a full proxy. On any exception, only a
 * message is printed.
 */
public void loadData()
{
	try
	{
		Vector vec_UserData;
		Vector table_content;
		JMSAServerProxy temp_ciproxy;
		JMSAServerProxy temp_proxy;

		temp_ciproxy = new JMSAServerProxy((JMSASerializableDatasource)m_DataSource);
		vec_UserData=temp_ciproxy.proxyCIPList();

		// m_Data is replaced only after every entry is read, so a failure leaves the table as it
		// was.
		Vector rows = new Vector(0);
		table_content = new Vector(0);
		// Now fill it
		for(int i=0;i<vec_UserData.size(); i++)
		{
			table_content=(Vector)vec_UserData.get(i);
		    // vec is the deviceidentifier form where we get name directly
			temp_proxy= new JMSAServerProxy((JMSASerializableDatasource)m_DataSource, (String)table_content.get(1));
			temp_proxy.deserialize();
			rows.add(temp_proxy);
	    }
		m_Data = rows;

	       // Next operations are equivalent to sorting
       resetSortIndices();

	}catch(Exception ex)
	{
		System.err.println("Cannot load table data in JMSACIPTableModel.");
	}



}

	/**
	 * Same as loadData(), but the listing comes from proxyList on a proxy picked by senderType. 17
	 * uses the base proxy, and 21 to 24 use the PS2, SUN, USB and SERIAL subclasses.
	 */
	public void loadData(int senderType)
	{
		try
		{
			Vector vec_UserData;
			Vector table_content;
			JMSAServerProxy temp_ciproxy;
			JMSAServerProxy temp_proxy;

			temp_ciproxy = null;

			// Pick the proxy matching the sender type
			switch(senderType)
			{
				// Any other senderType leaves temp_ciproxy null. The proxyList call below then
				// throws, the catch only prints a message, and m_Data keeps its previous contents.
				case 17:
					temp_ciproxy = new JMSAServerProxy((JMSASerializableDatasource)m_DataSource);
					break;

				case 21:
					temp_ciproxy = new JMSACIPPS2Proxy((JMSASerializableDatasource) m_DataSource);
					break;
				case 22:
					temp_ciproxy = new JMSACIPSUNProxy((JMSASerializableDatasource) m_DataSource);
					break;
				case 23:
					temp_ciproxy = new JMSACIPUSBProxy((JMSASerializableDatasource) m_DataSource);
					break;
				case 24:
					temp_ciproxy = new JMSACIPSERIALProxy((JMSASerializableDatasource) m_DataSource);
					break;
			}

				vec_UserData=temp_ciproxy.proxyList();

				Vector rows = new Vector(0);
				table_content = new Vector(0);
				// Now fill it
				for(int i=0;i<vec_UserData.size(); i++)
				{
					table_content=(Vector)vec_UserData.get(i);
					// vec is the deviceidentifier form where we get name directly
					temp_proxy= new JMSAServerProxy((JMSASerializableDatasource)m_DataSource, (String)table_content.get(1));
					temp_proxy.deserialize();
					rows.add(temp_proxy);
				}
				m_Data = rows;

				// Next operations are equivalent to sorting
				resetSortIndices();


		}catch(Exception ex)
		{
			System.err.println("Cannot load table data in JMSACIPTableModel.");
		}
	}


/**
 * Matches by name, not by identity, and returns the first row whose name is equal. It returns -1
 * for a non-proxy argument or when no name matches. Every entry in m_Data is assumed to be a
 * JMSAServerProxy with a non-null name.
 */
public int getRecordIndex(Object rec)
{
	if(rec instanceof JMSAServerProxy)
	{
		String name = ((JMSAServerProxy)rec).getName();
		int size = m_Data.size();
		String dev_name;

		for(int i = 0; i< size; i++)
		{
			dev_name=((JMSAServerProxy)m_Data.get(i)).getName();
			if (dev_name.compareTo(name)==0)
				return i;
		}
	}
	return -1;
}

};
