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
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

// ****************************************************************************** //
//	Dialog that lists the logged user events of one type (server access, login
//	times or failed logins) for one user or all users within a date range.
// ****************************************************************************** //

public class JMSADlgEventLogUser extends JMSADlgEvents
{

	JPanel panel1 = new JPanel( );

	JScrollPane jspEvents1 = new JScrollPane( );

	// Built anew by every retrieval for the chosen type; null until then.
	JMSAEventLogUsersTable jtbtEvents1;
	JButton jbntExit = new JButton( );

	JButton jbntupdateTableView = new JButton();
	JScrollPane jspEventTypes = new JScrollPane();
	JList jlstEventTypes = new JList( new DefaultListModel( ) );
	JLabel jlblUsers = new JLabel();
	JComboBox jcbUsers = new JComboBox();
	JLabel jlblDateFrom = new JLabel();
	JTextField jtfDateFrom = new JTextField();
	JLabel jlblDateTo = new JLabel();
	JTextField jtfDateTo = new JTextField();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();

	// One JMSAEventLogUsers per user, in the order of the user list after its "All Users" entry.
	Vector m_Users = new Vector(0);


	// *********************************************************************************
	// *********************************************************************************
	// 						CONSTRUCTORS
	// *********************************************************************************
	// *********************************************************************************

