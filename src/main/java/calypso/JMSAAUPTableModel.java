/*
 * Table model that lists device AUP records in three columns: name, EID as hex text, and a
 * logged-in user. loadData fetches a proxy list, takes each entry's name from element 1 and
 * deserializes a named JMSADeviceAUP for it. It swaps the finished Vector into m_Data, then resets
 * the inherited sort indices to identity order. Displayed rows reach getValueInternally and
 * getRecordInternally through those indices, so rows appear only after loadData; getRecordIndex
 * answers in m_Data order, not display order.
 */
package calypso;

import calypso.Utilities.JMSAUtility;
import calypso.proxies.JMSADeviceAUP1PortProxy;
import calypso.proxies.JMSADeviceAUP2PortProxy;
import calypso.proxies.JMSADeviceAUP2PortWSkewProxy;
import calypso.proxies.JMSADeviceAUP4PortProxy;

import java.util.Vector;

public class JMSAAUPTableModel extends JMSAAbstractTableModel
{

	//-----------------------------------------------------------------------
	// Constructors
	//-----------------------------------------------------------------------

	public JMSAAUPTableModel( JMSATableDataSource dataSource )
	{
		super( dataSource );
	}

	//-----------------------------------------------------------------------
	// Methods
	//-----------------------------------------------------------------------

	protected void initialiseColumns()
	{
		// Headers come from string table entries 4, 5 and 6; the superclass constructor calls this
		// before any data is loaded.
		m_ColumnNames = new String[3];
		m_ColumnNames[0] = JMSAStringTable.getString(4);
		m_ColumnNames[1] = JMSAStringTable.getString(5);
		m_ColumnNames[2] = JMSAStringTable.getString(6);
	}


	protected Object getRecordInternally( int row )
	{
		// A row at or past the end, or an entry that is not a JMSADeviceAUP, gives null.
		if ( ( row ) < m_Data.size() )
		{
			Object record = m_Data.get( row );

			if ( record instanceof JMSADeviceAUP )
			{
				return record;
			}
		}

		return null;

	} // getRecordInternally()


	protected Object getValueInternally( int row, int column )
	{
		if ( row < m_Data.size() )
		{
			Object record = m_Data.get( row );

			if ( record instanceof JMSADeviceAUP )
			{
				switch ( column )
				{
					case 0 :
							return ( (JMSADeviceAUP) record ).getName();

					case 1 :
							return new String( JMSAUtility.getHex( ( (JMSADeviceAUP) record ).getEID() ) );

					// Each pass overwrites outString, so the cell shows element 0 of the last
					// inner Vector; users [[a],[b]] show b, and an empty list or a NoDataException
					// gives an empty string.
					case 2 : String outString = "";
							 try
							 {
								 Vector logged_in_vector = new Vector(0);
								 logged_in_vector = ((JMSADeviceAUP)record).getLoggedInUsers();
								 for(int i=0;i<logged_in_vector.size();i++)
								 {
									 outString = ((Vector)logged_in_vector.get(i)).get(0).toString();
								 }
								 return outString;
							 }
							 catch (NoDataException nde)
							 {
								 if ( JMSAConstants.getDebugOn() ){System.out.println("Error aup table model "+nde.toString());}
							 }
							 return outString;
				}
			}
		}

		// Reached for a row past the end, a record of another type, or a column outside 0 to 2.
		return "";

	} // getValueInternally()


	public void loadData()
	{
		// Create the Vector to represent all the device AUPs
		// and assign it to m_Data.

		String aupName;
		JMSADeviceAUP deviceAUP;
		Vector column = new Vector(0);
		Vector singleColumn = new Vector(0);


		try
		{
			// Get the first column from the data source.

			deviceAUP = new JMSADeviceAUP( (JMSASerializableDatasource)m_DataSource );
	        // This unnamed JMSADeviceAUP only supplies the proxy list; each entry is a Vector
	        // whose element 1 is an AUP name.
	        column = deviceAUP.proxyList();
			Vector rows = new Vector(0);

			for ( int i = 0; i < column.size(); i++ )
			{
				singleColumn = (Vector) column.get( i );
				aupName = (String) singleColumn.get( 1 );

				// Make a new directory AUP object.

				deviceAUP = new JMSADeviceAUP( (JMSASerializableDatasource)m_DataSource, aupName );
				deviceAUP.deserialize();
				rows.add( deviceAUP );

			}
			// m_Data is replaced only after every AUP has deserialized, and the indices are
			// rebuilt after it so their length matches the new row count.
			m_Data = rows;
			resetSortIndices();
			return;
		}
		catch ( Exception e )
		{
			// A failure part way through leaves m_Data and the sort indices as they were.
			System.err.println( "Cannot load table data in JMSAAUPTableModel." );
		}

	}// loadData()

	public void loadData(int type)
	{
		String aupName;
		JMSADeviceAUP deviceAUP = null;
		Vector column = new Vector(0);
		Vector singleColumn = new Vector(0);

		// choose AUP for it's database handle and proxylist

		try
		{
			// The type picks which class supplies proxyList: 13 for a plain JMSADeviceAUP, 28 to
			// 31 for the port proxies. Every row is still a plain JMSADeviceAUP. Any other type
			// leaves deviceAUP null, so proxyList throws, the catch prints the message and m_Data
			// stays as it was.
			switch(type)
			{
				case 13:
				{
					deviceAUP = new JMSADeviceAUP( (JMSASerializableDatasource)m_DataSource );
					break;
				}
				case 28:
				{
					deviceAUP = new JMSADeviceAUP1PortProxy( (JMSASerializableDatasource)m_DataSource );
					break;
				}
				case 29:
				{
					deviceAUP = new JMSADeviceAUP2PortProxy( (JMSASerializableDatasource)m_DataSource );
					break;
				}
				case 30:
				{
					deviceAUP = new JMSADeviceAUP2PortWSkewProxy( (JMSASerializableDatasource)m_DataSource );
					break;
				}
				case 31:
				{
					deviceAUP = new JMSADeviceAUP4PortProxy( (JMSASerializableDatasource)m_DataSource );
					break;
				}
			}

			// Get the first column from the data source.

	        column = deviceAUP.proxyList();
			Vector rows = new Vector(0);

			for ( int i = 0; i < column.size(); i++ )
			{
				singleColumn = (Vector) column.get( i );
				aupName = ((String)singleColumn.get( 1 ));

				// Make a new directory AUP object.

				deviceAUP = new JMSADeviceAUP( (JMSASerializableDatasource)m_DataSource, aupName );
				deviceAUP.deserialize();
				rows.add(deviceAUP);
			}
			m_Data = rows;
			resetSortIndices();
			return;
		}
		catch ( Exception e )
		{
			System.err.println( "Cannot load table data in JMSAAUPTableModel." );
		}

	}// loadData()

	/**
	 * A linear search by name with compareTo, so the first record with an equal name matches even
	 * if it is another object. The result is a position in m_Data, which getRecordRowIndex maps to
	 * a displayed row.
	 */
	public int getRecordIndex( Object record )
	{
		int index;

		if ( record instanceof JMSADeviceAUP )
		{
			// Search our Data object for the AUP object with the same name.

			String nameToFind = ( (JMSADeviceAUP) record ).getName();

			int maxIdx = m_Data.size();

			for ( index = 0; index < maxIdx; index++ )
			{
				if ( (  (JMSADeviceAUP) m_Data.get( index ) ).getName().compareTo( nameToFind ) == 0 )
				{
					return index;
				}
			}

			return -1;
		}

		return -1;
	}

} // class JMSAAUPTableModel
