/*
 * Server table that installs a JMSAServerTableModel as its model and uses popup menu ID 24 for the
 * right-click menu on its rows.
 */
package calypso;

public class JMSAServerTable extends JMSATable {

	public JMSAServerTable(
		JMSATableSelectionListener selectionListener,
		JMSATableMouseDoubleClickEventListener mouseDoubleClickListener,
		JMSATableDataSource dataSource,
		JMSAPopupMenuManager popupMenuManager) {

		super(
			selectionListener,
			mouseDoubleClickListener,
			dataSource,
			popupMenuManager);
		this.m_PopupMenuID = 24;
	}

	/**
	 * Called from the JMSATable constructor. If building the model fails, the message is printed
	 * and the model is not replaced.
	 */
	public void initialiseTableModel(JMSATableDataSource dataSource) {
		try {

			JMSAServerTableModel userTblModel = new JMSAServerTableModel(dataSource);

			setModel(userTblModel);

		} catch (Exception ex) {

			System.err.println("Cannot create JMSATable managers.");

		}

	}

}
