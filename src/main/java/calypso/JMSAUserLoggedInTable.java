package calypso;

/**
 * Custom JTable component to display a list of logged-in users which have been retrieved from
 * JMS-A.
 */
public class JMSAUserLoggedInTable extends JMSATable {

	/**
	 * Constructor that instantiates an instance of the table data model.
	 */
	public JMSAUserLoggedInTable(JMSATableSelectionListener selectActions,
                	JMSATableMouseDoubleClickEventListener doubleClickActions, 
                	JMSATableDataSource dataSource, JMSAPopupMenuManager popupMenuManager) {
		// The base class is handed the data source and listeners before the popup ID is set.
		super(selectActions, doubleClickActions, dataSource, popupMenuManager);
		
		// Set the ID of the popup menu to display when the user right clicks on
		// a row in the table.
		m_PopupMenuID = 29;
	}

	/**
	 * Instantiates a table model for this custom jtable component.
	 */
	public void initialiseTableModel(JMSATableDataSource dataSource) {
		try {
			setModel(new JMSAUserLoggedInTableModel(dataSource));
		}
		catch (Exception e) {
			// A failure leaves the table without this model and is only printed.
			System.err.println("Cannot create JMSATable managerli.");
		}
	}
}
