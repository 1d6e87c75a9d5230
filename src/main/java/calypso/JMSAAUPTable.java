/*
 * Table of device AUP records: the constructor passes its four arguments unchanged to JMSATable
 * and sets the popup menu ID, and initialiseTableModel installs a JMSAAUPTableModel over the given
 * data source.
 */
package calypso;

public class JMSAAUPTable extends JMSATable
{

	//-----------------------------------------------------------------------
	// Constructors/Setup
	//-----------------------------------------------------------------------

	public JMSAAUPTable(	JMSATableSelectionListener 					tableSelectionListener,
							JMSATableMouseDoubleClickEventListener 	tableMouseDoubleClickEventListener,
							JMSATableDataSource 						dataSource,
							JMSAPopupMenuManager 						popupMenuManager	)
	{
		super( tableSelectionListener, tableMouseDoubleClickEventListener,
			   dataSource, popupMenuManager );

		// Set after super() returns, so any value the superclass constructor stored here is
		// overwritten.
		m_PopupMenuID = 26;
	}

	//-----------------------------------------------------------------------
	// Methods
	//-----------------------------------------------------------------------

	public void initialiseTableModel( JMSATableDataSource dataSource )
	{
		try
		{
			setModel( new JMSAAUPTableModel( dataSource ) );
		}
		catch ( Exception e )
		{
			// If building the model throws, setModel is never reached and the current model stays
			// in place.
			System.err.println( "Cannot create JMSATable manageraup." );
		}
	} // initialiseTableModel()


} // class JMSAAUPTable
