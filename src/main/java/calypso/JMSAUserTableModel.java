package calypso;

import calypso.proxies.JMSAUserProxy;

import java.util.Vector;

/**
 * Table model of users whose data is retrieved from JMS-A.  This class deals with the
 * conversion of the table cell values to an acceptable format to be used by JTable.
 */
public class JMSAUserTableModel extends JMSAAbstractTableModel {

	/**
	 * Creates an instance of a user table model.
	 */
	public JMSAUserTableModel(JMSATableDataSource dataSource) {
		super(dataSource);
	}

	/**
	 * Reimplemented functions from super class.
	 */
	protected void initialiseColumns() {
		// Set the column headers/names for this table model.
		m_ColumnNames = new String[2];
		m_ColumnNames[0] = JMSAStringTable.getString(643);
		m_ColumnNames[1] = JMSAStringTable.getString(644);
	}
	
	/**
	 * Returns the user at the specified row in the Vector of data.
	 */
	protected Object getRecordInternally(int rowIndex) {
		if(rowIndex < m_Data.size()) {
			Object user = m_Data.get(rowIndex);
			
			// Rows that are not user proxies are reported as null.
			if(user instanceof JMSAUserProxy) {
				return user;
			}
		}
		
		return null;
	}

	/**
	 * Returns the property value at the specified row and column in the Vector of 
	 * data.  Used to set the column data.
	 */
	protected Object getValueInternally(int rowIndex, int columnIndex) {

		if(rowIndex < m_Data.size()) {
			Object temp = m_Data.get(rowIndex);

			if(temp instanceof JMSAUserProxy) {
				switch (columnIndex) {
				case 0:
					return ((JMSAUserProxy)temp).getName();
				case 1:
					// The logged-in list is fetched on every cell read of this column, once per
					// row.
					try {
						// Obtain the details of the logged on users from the JMS-A module
						Vector loggedInUsers = new Vector(0);
						
						// Obtain all of the logged on users in JMS-A.
						loggedInUsers = ((JMSAUserProxy)temp).getLoggedInUsers();

						if(loggedInUsers.size() == 0) {
							// An empty list and no name match both give the same not-logged-in
							// text.
							return JMSAStringTable.getString(645);
						} 
						else {
							for(int i=0;i<loggedInUsers.size();i++){
								String user1 = ((Vector)loggedInUsers.get(i)).get(0).toString();

								// A user is logged in when its name exactly equals element 0 of
								// any entry.
								if(((JMSAUserProxy)temp).getName().compareTo(user1) == 0) {
									return JMSAStringTable.getString(646);
								}
							}
							return JMSAStringTable.getString(645);
						}
					}
					catch(Exception e) {
						// Errors while fetching logged-in users show as an empty cell rather than
						// a status.
						return "";
					}
				}
			}
		}
		// Unknown columns, non-proxy rows and indexes past the end show an empty cell.
		return "";
	}

	/**
	 * Retrieves the data to display in the table from JMS-A.
	 */
	public void loadData() {
		try {
			// Obtain the details of users from the JMS-A manager
			Vector users = new JMSAUserProxy((JMSASerializableDatasource)m_DataSource).proxyList();
			
			Vector tempRow = new Vector(0);

			m_Data = new Vector(0);

			// Loop for each user returned from JMS-A and create a JMSAUserProxy reference
			// to it.  Add each user proxy reference into the vector of user proxies.

			for (int i = 0; i < users.size(); i++) {
				Vector user = (Vector) users.get(i);
				// Element 1 of each entry is the user ID as a String; a non-numeric value aborts
				// the whole load.
				JMSAUserProxy currentUser = new JMSAUserProxy((JMSASerializableDatasource)m_DataSource,Integer.parseInt((String)user.get(1)));
				// Each user is deserialised at load, so name lookups later need no further query.
				currentUser.deserialize();
				m_Data.add(currentUser);
      		}
      		// Sort indices are rebuilt only after all rows are added; a failure leaves them as
      		// before.
      		resetSortIndices();
		}
		catch (Exception e) {
			System.err.println("Cannot load table data in JMSAUserTableModel.");
		}
	}

	/**
	 * Method that compares the user placed in params with the users in the vector of data.
	 * If it is the same user then return the index
	 */
	public int getRecordIndex(Object user) {
		if(user instanceof JMSAUserProxy) {
		    // Obtain the name of the parameter user
		    String name = ((JMSAUserProxy) user).getName();

		    int collectionSize = m_Data.size();
		    int index;

		    // Look around the records for users with the same name.
		    for(index=0;index<collectionSize;index++){
		      // Returns the first row with the same name, so duplicate names map to the first one.
		      if(((JMSAUserProxy)m_Data.get(index)).getName().compareTo(name) == 0) {
			      return index;
		      }
		    }
		}
		// Returns -1 when the object is not a user proxy or no name matches.
		return -1;
	}
}
