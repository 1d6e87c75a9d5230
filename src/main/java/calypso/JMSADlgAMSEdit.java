/*
 * Dialog that shows one AMS device, lets the user rename it and writes the change back. The
 * constructor builds a JMSADeviceAMS for the given id and deserializes it. It then lays out the
 * controls and fills a read-only information table and a connectivity table from that device. The
 * name field starts with the device's current name. Commit validates the new name, rejects one
 * already used by another AMS, and serializes the device through the NTC passed in. Callers read
 * m_Change after the dialog closes to learn whether a save succeeded.
 */
package calypso;

import calypso.Network.NTC;
import calypso.Security.JMSAValidateNamePassword;
import calypso.Utilities.LimitedTextFieldStyledDoc;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Dialog for editing an AMS device
 * 
 */
public class JMSADlgAMSEdit extends JMSADialog
{
	static final int max_name_len = 15;
	/**
	 * Set only after serialize reports success, so the owner can tell a saved rename from a
	 * cancel.
	 */
	public boolean m_Change = false;
	JMSADeviceAMS ams;
	NTC m_Ntc;
	/**
	 * Name loaded from the device; lets saveAMS accept the unchanged name, in any letter case,
	 * even though it appears in the AMS list.
	 */
	String m_CurrentAMSName = "";

	JPanel panel1 = new JPanel();
	JButton jbntCommit = new JButton();
	JButton jbntExit = new JButton();
	JScrollPane jspConnectivity = new JScrollPane();
	JTable jtbConnectivity = new JTable();
	JLabel jlblCharSet = new JLabel();
	JTable jTable1 = new JTable();
	LimitedTextFieldStyledDoc lsd = new LimitedTextFieldStyledDoc();
	JTextField jTextField1 = new JTextField( lsd, "", 8 );
	JLabel jLabel1 = new JLabel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();

	/**
	 * Contructor for this dialog
	 * @param parent frame of the dialog
	 * @param dds database connection
	 * @param modal
	 * @param id
	 * @param ntc
	 */
	public JMSADlgAMSEdit( Frame parent, JMSADlgDataSource dds, boolean modal, String id, NTC ntc ) throws NoDataException
	{
		// JMSADialog uses this 450x531 size, not the later packed size, to centre the dialog over
		// the parent frame.
		super( parent, dds, new Dimension( 450, 531 ), modal );
		m_Ntc = ntc;
		// Any failure while loading the device or building the controls, including a runtime
		// exception, is rethrown as a NoDataException carrying only the message, so the caller
		// never receives a half-built dialog.
		try
		{
			ams = new JMSADeviceAMS( (JMSASerializableDatasource)dds, id );
			ams.deserialize();
			jbInit();
			initControls();
			this.pack();
		}
		catch ( Exception e )
		{
			throw new NoDataException( e.getMessage() );
		}

	}