	public JMSADlgEventLogUser( Frame frame, JMSADlgDataSource data, boolean modal ) throws NoDataException
	{
		// The 795 by 555 size matches panel1's preferred size.
		super( frame, data, new Dimension(795, 555), modal);

		try
		{
			// jbInit builds the components before initControls fills them. Every exception is
			// caught here, so only the super call can throw the declared NoDataException.
			jbInit();
			initPanel(panel1);
			initControls();
			// pack comes last so the window is sized with the lists already filled.
			pack();
		}
		catch(Exception e)
		{
			// Any failure here is only printed, as in the other event log dialogs.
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
		this.setTitle(JMSAStringTable.getString(220));

		jbntExit.setMargin( new Insets( 2, 2, 2, 2 ) );
		jbntExit.setText( JMSAStringTable.getString( 42 ) );
		// Exit only hides the dialog; the dates, selections and last table remain when it is shown
		// again.
		jbntExit.addActionListener( new ActionListener( )
			{
				public void actionPerformed( ActionEvent e )
				{
					( JMSADlgEventLogUser.this ).setVisible( false );
				}
			} );

		jspEvents1.setAutoscrolls( true );
		jspEvents1.setBorder( BorderFactory.createLoweredBevelBorder( ) );
		jspEvents1.setMaximumSize(new Dimension(300, 300));
		jspEvents1.setMinimumSize(new Dimension(20, 20));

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
		jbntupdateTableView.setText(JMSAStringTable.getString(222));
		jbntupdateTableView.addActionListener( new ActionListener( )
			{
				public void actionPerformed( ActionEvent e )
				{
					UpdateTableView( );
				}
			} );

		jspEventTypes.setMaximumSize(new Dimension(300, 300));
		jspEventTypes.setPreferredSize(new Dimension(150, 60));
		// With single selection, getSelectedIndex names the one type that is loaded.
		jlstEventTypes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jlblUsers.setText(JMSAStringTable.getString(221));
		jlblDateFrom.setText(JMSAStringTable.getString(223));
		jlblDateTo.setText(JMSAStringTable.getString(224));
		jtfDateFrom.setColumns(16);
		jtfDateTo.setColumns(16);

		// The ipady of -20 makes the layout ask 20 pixels less height for panel1 than the panel
		// asks itself.
		this.getContentPane( ).add( panel1, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, -20 ) );
		panel1.add(jlblUsers, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 0), 0, 0));
		// Only the user list has a width weight, so extra width on the top row goes to it.
		panel1.add(jcbUsers, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(4, 4, 4, 0), 0, 0));
		panel1.add(jlblDateFrom, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(4, 12, 4, 0), 0, 0));
		panel1.add(jtfDateFrom, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 0), 0, 0));
		panel1.add(jlblDateTo, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(4, 12, 4, 0), 0, 0));
		panel1.add(jtfDateTo, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 0), 0, 0));
		// The type list is added before the event table, so panel1_componentResized finds the
		// table's scroll pane as the last one.
		panel1.add( jspEventTypes, new GridBagConstraints( 0, 1, 6, 1, 1.0, 0.2, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 4, 0, 0 ), 0, 0 ) );
		// The padding of 762 by 302 is added to the scroll pane's own size. Extra height is split
		// 1.0 to 0.2 with the type list: 60 more pixels give the table 50 and the list 10.
		panel1.add( jspEvents1, new GridBagConstraints( 0, 2, 6, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 12, 4, 0, 0 ), 762, 302 ) );
		panel1.add(jbntupdateTableView, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
			, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 1, 0), 13, 0));
		panel1.add(jbntExit, new GridBagConstraints(4, 3, 2, 1, 0.0, 0.0
				, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(4, 0, 1, 7), 66, 0));

		jspEventTypes.getViewport().add(jlstEventTypes, null);
	}


	// ********************************************************************************
	// Function Name:	initControls
	// Purpose:			initiates all the variables used by the panel
	// Input Params:  	none
	// Output Params: 	none
	// Return Value:  	none
	// Description:		fills the type and user lists and sets the dates to today
	// ********************************************************************************
	private void initControls( ) throws NoDataException
	{
		DefaultListModel model = (DefaultListModel)jlstEventTypes.getModel();

		// The list position plus one is the JMSAEventLogUsersTable type: 1 server access,
		// 2 login times, 3 failed logins.
		model.addElement(JMSAStringTable.getString(225));
		model.addElement(JMSAStringTable.getString(226));
		model.addElement(JMSAStringTable.getString(227));
		jlstEventTypes.setSelectedIndex(0);

		// Entry 0 is "All Users"; the rows of proxyList hold the user name first.
		jcbUsers.addItem(JMSAStringTable.getString(228));
		// m_DataSource must be a JMSASerializableDatasource here and a JMSATableDataSource when
		// loading. Each row is cast to Vector.
		Vector users = new JMSAUser((JMSASerializableDatasource)m_DataSource).proxyList();
		for (int i = 0; i < users.size(); i++)
		{
			// m_Users and the combo are filled together, so combo index i maps to m_Users entry i
			// - 1.
			JMSAEventLogUsers user = new JMSAEventLogUsers((Vector)users.get(i));
			m_Users.add(user);
			jcbUsers.addItem(user.getValue(0));
		}

		// The dates start as today from 00:00:00 to 23:59:59, in the format the events are
		// logged and checked in.
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		jtfDateFrom.setText(JMSAConstants.DATE_FORMAT.format(day.getTime()));
		// The same calendar is reused, so the end time falls on the same day as the start.
		day.set(Calendar.HOUR_OF_DAY, 23);
		day.set(Calendar.MINUTE, 59);
		day.set(Calendar.SECOND, 59);
		jtfDateTo.setText(JMSAConstants.DATE_FORMAT.format(day.getTime()));
	}

	// ********************************************************************************
	// Function Name:	UpdateTableView
	// Purpose:			Called when the update button is pressed.
	// Input Params:  	none
	// Output Params: 	none
	// Return Value:  	none
	// Description:		Checks the dates, then loads the events of the selected type
	//					for the selected user into a new table
	// ********************************************************************************
	private void UpdateTableView( )
	{
		// Nothing selected: nothing is loaded and no message is shown.
		if (jlstEventTypes.getSelectedIndex() == -1)
			return;

		String startDate = jtfDateFrom.getText();
		String endDate = jtfDateTo.getText();
		// ValiDate shows message 699 for a start date later than the end date, or 701 for a date
		// that does not parse; the table then lists nothing.
		if (!ValiDate(startDate, endDate))
		{
			// The earlier result is removed, so it is not shown under dates it was not loaded for.
			jtbtEvents1 = null;
			jspEvents1.getViewport().setView(null);
			return;
		}

		// The wait cursor is set only after the checks, so the early returns leave the cursor as
		// it was.
		setCursor( new Cursor( java.awt.Cursor.WAIT_CURSOR ) );
		// An empty filter means all users.
		String filter = "";
		// Index 0 is All Users, so combo index 3 reads m_Users entry 2.
		if (jcbUsers.getSelectedIndex() > 0)
			filter = ((JMSAEventLogUsers)m_Users.get(jcbUsers.getSelectedIndex() - 1)).getValue(0);

		// List index 0 gives table type 1.
		jtbtEvents1 = new JMSAEventLogUsersTable((JMSATableDataSource)m_DataSource, jlstEventTypes.getSelectedIndex() + 1);
		try
		{
			( (JMSAAbstractEvTableModel)jtbtEvents1.getModel( ) ).loadData(filter, startDate, endDate);
		}
		catch (NoDataException e)
		{
			// The model then still holds its column headers in place of rows, so no table is
			// shown and the no-records message below appears.
			if (JMSAConstants.getDebugOn())
				System.out.println("Error " + e.toString());
			jtbtEvents1 = null;
		}
		// The table goes into the view only after loading: until then its model holds the column
		// headers in place of rows.
		jspEvents1.getViewport().setView(jtbtEvents1);
		// Columns are sized to the current viewport width; with no table there is nothing to size.
		if (jtbtEvents1 != null)
			jtbtEvents1.resizeColumns(jspEvents1.getViewport().getWidth());
		// revalidate makes the scroll pane lay out the new view, or the empty one.
		jspEvents1.revalidate();
		// The cursor is reset before the message, so it is not a wait cursor while the modal
		// message is open.
		setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));

		// Message 425 with title 426 covers both a failed load and a load with no rows.
		if (jtbtEvents1 == null || jtbtEvents1.getRowCount() == 0)
			JOptionPane.showMessageDialog(this, JMSAStringTable.getString(425), JMSAStringTable.getString(426), JOptionPane.ERROR_MESSAGE);
	}

}
