package calypso;

import java.util.Vector;

/**
 * Table model of logged-in users whose data is retrieved from JMS-A.  This class deals with the
 * conversion of the table cell values to an acceptable format to be used by JTable.
 */
public class JMSAUserLoggedInTableModel extends JMSAAbstractTableModel {

	/**
	 * Creates an instance of the logged-in user table model.
	 */
	public JMSAUserLoggedInTableModel(JMSATableDataSource dataSource) {
		super(dataSource);
	}

	/**
	 * Reimplemented functions from super class.
	 */
	protected void initialiseColumns() {
		// Set the column headers/names for this table model.
		m_ColumnNames = new String[2];
		// Column 0 holds the user name and column 1 the number of AUPs, as loadData fills them.
		m_ColumnNames[0] = JMSAStringTable.getString(641);
		m_ColumnNames[1] = JMSAStringTable.getString(642);
	}
	
	/**
	 * Returns the row at the specified index in the Vector of data.
	 */
	protected Object getRecordInternally(int rowIndex) {
		// A row index past the end yields null rather than an exception.
		if (rowIndex < m_Data.size()) 
			return m_Data.get(rowIndex);
		else
			return null;
	}

	/**
	 * Returns the property value at the specified row and column in the Vector of 
	 * data.  Used to set the column data.
	 */
	protected Object getValueInternally(int rowIndex, int columnIndex) {
		
		if(m_Data != null) {
		  	if (rowIndex < m_Data.size()) {
			  	Vector user = (Vector)(m_Data.get(rowIndex));
	
				switch (columnIndex) {
		  		case 0:
		    		return user.get(0);
				case 1:
					// Counts are stored as Strings and converted here so the column is numeric.
					return new Integer((String)user.get(1));
				}
			}
		}
		// Unknown columns, indexes past the end and missing data all show as an empty cell.
		return "";
	}

	/**
	 * Retrieves the data to display in the table from JMS-A.
	 */
	public void loadData() {
		try {
			// Each entry is a Vector with the user name at 0 and the user ID at 1.
			Vector loggedUserList = new JMSALoggedUser((JMSASerializableDatasource)m_DataSource).proxyList();
			Vector tempRow = new Vector(0);

			m_Data = new Vector(0);

			// Loop for each logged in user returned from JMS-A and add a row holding
			// the user name and the number of AUPs the user is logged in on.
			for (int i = 0; i < loggedUserList.size(); i++) {
				tempRow = new Vector(0);
				
				Vector loggedUser = (Vector) loggedUserList.get(i);

				JMSALoggedUser currentUser = 
					new JMSALoggedUser((JMSASerializableDatasource)m_DataSource, (String) loggedUser.get(1));

                tempRow.add((String) loggedUser.get(0));
				// Needs one AUP query per logged-in user, so loading costs grow with the user
				// count.
				tempRow.add(""+currentUser.getAUPSForUser().size());
				m_Data.add(tempRow);
      }
			// The sort indices are rebuilt only after all rows are added; on failure they are left
			// as before.
			resetSortIndices();
		}
		catch (Exception e) {
			System.err.println("Cannot load table data in JMSAUserLoggedInTableModel.");
		}
	}

	/**
	 * Method that compares the user placed in params with the users in the vector of data.
	 * If it is the same user then return the index
	 */
	public int getRecordIndex(Object obj) {
		if(obj instanceof JMSAUser) {
		    // Obtain the name of the parameter user
		    String name = ((JMSAUser) obj).getName();

		    int collectionSize = m_Data.size();
		    int index;

		    // Look around the records for users with the same name.
		    for(index=0;index<collectionSize;index++){
		      // Rows here are Vectors holding the user name at index 0.
		      if(((String)((Vector)m_Data.get(index)).get(0)).compareTo(name) == 0) {
			return index;
		      }
		    }
		}
		// Returns -1 when the object is not a JMSAUser or no name matches.
		return -1;
	}
}