	/**
	 * Method that controls the layout of the interface items
	 */
	void jbInit() throws Exception
	{
		this.setResizable( true );
		this.setTitle( JMSAStringTable.getString( 200 ) );
		this.getContentPane().setLayout( gridBagLayout2 );
		panel1.setLayout( gridBagLayout1 );
		panel1.setMaximumSize( new Dimension( 600, 720 ) );
		panel1.setMinimumSize( new Dimension( 350, 450 ) );
		panel1.setPreferredSize( new Dimension( 480, 531 ) );
		panel1.setAlignmentX( 0 );
		jbntCommit.setText( JMSAStringTable.getString( 45 ) );
		jbntCommit.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				// The dialog stays open when validation or saving fails, so the user can correct
				// the name.
				if ( saveAMS() )
					setVisible( false );
			}
		} );
		jbntExit.setText( JMSAStringTable.getString( 42 ) );
		jbntExit.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				// Closes without touching the device, leaving m_Change false.
				setVisible( false );
			}
		} );

		jlblCharSet.setText( JMSAStringTable.getString( 658 ) );

		jTable1.setEnabled( false );
		this.getContentPane().add
		( panel1, new GridBagConstraints
			( 0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets( 5, 10, 0, 0 ), 27, -6 ) );
		// Grid rows: row 0 holds the header label and the name field, row 1 the read-only info
		// table across both columns, row 2 the connectivity scroll pane, and row 3 the commit and
		// exit buttons.
		panel1.add( jbntCommit, new GridBagConstraints
			( 0, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets( 7, 67, 17, 69 ), 11, 0 ) );

		panel1.add( jLabel1, new GridBagConstraints
			( 0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets( 3, 10, 0, 0 ), 216, 24 ) );
		panel1.add( jTable1, new GridBagConstraints
			( 0, 1, 2, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets( 0, 10, 0, 11 ), 130, -46 ) );
		panel1.add( jspConnectivity, new GridBagConstraints
			( 0, 2, 2, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets( 10, 10, 0, 11 ), 26, -218 ) );
		panel1.add( jbntExit, new GridBagConstraints
			( 1, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets( 7, 52, 17, 96 ), 14, 0 ) );
		panel1.add( jTextField1, new GridBagConstraints
			( 1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets( 3, -16, 0, 76 ), 232, 3 ) );

		jspConnectivity.getViewport().add( jtbConnectivity, null );
		jTable1.setFont( new Font( "Dialog", 1, 12 ) );
		jTable1.setForeground( new Color( 100, 102, 156 ) );
		jTable1.setDoubleBuffered( true );
		jTable1.setMaximumSize( new Dimension( 350, 300 ) );
		jTable1.setPreferredSize( new Dimension( 350, 300 ) );
		jTable1.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
		jTable1.setGridColor( new Color( 212, 208, 200 ) );
		jTable1.setRowHeight( 22 );
		jTable1.setBackground( new Color( 206, 207, 206 ) );

		jTable1.setRowSelectionAllowed( false );
		jTable1.setShowHorizontalLines( false );
		jTable1.setShowVerticalLines( false );

		jTable1.setCellSelectionEnabled( false );
		jTable1.setColumnSelectionAllowed( false );
		jTable1.setRowSelectionAllowed( false );
		jTable1.disable();
		jtbConnectivity.disable();
	}

	/**
	 * Method that initializes the data according to the data in the database
	 */
	private void initControls() throws NoDataException
	{
		DefaultTableModel tbm = (DefaultTableModel)jtbConnectivity.getModel();

		String[] columnNames = {JMSAStringTable.getString( 460 ),
			JMSAStringTable.getString( 462 ), JMSAStringTable.getString( 461 ),
			JMSAStringTable.getString( 463 )};
		tbm.setColumnIdentifiers( columnNames );

		TableColumn tablecolumn = jtbConnectivity.getColumnModel().getColumn( 0 );
		TableColumn tableColumn1 = jtbConnectivity.getColumnModel().getColumn( 1 );
		TableColumn tableColumn2 = jtbConnectivity.getColumnModel().getColumn( 2 );
		TableColumn tableColumn3 = jtbConnectivity.getColumnModel().getColumn( 3 );

		tablecolumn.setPreferredWidth( 35 );
		tableColumn1.setPreferredWidth( 100 );
		tableColumn2.setPreferredWidth( 165 );
		tableColumn3.setPreferredWidth( 133 );

		Vector proxies = null;
		Vector tmp = null;
		proxies = ams.getAllConnected();
		for ( int i = 0; i < proxies.size(); i++ )
		{
			tmp = (Vector)proxies.get( i );
			// Each row from getAllConnected must hold at least four entries; the fourth is dropped
			// before the row fills the four columns. The returned row vectors are changed in
			// place.
			tmp.removeElementAt( 3 );
			tbm.addRow( tmp );
		}
		m_CurrentAMSName = ams.getName();
		setupTable( ams );

	}

	private boolean saveAMS()
	{
		String name = jTextField1.getText();
		// The format check comes first; the duplicate check below runs only on names that pass it.
		if ( JMSAValidateNamePassword.NameIsValid( name ) != true )
		{
			JOptionPane.showMessageDialog( this, JMSAStringTable.getString( 360 ),
				JMSAStringTable.getString( 361 ), JOptionPane.ERROR_MESSAGE );
			return false;
		}

		try
		{
			Vector temp = new Vector();
			//get all amss
			temp = ams.proxyList();
			for ( int i = 0; i < temp.size(); i++ )
			{
				// Case-insensitive match against the first column of each listed AMS. Example: if
				// the current name is "Main" and the user types "MAIN", it matches the listed
				// "Main", but the second test fails, so the name is allowed. Typing "Backup" when
				// another AMS already holds that name is rejected.
				if ( ((Vector)temp.get( i )).get( 0 ).toString().toLowerCase().compareTo( name.toLowerCase() ) == 0 &&
					m_CurrentAMSName.toLowerCase().compareTo( name.toLowerCase() ) != 0 )
				{
					JOptionPane.showMessageDialog( this, JMSAStringTable.getString( 362 ),
						JMSAStringTable.getString( 363 ), JOptionPane.ERROR_MESSAGE );
					return false;
				}
			}
			ams.setName( name );
			// The name is set on the device before serialize runs, so it stays set in memory even
			// when serialize returns false.
			if ( ams.serialize( m_Ntc ) == true )
			{
				m_Change = true;
				return true;
			}
			else
			{
				JOptionPane.showMessageDialog( this, JMSAStringTable.getString( 364 ),
					JMSAStringTable.getString( 365 ), JOptionPane.ERROR_MESSAGE );
				return false;
			}
		}
		catch ( NoDataException e )
		{
			JOptionPane.showMessageDialog( this, e.toString(), JMSAStringTable.getString( 365 ),
				JOptionPane.ERROR_MESSAGE );
		}

		return true;

	}

	/**
	 * Method that populates the device information table and the name field
	 */
	private void setupTable( JMSADeviceAMS ams )
	{
		Vector deviceInfo = ams.getAMSDeviceInformation();
		Vector header = (Vector)deviceInfo.get( 0 );
		// Both vectors from getAMSDeviceInformation are shrunk in place. Their first entries
		// become the header label and the editable name, and only the remaining label/value pairs
		// go into the table.
		Object tblHeader = header.remove( 0 );
		Vector name = (Vector)deviceInfo.get( 1 );
		Object title = name.remove( 0 );
		jTextField1.setText( title.toString() );
		jLabel1.setText( tblHeader.toString() );

		// The constructor fixes the row count to the number of remaining labels. setColumnCount(0)
		// then drops the placeholder columns, so the two addColumn calls supply the label column
		// and the value column.
		DefaultTableModel tbMAMS = new DefaultTableModel( ((Vector)deviceInfo.get( 0 )).size(), 2 );
		tbMAMS.setColumnCount( 0 );

		tbMAMS.addColumn( "", (Vector)deviceInfo.get( 0 ) );
		tbMAMS.addColumn( "", (Vector)deviceInfo.get( 1 ) );
		jTable1.setModel( tbMAMS );

		((DefaultTableModel)jTable1.getModel()).fireTableStructureChanged();

	}

}
