/*
 * Shows one ERM device in a dialog, loaded by name from the data source, and lets the user rename
 * it and save it back through the given NTC. The constructor deserializes the device, builds the
 * layout in jbInit, and then fills the controls from the device in initControls. That order
 * matters because initControls reads the loaded device. The commit button runs saveERM, which
 * checks the name's format, checks it against every listed ERM, serializes and sets m_Change. The
 * dialog hides only when saveERM returns true, and the exit button hides it without saving.
 */
package calypso;

import calypso.Network.NTC;
import calypso.Security.JMSAValidateNamePassword;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class JMSADlgERMView extends JMSADialog
{
	static final int max_name_len = 15;
	public boolean m_Change = false;	// A change was made
	/**
	 * Device loaded in the constructor; initControls reads it and saveERM renames and serializes
	 * it.
	 */
	JMSADeviceERM erm;
	/**
	 * Target handed to erm.serialize when committing.
	 */
	NTC m_Ntc;
	/**
	 * Name as loaded, kept so the uniqueness check lets the device be committed under its own
	 * name, including a change of letter case only.
	 */
	String m_CurrentERMName;
	
	JPanel panel1 = new JPanel();
	JLabel jlblERM = new JLabel();
	JTextField jtxtERM = new JTextField();
	JLabel jlblElectronicID1 = new JLabel();
	JLabel jlblElectronicID2 = new JLabel();
	JLabel jlblHarwareVer1 = new JLabel();
	JComboBox jcbHardwareVer = new JComboBox(new DefaultComboBoxModel());
	JLabel jlblSoftwareVer1 = new JLabel();
	JComboBox jcbSoftwareVer = new JComboBox(new DefaultComboBoxModel());
	JLabel jlblFPGAVer1 = new JLabel();
	JComboBox jcbFPGAVer = new JComboBox(new DefaultComboBoxModel());	
	JButton jbntExit = new JButton();
	JButton jbntCommit = new JButton();
	JScrollPane jspConnectivity = new JScrollPane();
	JTable jtbConnectivity = new JTable();
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	
	public JMSADlgERMView(Frame parent, JMSADlgDataSource ds, boolean modal, String ermName, NTC ntc) throws NoDataException
	{
		super(parent, ds, new Dimension(401, 409), modal);
		m_Ntc = ntc;
		
		try 
		{		
			// The ERM is loaded before jbInit; a failure is passed on to the caller, as the other
			// device views do.
			erm = new JMSADeviceERM((JMSASerializableDatasource)ds, ermName);
			erm.deserialize();
			jbInit();
			initControls();            //Provide initial value to the components
			pack();
		}
		catch(Exception ex) 
		{
	 		// Only the message of any failure is passed on, so the caller gets a NoDataException
	 		// whatever went wrong, including a failure inside jbInit or initControls.
	 		throw new NoDataException(ex.getMessage());
		}
	}

	void jbInit() throws Exception
	{
		setTitle(JMSAStringTable.getString(180));		
		getContentPane().setLayout(borderLayout1);
		jbntCommit.setText(JMSAStringTable.getString(45));
		jbntCommit.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The dialog stays open when saveERM fails, so the user can correct the name;
				// every failing path has already shown an error message.
				if (saveERM())
				{
					setVisible(false);
				}
			}
		});
		
		panel1.setLayout(gridBagLayout1);
		panel1.setMaximumSize(new Dimension(401, 409));
		panel1.setMinimumSize(new Dimension(401, 409));
		panel1.setPreferredSize(new Dimension(401, 409));
		jlblERM.setText(JMSAStringTable.getString(181));
		jlblElectronicID1.setText(JMSAStringTable.getString(182));
		jlblHarwareVer1.setText(JMSAStringTable.getString(183));
		jlblSoftwareVer1.setText(JMSAStringTable.getString(184));		
		jlblFPGAVer1.setText(JMSAStringTable.getString(185));
		jbntExit.setText(JMSAStringTable.getString(42));
		jbntExit.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				setVisible(false);
			}
		});
		getContentPane().add(panel1, BorderLayout.CENTER);
		// Rows are placed by gridy, not by the order of the add calls: 0 name, 1 to 3 hardware,
		// software and FPGA versions, 4 electronic ID, 5 the connectivity table across all three
		// columns, 6 the commit and exit buttons.
		panel1.add(jlblERM, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 9, 0, 0), 155, 0));
		panel1.add(jtxtERM, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 25, 0, 0), 176, 0));		
		panel1.add(jlblElectronicID1, new GridBagConstraints(0, 4, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 9, 0, 0), 109, 0));
		panel1.add(jlblElectronicID2, new GridBagConstraints(1, 4, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 25, 0, 0), 180, 17));
		panel1.add(jlblHarwareVer1, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 9, 0, 0), 77, 0));
		panel1.add(jcbHardwareVer, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(9, 25, 0, 0), 50, -5));
		panel1.add(jlblSoftwareVer1, new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 9, 0, 0), 81, 0));
		panel1.add(jcbSoftwareVer, new GridBagConstraints(1, 2, 2, 1, 1, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(9, 25, 0, 0), 50, -5));
		panel1.add(jlblFPGAVer1, new GridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 9, 0, 0), 103, 0));
		panel1.add(jcbFPGAVer, new GridBagConstraints(1, 3, 2, 1, 1, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(8, 25, 0, 0), 50, -5));

		panel1.add(jbntExit, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 24, 0));
		panel1.add(jbntCommit, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 37, 0, 0), 0, 0));
		
		panel1.add(jspConnectivity, new GridBagConstraints(0, 5, 3, 1, 1.0, 1.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 9, 0, 0), -69, -164));
		jspConnectivity.getViewport().add(jtbConnectivity, null);
	}
	private void initControls() 
	{		
		jtxtERM.setText(erm.getName());
		m_CurrentERMName  = erm.getName();
		DefaultComboBoxModel HardwareList = (DefaultComboBoxModel)jcbHardwareVer.getModel();
		DefaultComboBoxModel SoftwareList = (DefaultComboBoxModel)jcbSoftwareVer.getModel();
		DefaultComboBoxModel FPGAList 	  = (DefaultComboBoxModel)jcbFPGAVer.getModel();
		// The version data is a list whose first element is itself a Vector; exactly its first
		// three entries are listed, so fewer than three throws ArrayIndexOutOfBoundsException
		// (reported by the constructor as NoDataException) and any beyond three are not shown.
		Vector hardwarelist_data = (Vector)erm.getHWVersion().get(0);
		for (int i = 0; i < 3; i++)
		{         	
			HardwareList.addElement(hardwarelist_data.get(i).toString());
		}	      
		// Same pattern as the hardware list, but exactly two FPGA entries are taken.
		Vector fpgalist_data = (Vector)erm.getFPGAVersion().get(0);
	    for (int i = 0; i < 2; i++)
	    {         	
	    	FPGAList.addElement(fpgalist_data.get(i).toString());
	    }
	    // Same pattern again, with exactly five software entries.
	    Vector softwarelist_data = (Vector)erm.getSWVersion().get(0);
		for (int i = 0; i < 5; i++)
		{         	
			SoftwareList.addElement(softwarelist_data.get(i).toString());
		}	 
		// Concatenating with an empty string turns the ID into label text whatever its type.
		jlblElectronicID2.setText(""+erm.getEID());
		
		// JTable's no-argument constructor supplies a DefaultTableModel, so the cast holds; that
		// model starts with no columns, so the four headers must be set before columns 0 to 3 can
		// be read from the column model.
		DefaultTableModel DTM = (DefaultTableModel)jtbConnectivity.getModel();
		
		String tableheader[] = {JMSAStringTable.getString(472), JMSAStringTable.getString(471), JMSAStringTable.getString(470), JMSAStringTable.getString(473)};
		
		DTM.setColumnIdentifiers(tableheader);
		
		 TableColumn col0 = jtbConnectivity.getColumnModel().getColumn(0);
		 TableColumn col1 = jtbConnectivity.getColumnModel().getColumn(1);
	     TableColumn col2 = jtbConnectivity.getColumnModel().getColumn(2);
	     TableColumn col3 = jtbConnectivity.getColumnModel().getColumn(3);
	     col0.setPreferredWidth(80);
	     col1.setPreferredWidth(160);
	     col2.setPreferredWidth(35);
	     col3.setPreferredWidth(163);
	    
	    Vector tablecontent = erm.getAllConnected();
	    
	    
	    for (int i = 0 ; i < tablecontent.size(); i++)
	    {
	    	// Each connected entry must be a Vector forming one row; DefaultTableModel pads or
	    	// cuts it to the four columns.
	    	DTM.addRow((Vector)tablecontent.get(i));
	    	
	    }	    
	}
	
	/**
	 * Returns true only after the name passes the format check and the uniqueness check and the
	 * device serializes; every false return first shows an error dialog.
	 */
	private boolean saveERM()
	{
		// Function to validate and save a new or existing ERM name
		
		// Check that this is a valid name
		String name = jtxtERM.getText().toString();
		if (!JMSAValidateNamePassword.NameIsValid(name))
		{
			JOptionPane.showMessageDialog(this, JMSAStringTable.getString(370), JMSAStringTable.getString(371), JOptionPane.ERROR_MESSAGE);
			return (false);
		}
		
		// Check that the name is unique
	    try
	    {
			Vector AllERMs = new Vector();
			AllERMs = erm.proxyList();
			
			for (int i = 0; i < AllERMs.size(); i++)
			{
				// Compares the first element of each listed ERM with the entered name, ignoring
				// case, and rejects a match unless the entered name equals the loaded name.
				// Example: loaded "Erm1" with another ERM "Erm2"; entering "ERM2" is rejected,
				// entering "erm1" passes.
				if (((Vector)AllERMs.get(i)).get(0).toString().toLowerCase().compareTo(name.toLowerCase()) == 0
						&& m_CurrentERMName.toLowerCase().compareTo(name.toLowerCase()) != 0)
				{
					JOptionPane.showMessageDialog(this, JMSAStringTable.getString(372), JMSAStringTable.getString(373), JOptionPane.ERROR_MESSAGE);
					return (false);
				}
			}
		
			// Set the new name
	    	erm.setName(name);
			
			// Save data to the NTC host
			if (erm.serialize(m_Ntc))
			{
				m_Change = true;			// Flag that a change was made
			}
			else
			{
				// By this point the new name is already set on erm, so the object holds it even
				// though m_Change stays false.
				JOptionPane.showMessageDialog(this, JMSAStringTable.getString(374), JMSAStringTable.getString(375), JOptionPane.ERROR_MESSAGE);
				return (false);
			}
	    }
	    catch(NoDataException ex)
	    {
		    // A NoDataException from proxyList or serialize shows the same message as a failed
		    // save; the exception text is printed only when debugging is on.
		    if (JMSAConstants.getDebugOn())
		    {
			    System.out.println(ex.toString());
		    }
			JOptionPane.showMessageDialog(this, JMSAStringTable.getString(374), JMSAStringTable.getString(375), JOptionPane.ERROR_MESSAGE);
			return (false);
	    }
		
		return (true);
	}
}
