package calypso;

//////////////////////////////////////////////////////////////////////////////////////////////////////
// Calypso JMSAUserGroupTable class
// This class represents a specific type of table which holds details on user groups
//
public class JMSAUserGroupTable extends JMSATable
{

	public JMSAUserGroupTable(JMSATableSelectionListener a_SelectionListenerParam, 
							 JMSATableMouseDoubleClickEventListener a_DoubleClickListenerParam, 
							 JMSATableDataSource a_DataSourceParam,
							 JMSAPopupMenuManager a_PopupMenuManager)
	{
		// Call the constructor of the base class
		super(a_SelectionListenerParam, a_DoubleClickListenerParam, a_DataSourceParam, a_PopupMenuManager);

		//Set the popup menu id of this table 
		m_PopupMenuID = 21;
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// initialiseTableModel()
	// Makes and assigns the appropriate table model for the table.
	// 
	public void initialiseTableModel(JMSATableDataSource a_DataSource)
	{
		try
		{
			setModel(new JMSAUserGroupTableModel(a_DataSource));
		}
		catch(Exception e)
		{
			// The table keeps its previous model if this fails.
			System.err.println("Cannot create JMSATable managerug.");
		}		
	}
}
