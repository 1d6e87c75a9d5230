package calypso;

/**
 * Custom JTable component to display a list of users which have been retrieved from
 * JMS-A.
 */
public class JMSAUserTable extends JMSATable {

	/**
	 * Constructor that instantiates an instance of the table data model.
	 */
	public JMSAUserTable(JMSATableSelectionListener selectActions,
                	JMSATableMouseDoubleClickEventListener doubleClickActions,
                	JMSATableDataSource dataSource, JMSAPopupMenuManager popupMenuManager) {
		// The base class receives the data source and listeners before the popup ID is set.
		super(selectActions, doubleClickActions, dataSource, popupMenuManager);
		
		// Set the ID of the popup menu to display when the user right clicks on
		// a row in the table.
		m_PopupMenuID = 22;	
	}

	/**
	 * Instantiates a table model for this custom jtable component.
	 */
	public void initialiseTableModel(JMSATableDataSource dataSource) {
		try {
			setModel(new JMSAUserTableModel(dataSource));
		}
		catch (Exception e) {
			// A failure leaves the table without this model and is only printed.
			System.err.println("Cannot create JMSATable manageru.  " + e);
		}
	}
}
