/*
 * Shows a resizable dialog where the user picks event types from a list and loads the matching
 * logged events into a JMSAEventLogAllTable. The constructor builds the table from the data
 * source, lays out the controls in jbInit, fills the type list in initControls and then packs.
 * Each click on Retrieve Data runs UpdateTableView. That method widens a "Select All" choice to
 * every type, passes the selected list indices to the table's JMSAAbstractEvAllTableModel through
 * loadData, and reports an empty result in an error box.
 */
package calypso;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

// ****************************************************************************** //
//	Dialog that lists logged events of the selected event types.
// ****************************************************************************** //

public class JMSADlgEventLogAll extends JMSADlgEvents
{

	// *********************************************************************************
	// *********************************************************************************
	// 						PUBLIC STATICS
	// *********************************************************************************
	// *********************************************************************************

	public static final int EVENTLOG_USER_SERVER_ACCESS              = 1;
	/**
	 * The codes run from 1 to 19 across both groups, the same range as the list indices that
	 * initControls gives the event types after "Select All" at index 0; this class passes list
	 * indices to loadData, not these constants.
	 */
	public static final int EVENTLOG_SERVER_FAILED_SWITCHES          = 2;
	public static final int	EVENTLOG_USER_LOGIN_TIMES            	 = 3;
	public static final int	EVENTLOG_SERVER_SERVER_ACCESS            = 4;
	public static final int	EVENTLOG_USER_FAILED_LOGINS              = 5;
	public static final int EVENTLOG_SYSTEM_DEVICE_ADDED             = 6;
	public static final int EVENTLOG_SYSTEM_DEVICE_REMOVED           = 7;
	public static final int	EVENTLOG_SYSTEM_AUP_ADMIN_LOGIN          = 8;
	public static final int EVENTLOG_SYSTEM_FAILED_SWITCHES          = 9;

	public static final int	EVENTLOG_SYSTEM_MSA_LOGIN                = 10;
	public static final int	EVENTLOG_SYSTEM_MSA_FAILED_LOGIN         = 11;
	public static final int	EVENTLOG_SYSTEM_MSA_USER_ADDED           = 12;
	public static final int	EVENTLOG_SYSTEM_MSA_USER_MODIFIED        = 13;
	public static final int	EVENTLOG_SYSTEM_MSA_USER_DELETED         = 14;
	public static final int	EVENTLOG_SYSTEM_MSA_SERVER_MODIFIED      = 15;
	public static final int EVENTLOG_SYSTEM_MSA_DEVICE_MODIFIED      = 16;
	public static final int	EVENTLOG_SYSTEM_MSA_SYS_DATABASE_MERGE   = 17;
	public static final int	EVENTLOG_SYSTEM_MSA_USER_DATABASE_MERGE  = 18;
	public static final int	EVENTLOG_SYSTEM_MSA_PASS_CHANGE  		 = 19;



	/**
	 * panel1 holds every visible control and is handed to initPanel once jbInit has laid it out.
	 */
	JPanel panel1 = new JPanel( );

	JScrollPane jspEvents1 = new JScrollPane( );
	
	/**
	 * Created in the constructor because it needs the data source; it must exist before jbInit
	 * runs, since jbInit sizes it and puts it in its scroll pane.
	 */
	JMSAEventLogAllTable jtbtEvents1;
	JButton jbntExit = new JButton( );
	
	ButtonGroup LogTypes = new ButtonGroup( );
	
	JButton jbntupdateTableView = new JButton();
	JScrollPane jspEventTypes = new JScrollPane();
	/**
	 * A DefaultListModel is used so initControls can cast getModel() back and append the type
	 * names; JList allows multiple selection by default, and UpdateTableView reads every selected
	 * index.
	 */
	JList jlstEventTypes = new JList( new DefaultListModel( ) );
	JLabel jLabel1 = new JLabel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();



	// *********************************************************************************
	// *********************************************************************************
	// 						CONSTRUCTORS
	// *********************************************************************************
	// *********************************************************************************

