/*
 * Panel showing one JMSAServer: a two-column device-information table on top and a four-column
 * connectivity table in a scroll pane below. jbInit lays out both tables once, from the
 * constructor. load(String) deserializes a server named by the identifier through m_DataSource,
 * while load(Object) takes an already built server and keeps it in the field cip. Both paths then
 * rebuild the connectivity rows, replace the information table's model and build version strings,
 * printing any exception instead of passing it on.
 */
package calypso;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class JMSACIPPanel extends JMSAEvPanel
{
	/**
	 * Set only by loadObject; load(String) works on a local server and leaves this field
	 * unchanged.
	 */
	JMSAServer cip;

	/**
	 * Read by load(String) and set in this class only by initialisePanel.
	 */
	JMSAPanelDataSource m_DataSource;
	JPanel panel1 = new JPanel();
	JScrollPane jspConnectivity = new JScrollPane();
	JTable jtbConnectivity = new JTable();
	JTable jTable1 = new JTable();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();

	public JMSACIPPanel(JMSAPanelDataSource dataSource)
	{
		super(dataSource);
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
		void jbInit() throws Exception
	{
		this.setLayout(gridBagLayout2);
		this.setBackground(Color.white);
		this.setMinimumSize(new Dimension(594, 482));
		this.setPreferredSize(new Dimension(594, 482));
		panel1.setPreferredSize(new Dimension(594, 482));
		panel1.setMinimumSize(new Dimension(100, 200));
		panel1.setBackground(Color.white);
		panel1.setAlignmentX((float) 0.0);
		panel1.setMaximumSize(new Dimension(594, 482));
		panel1.setLayout(gridBagLayout1);
		jTable1.setEnabled(false);
		// panel1 fills the whole panel; inside it the information table takes grid row 0 and the
		// connectivity scroll pane row 1, both with weights of 1.0 so they share extra space.
		this.add(panel1, new GridBagConstraints(0,0,1,1,1.0,1.0
			,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(6, 7, 6, 10),
			-8,-5));
                panel1.add(jspConnectivity, new GridBagConstraints(0,1,1,1,1.0,1.0
			,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(14, 22, 20, 15),
			95,-237));
		panel1.add(jTable1, new GridBagConstraints(0,0,1,1,1.0,1.0
			,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0, 19, 0, 15),
			202,-24));
		jspConnectivity.getViewport().add(jtbConnectivity, null);
		jTable1.setFont(new Font("Dialog", 1, 12));
		jTable1.setForeground(new Color(100, 102, 156));
		jTable1.setDoubleBuffered(true);
		jTable1.setMaximumSize(new Dimension(350, 300));
		jTable1.setPreferredSize(new Dimension(350, 300));
		jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		jTable1.setGridColor(Color.white);
		jTable1.setRowHeight(22);
		jTable1.setRowSelectionAllowed(false);
		jTable1.setColumnSelectionAllowed(false);
		jTable1.setCellSelectionEnabled(false);
		// disable() is the older form of setEnabled(false). The model that new JTable() created is
		// a DefaultTableModel, which setupConnTable relies on when it casts.
		jtbConnectivity.disable();
	}

	public void load(String identifier)
	{
		try
		{
			// This local cip shadows the field, so the server loaded here is shown but not stored.
			JMSAServer cip = new JMSAServer( ((JMSASerializableDatasource) m_DataSource), identifier );
			cip.deserialize();
			setupConnTable(cip);
			setupTable(cip);
			String Hw = "  ";  //leaves a space from the edge of the window
			String Sw = "  ";
			String FPGA = "  ";

			Vector hw = cip.getHWVersion();
			// Each part is appended, then followed by ", " when the list has more than one part
			// and the part is not empty. Parts A, empty, B give "  A, B, "; a single part A gives
			// "  A".
			for(int i=0;i<hw.size();i++)
			{
				Hw= Hw + hw.get(i).toString();
				if(hw.size()>1 && i<hw.size() && !hw.get(i).toString().equals(""))
				{
					Hw+=", ";
				}
			}
			hw = null;
			Vector sw = cip.getSWVersion();
			for(int i=0;i<sw.size();i++)
			{
				Sw=Sw+sw.get(i).toString();
				if(sw.size()>1 && i<sw.size() && !sw.get(i).toString().equals(""))
				{
					Sw+=", ";
				}
			}
			sw = null;

			Vector fpga = cip.getFPGAVersion();
			for(int i=0;i<fpga.size();i++)
			{
				FPGA=FPGA+fpga.get(i).toString();
				if(fpga.size()>1 && i<fpga.size() && !fpga.get(i).toString().equals(""))
				{
					FPGA+=", ";
				}
			}
			return;
		}
		catch ( Exception e )
		{
			System.err.println( "Cannot load table data in JMSACIPPanel.  "+ e );
			e.printStackTrace();
		}


	}

	public void load( Object dataObject )
	{
		loadObject( (JMSAServer) dataObject );
	}

	private void loadObject( JMSAServer cip )
	{
		try
		{
			this.cip = cip;
			if(JMSAConstants.getDebugOn()){System.out.println("Setting up table");}
			// Like load(String), this path refreshes the connectivity table as well.
			setupConnTable(this.cip);
			setupTable(this.cip);
			if(JMSAConstants.getDebugOn()){System.out.println("Done");}

			String Hw = "  ";  //leaves a space from the edge of the window
			String Sw = "  ";
			String FPGA = "  ";

			Vector hw = cip.getHWVersion();
			for(int i=0;i<hw.size();i++)
			{
				Hw= Hw + hw.get(i).toString();
				if(hw.size()>1 && i<hw.size() && !hw.get(i).toString().equals(""))
				{
					Hw +=", ";
				}
			}
			hw = null;
			Vector sw = cip.getSWVersion();
			for(int i=0;i<sw.size();i++)
			{
				Sw=Sw+sw.get(i).toString();
				if(sw.size()>1 && i<sw.size() && !sw.get(i).toString().equals(""))
				{
					Sw+=", ";
				}
			}
			sw = null;

			Vector fpga = cip.getFPGAVersion();
			for(int i=0;i<fpga.size();i++)
			{
				FPGA=FPGA+fpga.get(i).toString();
				if(fpga.size()>1 && i<fpga.size() && !fpga.get(i).toString().equals(""))
				{
					FPGA+=", ";
				}
			}

		}
		catch ( Exception e )
		{
			System.err.println( "Cannot load table data in JMSACIPPanel.  "+ e );
		}

	}

	public void initialisePanel( JMSAPanelDataSource dataSource )
	{
		m_DataSource = dataSource;
	}

	public void setupTable(JMSAServer cip)
	{
		Vector deviceInfo = cip.getCIPDeviceInformation();
		// The model starts with one row per element of the first Vector. setColumnCount(0) drops
		// the two placeholder columns so addColumn can fill column 0 from element 0 and column 1
		// from element 1, both with blank headers.
		DefaultTableModel tableModel = new DefaultTableModel(((Vector)deviceInfo.get(0)).size(),2);
		tableModel.setColumnCount(0);
		tableModel.addColumn("", (Vector)deviceInfo.get(0));
		tableModel.addColumn("", (Vector)deviceInfo.get(1));
		jTable1.setModel(tableModel);
		((DefaultTableModel) jTable1.getModel()).fireTableStructureChanged();
	}

	private void setupConnTable(JMSAServer cip)
	{
		DefaultTableModel tableMod = (DefaultTableModel) jtbConnectivity.getModel();

		// Rows are removed from index 0 until none remain, clearing the previous server's
		// connections before the new ones are added.
		while ( jtbConnectivity.getRowCount() > 0 )
		{
			( (DefaultTableModel) jtbConnectivity.getModel() ).removeRow( 0 );
		}

		String[] columns = {	JMSAStringTable.getString( 480 ),
								JMSAStringTable.getString( 481 ),
								JMSAStringTable.getString( 482 ),
								JMSAStringTable.getString( 483 )
							};

		// Setting the identifiers rebuilds the table's columns, so the four getColumn calls below
		// find columns 0 to 3 and their widths must be set after this call.
		tableMod.setColumnIdentifiers( columns );
		//Set the column widths
		TableColumn aupTypeColumn = jtbConnectivity.getColumnModel().getColumn(0);
		TableColumn serialNoColumn = jtbConnectivity.getColumnModel().getColumn(1);
		TableColumn portColumn = jtbConnectivity.getColumnModel().getColumn(2);
		TableColumn macAddressColumn = jtbConnectivity.getColumnModel().getColumn(3);

		aupTypeColumn.setPreferredWidth(80);
		serialNoColumn.setPreferredWidth(160);
		portColumn.setPreferredWidth(35);
		macAddressColumn.setPreferredWidth(163);

		Vector out_vector = new Vector(0);
		out_vector = cip.getAllConnected(); //will contain the aup, serial no, port number and mac address
		for(int i=0;i<out_vector.size();i++)
		{
			// Each element is cast to a row Vector and appended in order as one connectivity row.
			tableMod.addRow((Vector)out_vector.get(i));
		}

	}

}
