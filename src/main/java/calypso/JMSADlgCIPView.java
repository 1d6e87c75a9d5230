/*
 * Displays the details of one server record, read by ID from the data source, in a read-only
 * dialog holding two tables and an Exit button. The constructor deserializes the record before
 * building any widgets, so a load failure ends construction with NoDataException. initControls
 * fills the lower, scrolled table with the connected entries under four localized headings, then
 * hands off to setupTable, which replaces the upper table's model with a two-column one built from
 * the record. Both tables are disabled, so they only display data.
 */
package calypso;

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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class JMSADlgCIPView extends JMSADialog
{
	JMSAServer cip;
	JPanel panel1 = new JPanel();
	JTable jTable1 = new JTable();
	JLabel jlblCIP = new JLabel();
	JLabel jlblCIP2 = new JLabel();
	JButton jbntExit = new JButton();
	JScrollPane jspConnectivity = new JScrollPane();
	JTable jtbConnectivity = new JTable();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();

	public JMSADlgCIPView(Frame frame, JMSADlgDataSource dataSource, boolean modal, String cipID)
	throws NoDataException
	{
		super(frame, dataSource, new Dimension(400, 457), modal);
		try
		{
			cip = new JMSAServer((JMSASerializableDatasource)dataSource, cipID);
			// Deserializing first means the widgets are never built for a record that cannot be
			// read; the exception message, which may be null, becomes the NoDataException text.
			cip.deserialize();
			jbInit();
			initControls();
			pack();
		}
		catch(Exception e)
		{
			throw new NoDataException(e.getMessage());
		}
	}

	//Component initialization
	void jbInit() throws Exception
	{
		this.setResizable(true);
		this.setTitle(JMSAStringTable.getString(190));
		this.getContentPane().setLayout(gridBagLayout2);
		panel1.setLayout(gridBagLayout1);
		panel1.setMaximumSize(new Dimension(600, 600));
		panel1.setMinimumSize(new Dimension(300, 300));
		panel1.setPreferredSize(new Dimension(500, 457));
		jbntExit.setText(JMSAStringTable.getString(42));
		jbntExit.addActionListener(
			new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					setVisible(false);
				}
			}
		);
		jTable1.setBackground(new Color(206, 207, 206));
		this.getContentPane().add(panel1, new GridBagConstraints(0, 0, 1, 1,
				                                                 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 8, 8, 11), -30, 40));
		// jTable1 is added without a scroll pane, so Swing draws no column header for it;
		// setupTable accordingly gives its columns empty names.
		panel1.add(jTable1,
				   new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 2, 0, 2), 115, -17));
		panel1.add(jbntExit, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(8, 96, 9, 13), 0, -2));
		// The negative ipady of -272 lowers the height this scroll pane asks for below its natural
		// size, so in the shared grid the two tables split the vertical space by their equal
		// weights.
		panel1.add(jspConnectivity, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(9, 2, 0, 2), 11, -272));
		jspConnectivity.getViewport().add(jtbConnectivity, null);
		jTable1.setFont(new java.awt.Font("Dialog", 1, 12));
		jTable1.setForeground(new Color(100, 102, 156));
		jTable1.setDoubleBuffered(true);
		jTable1.setMaximumSize(new Dimension(350, 300));
		jTable1.setPreferredSize(new Dimension(350, 300));
		jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		jTable1.setGridColor(new Color(206, 208, 200));
		jTable1.setRowHeight(22);
		jTable1.setBackground(new Color(206, 207, 206));
		jTable1.setRowSelectionAllowed(false);
		jTable1.setShowHorizontalLines( false );
		jTable1.setShowVerticalLines( false );
		jTable1.setCellSelectionEnabled( false );
		jTable1.setColumnSelectionAllowed( false );
		jTable1.setRowSelectionAllowed( false );
		// Disabling both tables blocks selection and editing, so they act only as displays.
		jTable1.disable( );

		jtbConnectivity.disable( );
	}

	private void initControls()
	{

		DefaultTableModel dtm = (DefaultTableModel)jtbConnectivity.getModel( );
		String colNames[] = new String[4];
		colNames[0] = JMSAStringTable.getString(480);
		colNames[1] = JMSAStringTable.getString(481);
		colNames[2] = JMSAStringTable.getString(482);
		colNames[3] = JMSAStringTable.getString(483);
		// Setting the identifiers makes the table recreate its columns from the model, so the four
		// TableColumn objects fetched below exist only after this call.
		dtm.setColumnIdentifiers( colNames );

		TableColumn col0 = jtbConnectivity.getColumnModel( ).getColumn( 0 );
		TableColumn col1 = jtbConnectivity.getColumnModel( ).getColumn( 1 );
		TableColumn col2 = jtbConnectivity.getColumnModel( ).getColumn( 2 );
		TableColumn col3 = jtbConnectivity.getColumnModel( ).getColumn( 3 );
		// Preferred widths total 438 pixels (80+160+35+163); the table's default auto-resize mode
		// scales them to fit the viewport's actual width.
		col0.setPreferredWidth( 80 );
		col1.setPreferredWidth( 160 );
		col2.setPreferredWidth( 35 );
		col3.setPreferredWidth( 163 );
		int i = 0;
		Vector AllConnected = new Vector( );
		// Each element of the returned vector is itself a row vector; addRow pads a shorter row
		// with nulls or trims a longer one to the four columns.
		AllConnected = cip.getAllConnected( );
		for( i = 0; i < AllConnected.size( ); i++ )
			dtm.addRow( ( Vector )AllConnected.get( i ) );

		setupTable( cip );
	}

	public void setupTable( JMSAServer cipInIn )
	{
		// v holds two column vectors: element 0 fills the first column and element 1 the second.
		Vector v = cipInIn.getCIPDeviceInformation( );
		// Creating the model with the first vector's size as row count and then dropping all
		// columns leaves that many empty rows for addColumn to fill, so two vectors of 6 values
		// give a 6-by-2 table; a longer second vector adds rows whose first cell is null.
		DefaultTableModel dtmCIP = new DefaultTableModel( ( ( Vector )v.get( 0 ) ).size( ), 2 );
		dtmCIP.setColumnCount( 0 );
		dtmCIP.addColumn( "", ( Vector )v.get( 0 ) );
		dtmCIP.addColumn( "", ( Vector )v.get( 1 ) );
		jTable1.setModel( dtmCIP );
		jTable1.setEnabled( false );
		DefaultTableModel dtmcheck = ( DefaultTableModel )jTable1.getModel( );
		// The structure-change event makes the table rebuild its columns from the new model.
		dtmcheck.fireTableStructureChanged( );

	}

}
