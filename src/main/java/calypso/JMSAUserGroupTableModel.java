package calypso;

import calypso.proxies.JMSAUserGroupProxy;

import java.util.Vector;

//////////////////////////////////////////////////////////////////////////////////////////////////////
// Calypso JMSAUserGroupTableModel class
// This class represents the table model for the table which holds details on user groups
//
public class JMSAUserGroupTableModel extends JMSAAbstractTableModel
{

	/**
	 * Rows are JMSAUserGroupProxy records: column 0 is the name, column 1 the number of associated
	 * users.
	 */
	public JMSAUserGroupTableModel(JMSATableDataSource a_DataSourceParam)
	{
		super(a_DataSourceParam);
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// initialiseColumns()
	// Sets up the column names for the table.
	// 
	protected void initialiseColumns()
	{
		// Get the column names for this table
		m_ColumnNames = new String[2];
		m_ColumnNames[0] = JMSAStringTable.getString(639);
		m_ColumnNames[1] = JMSAStringTable.getString(640);
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// getRecordInternally()
	// 
	// Returns record at the specified index.
	// If getRecordInternally cannot return the specified record then 
	// getRecordInternally will return null.
	// 
	protected Object getRecordInternally(int a_RowParam)
	{
		// Only the upper bound is checked; a negative row would throw from Vector.get.
		if(a_RowParam < m_Data.size())
		{
			Object oRecord = m_Data.get(a_RowParam);
			if(oRecord instanceof JMSAUserGroupProxy)
				return oRecord;
		}
		
		return null;
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// getValueInternally()
	// 
	// getValueInternally returns the object stored at the row and column
	// index specified in the parameters. If getValueInternally cannot return the 
	// specified value then it will return an empty string.
	// 
	protected Object getValueInternally(int a_RowParam, int a_ColParam)
	{
		if(a_RowParam < m_Data.size())
		{
			Object oRecord = m_Data.get(a_RowParam);

			if(oRecord instanceof JMSAUserGroupProxy)
			{
				switch(a_ColParam)
				{
					case 0:
					return((JMSAUserGroupProxy)oRecord).getName();
					case 1:
					// Shows the count, not the users themselves; for example 3 associated users
					// shows 3.
					return(new Integer(((JMSAUserGroupProxy)oRecord).getAssociatedUsers().size()));
				}
			}
		}

		// An unknown column, a row out of range or a non-proxy row all give "" rather than null.
		return "";
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// loadData()
	// 
	// Loads all of the user group records from the data source.
	// 
	public void loadData()
	{
		try
		{
			JMSAUserGroupProxy panelUserGroup = new JMSAUserGroupProxy(
				(JMSASerializableDatasource)m_DataSource);
			Vector vData = panelUserGroup.proxyList();

			Vector tableData = new Vector(0);

			Vector rowData;

			//Clear the current data
			m_Data = new Vector(0);

			//Create a record for each row and add it to the table data.
			for(int i=0; i<vData.size(); i++)
			{
				//Get a data row from passed in data
				rowData = (Vector)vData.get(i);

				//Add that value to the viewed Vector
				JMSAUserGroupProxy record = new JMSAUserGroupProxy(
					(JMSASerializableDatasource)m_DataSource, 
					Integer.parseInt((String)rowData.get(1)));
				record.deserialize();
				m_Data.add(record);
			}

			//Sort the new Vector
			resetSortIndices();
		}
		catch(Exception e)
		{
			System.err.println("Cannot load table data in JMSAUserGroupTableModel.  " + e);
		}

	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// getRecordIndex()
	// 
	// Returns the index of the record supplied in the method's parameters.  The receiving
	// object must be of a type that is loaded into the table. The index will be returned.
	// The returned index will be -1 if the record does not exist in the table.  The indexes
	// returned must be read from unsorted list and a conversion must be done if the table is
	// sorted.
	// 
	public int getRecordIndex(Object a_record)
	{
		if((a_record instanceof JMSAUserGroupProxy) == false)
			return(-1);

		// The name is used as the key, so if two groups share a name only the first index is ever
		// returned.
		String strClassUniqueKey = ((JMSAUserGroupProxy)a_record).getName();
		int iVectorSize = m_Data.size();
		for(int i=0; i<iVectorSize; i++)
		{
			Object oRecord = m_Data.get(i);

			// Assumes every stored row is a JMSAUserGroupProxy, which loadData guarantees.
			if(((JMSAUserGroupProxy)oRecord).getName().compareTo(strClassUniqueKey) == 0)
				return(i);
		}

		return(-1);
	}


}
