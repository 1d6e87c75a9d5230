/*
 * Table whose popup menu ID is 27 and whose model is a JMSACIPTableModel over the given data
 * source; the constructor passes its four arguments unchanged to JMSATable.
 */
package calypso;

public class JMSACIPTable extends JMSATable
{

	//-----------------------------------------------------------------------
	// Constructors/Setup
	//-----------------------------------------------------------------------

	public JMSACIPTable(	JMSATableSelectionListener 					tableSelectionListener,
							JMSATableMouseDoubleClickEventListener 	tableMouseDoubleClickEventListener,
							JMSATableDataSource 						dataSource,
							JMSAPopupMenuManager 						popupMenuManager	)
	{
		super( tableSelectionListener, tableMouseDoubleClickEventListener,
			   dataSource, popupMenuManager );

		m_PopupMenuID = 27;
	}

	//-----------------------------------------------------------------------
	// Methods
	//-----------------------------------------------------------------------

	public void initialiseTableModel( JMSATableDataSource dataSource )
	{
		try
		{
			setModel( new JMSACIPTableModel( dataSource ) );
		}
		catch ( Exception e )
		{
			// If building the model throws, setModel is never reached, so the old model stays and
			// the exception text is added to the message.
			System.err.println( "Cannot create JMSATable managercip." + e );
		}
	} // initialiseTableModel()


} // class JMSACIPTable