	public JMSADlgEventLogAll( Frame frame, JMSADlgDataSource data, boolean modal ) throws NoDataException
	{
		// The 795 by 555 size matches the preferred size that jbInit gives panel1.
		super( frame, data, new Dimension(795, 555), modal);

		try
		{
			// The data object is cast to JMSATableDataSource, so whatever is passed in must also
			// be one.
			jtbtEvents1 = new JMSAEventLogAllTable( (JMSATableDataSource)data, 0 );
			// jbInit uses the table created above, and initPanel gets the finished panel1.
			// initControls comes last because it ends in UpdateTableView, which works on both the
			// table and the list.
			jbInit();
			initPanel(panel1);
			initControls();
			pack();
		}
		catch(Exception e)
		{
			// Any setup exception is only printed, so the constructor still returns a dialog.
			e.printStackTrace();
		}
	}

	
	// *********************************************************************************
	// *********************************************************************************
	// 						INITIALIZE COMPONENTS
	// *********************************************************************************
	// *********************************************************************************
	void jbInit( ) throws Exception
	{
		this.setResizable( true );

	
		this.getContentPane( ).setLayout( gridBagLayout2 );
		this.setTitle(JMSAStringTable.getString(582));
		jtbtEvents1.setMinimumSize(new Dimension(554, 525));
		
		jbntExit.setMargin( new Insets( 2, 2, 2, 2 ) );
		jbntExit.setText( JMSAStringTable.getString( 42 ) );
		// Exit only hides the dialog without disposing it, so the same instance keeps its table
		// rows if it is shown again.
		jbntExit.addActionListener( new ActionListener( )
			{
				public void actionPerformed( ActionEvent e )
				{
					( JMSADlgEventLogAll.this ).setVisible( false );
				}
			} );

		jspEvents1.setAutoscrolls( true );
		jspEvents1.setBorder( BorderFactory.createLoweredBevelBorder( ) );
		jspEvents1.setMaximumSize(new Dimension(300, 300));
		jspEvents1.setMinimumSize(new Dimension(20, 20));
		jspEvents1.setToolTipText("");
		
		panel1.setLayout( gridBagLayout1 );
		panel1.setMaximumSize(new Dimension(1000, 1000));
		panel1.setMinimumSize(new Dimension(300, 300));
		panel1.setPreferredSize(new Dimension(795, 555));
		panel1.addComponentListener( new ComponentAdapter( )
			{
				public void componentResized( ComponentEvent e )
				{
					panel1_componentResized( e );
				}
			} );
		jbntupdateTableView.setMargin(new Insets(2, 2, 2, 2));
		jbntupdateTableView.setText("Retrieve Data");
		// After construction this button is the only trigger for a reload; each click re-reads the
		// current list selection.
		jbntupdateTableView.addActionListener( new ActionListener( )
			{
				public void actionPerformed( ActionEvent e )
				{
					UpdateTableView( );
				}
			} );
		
		
		jspEventTypes.setMaximumSize(new Dimension(300, 300));
		jspEventTypes.setPreferredSize(new Dimension(150, 100));
		jLabel1.setToolTipText("");
		jLabel1.setText("Select Criteria and then Click 'Retrieve Data'");
		// panel1 fills the content pane's only cell with weight 1.0 both ways, so it takes all
		// extra space on resize; the ipady of -20 reduces the height the layout asks for it.
		this.getContentPane( ).add( panel1, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, -20 ) );
		// Row 0 holds the hint label in column 1. Rows 1 and 2 hold the type list and the event
		// table across all three columns. Row 3 holds Retrieve Data in column 0 and Exit in column
		// 2. Only the two scroll panes have weight, so they share any extra space.
		panel1.add( jspEventTypes, new GridBagConstraints( 0, 1, 3, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 4, 0, 0 ), 641, 43 ) );
		panel1.add( jspEvents1, new GridBagConstraints( 0, 2, 3, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 12, 4, 0, 0 ), 762, 302 ) );
		panel1.add(jbntupdateTableView, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
			, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 4, 1, 0), 13, 0));
		panel1.add(jbntExit, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 230, 1, 7), 66, 0));
		panel1.add(jLabel1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 57, 0, 0), 51, 1));

		jspEvents1.getViewport( ).add( jtbtEvents1, null );
		jspEventTypes.getViewport().add(jlstEventTypes, null);
		
	}


	// ********************************************************************************
	// Function Name:	initControls
	// Purpose:			initiates all the variables used by the panel
	// Input Params:  	none
	// Output Params: 	none
	// Return Value:  	none
	// Description:		sets all the variable to their initial values
	// ********************************************************************************
	private void initControls( ) throws NoDataException
	{
		// The cast holds because the field creates the list with a DefaultListModel.
		DefaultListModel model = (DefaultListModel)jlstEventTypes.getModel();
		
		// Index 0 must stay "Select All", because UpdateTableView and selectAllEvents both treat
		// it that way; the 19 strings below take indices 1 to 19. Those index positions are what
		// loadData receives, so reordering the entries changes which types get loaded.
		model.addElement("Select All");	
		model.addElement(JMSAStringTable.getString(415));
		model.addElement(JMSAStringTable.getString(416));
		model.addElement(JMSAStringTable.getString(417));
		model.addElement(JMSAStringTable.getString(400));
		model.addElement(JMSAStringTable.getString(419));
		model.addElement(JMSAStringTable.getString(403));
		model.addElement(JMSAStringTable.getString(404));
		model.addElement(JMSAStringTable.getString(405));
		model.addElement(JMSAStringTable.getString(401));
		model.addElement(JMSAStringTable.getString(406));
		model.addElement(JMSAStringTable.getString(407));
		model.addElement(JMSAStringTable.getString(408));
		model.addElement(JMSAStringTable.getString(409));
		model.addElement(JMSAStringTable.getString(410));
		model.addElement(JMSAStringTable.getString(411));
		model.addElement(JMSAStringTable.getString(412));
		model.addElement(JMSAStringTable.getString(413));
		model.addElement(JMSAStringTable.getString(414));
		model.addElement(JMSAStringTable.getString(399));

		// Nothing is selected yet, so this first call skips loading and the table stays empty
		// until the user picks types and clicks Retrieve Data.
		UpdateTableView( );
	}

	// ********************************************************************************
	// Function Name:	UpdateTableView
	// Purpose:			Called when the update button is pressed.
	// Input Params:  	none
	// Output Params: 	none
	// Return Value:  	none
	// Description:		Takes the selections made in that list box
	//					and passes them to the table model to load
	//					the matching events
	// ********************************************************************************
	private void UpdateTableView( )
	{
		setCursor( new Cursor( java.awt.Cursor.WAIT_CURSOR ) );
		// A lowest selected index of 0 means "Select All" is chosen. The selection is then
		// replaced by indices 1 to 19 before it is read below, so index 0 never reaches loadData.
		// Example: selecting 0 and 5 gives eventTypes {1, 2, ..., 19}.
		if (jlstEventTypes.getMinSelectionIndex() == 0)
			selectAllEvents();
		int eventTypes[] = jlstEventTypes.getSelectedIndices();
		int eventType = 0;
		

		// Clearing the table selection and refreshing the UI before the load keeps any old row
		// selection from carrying across the reload.
		jtbtEvents1.clearSelection();
		
		jtbtEvents1.updateUI();
		
		// With nothing selected the minimum index is -1 and the whole load is skipped, so the
		// table keeps its previous rows and no message appears.
		if (jlstEventTypes.getMinSelectionIndex() != -1)
		{		
			
			
			String startTime = "";
			String endTime = "";
			jtbtEvents1.clearSelection();
			// Both times are empty strings here, so this branch is always the one taken and
			// loadData receives only the type indices.
			if ((startTime == "") && (endTime == ""))
			{
				( (JMSAAbstractEvAllTableModel)jtbtEvents1.getModel( ) ).loadData(eventTypes);
			}
			else
			{
				( (JMSAAbstractEvAllTableModel)jtbtEvents1.getModel( ) ).loadData(eventTypes, startTime , endTime);
			}
			int rowHeight = 0;
			rowHeight = jtbtEvents1.getRowHeight();
			boolean noRecords = false;
			// The row count read after loadData decides the outcome: zero rows sets noRecords, and
			// any rows leave it false.
			if (jtbtEvents1.getRowCount() > 0)
			{
				int myheight = (jtbtEvents1.getRowCount() *  rowHeight);
			}
			else
				noRecords = true;
			
			
			jtbtEvents1.revalidate();
			if(noRecords){
				// The message box is modal, so it blocks while the wait cursor set at the top is
				// still showing.
				JOptionPane.showMessageDialog(this, JMSAStringTable.getString(425), JMSAStringTable.getString(426), JOptionPane.ERROR_MESSAGE); 
			}

		}	
		// The default cursor is restored on both paths, after a load and when nothing was
		// selected.
		setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	}


	// Selects every event type except the "Select All" entry at index 0
	private void selectAllEvents()
	{
		// count is the model size, 20 after initControls, so the array holds count - 1 = 19
		// indices.
		int count = jlstEventTypes.getModel().getSize();
		int[] intArray = new int[count - 1];
		for (int i = 0; i < (count - 1); i++)
		{	
			// Adding one skips index 0: i = 0 stores 1, and i = 18 stores 19.
			intArray[i] = i + 1;
		}
		
		// This replaces the whole list selection, so afterwards every type shows as highlighted
		// and "Select All" does not.
		jlstEventTypes.setSelectedIndices(intArray);
		
	}
	
}
