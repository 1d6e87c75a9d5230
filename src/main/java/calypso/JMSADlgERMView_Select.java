/*
 * Lets the user pick one ERM from the entries returned by the device's proxyList and hands back
 * that entry's ERM ID. initControls shows the names and keeps names and IDs in two Vectors with
 * matching indexes, so a list index maps straight to an ID. Typing in the search field moves the
 * selection to the match from JMSAStringCompare. Enter, a double click or OK calls Finished, which
 * stores the selected ID and hides the dialog, while Cancel clears it. Callers read getERMID after
 * the dialog closes; it is an empty string after Cancel or when no selection was confirmed.
 */
package calypso;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class JMSADlgERMView_Select extends JMSADialog
{
	// View and select an ERM
	JPanel panel1 = new JPanel();
	/**
	 * Result read by getERMID; set by Finished, emptied by Cancel and by jbInit.
	 */
	String m_SelectedERMID;
	/**
	 * Names in list order, searched by SelectUserInList.
	 */
	Vector m_ListStrings;
	/**
	 * ERM IDs at the same indexes as the names in m_ListStrings.
	 */
	Vector m_ERMIDs;

	JLabel jlblInstructions = new JLabel();
	JTextField jtxtSearchString = new JTextField();
	JScrollPane jScrollPane1 = new JScrollPane();
	JList jlstERM = new JList(new DefaultListModel());
	JButton jbntCancel = new JButton();
	JButton jbntOK = new JButton();

	JMSADeviceERM erms;
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	BorderLayout borderLayout1 = new BorderLayout();

	public JMSADlgERMView_Select(Frame parent, JMSADlgDataSource ds, boolean modal)
	{
		super(parent, ds, new Dimension(313, 302), modal);

		try
		{
			jbInit();
			// Built without a name; it is used only to fetch the list of all ERMs.
			erms = new JMSADeviceERM((JMSASerializableDatasource)ds);
			initControls();            //Provide initial value to the components
			pack();
		}
		catch(Exception ex)
		{
			// A failure only prints the stack trace, so the dialog is still created, possibly with
			// an empty list and without pack having run.
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception
	{
		getContentPane().setLayout(borderLayout1);
		setTitle(JMSAStringTable.getString(187));		
		getContentPane().add(panel1, BorderLayout.CENTER);
		jlblInstructions.setText(JMSAStringTable.getString(186));
		
		jtxtSearchString.addKeyListener (new java.awt.event.KeyAdapter()
		{
			public void keyReleased(KeyEvent event)
			{
				// Runs on key release so the field's text already includes the key just typed.
				SelectUserInList();
			}

			public void keyPressed(KeyEvent event)
			{
				// Enter in the search field confirms whatever the search has selected.
				if(event.getKeyCode() == event.VK_ENTER)
				{
					Finished();
				}
			}
		});
		
		jScrollPane1.getViewport().add(jlstERM, null);
		
		jlstERM.addMouseListener (new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(MouseEvent event)
			{
				if(event.getClickCount() == 2)
				{
					// Double click to select
					Finished();
				}
			}
		});
		
		jlstERM.addKeyListener (new java.awt.event.KeyAdapter()
		{
			public void keyPressed(KeyEvent event)
			{
				if(event.getKeyCode() == event.VK_ENTER)
				{
					Finished();
				}
			}
		});
		
		jbntCancel.setText(JMSAStringTable.getString(41));
		jbntCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Cleared so a cancelled dialog reports no ERM, even after an earlier confirm.
				m_SelectedERMID = "";
				setVisible(false);
			}
		});
		
		jbntOK.setText(JMSAStringTable.getString(40));
		jbntOK.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				Finished();
			}
		});
		panel1.setLayout(gridBagLayout1);
		panel1.setMaximumSize(new Dimension(313, 302));
		panel1.setMinimumSize(new Dimension(313, 302));
		panel1.setPreferredSize(new Dimension(313, 302));

		panel1.add(jlblInstructions, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 10, 0, 14), 52, 3));
		panel1.add(jtxtSearchString, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 14), 284, 0));
		panel1.add(jScrollPane1,  new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 14), 29, 78));
		panel1.add(jbntOK, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 136, 7, 0), 28, 0));
		panel1.add(jbntCancel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 0, 7, 14), 6, 0));

		// Initialize
		m_SelectedERMID = "";
	}

	private void initControls() 
	{
		try
		{
			Vector AllERMs = new Vector(0);
			
			m_ListStrings = new Vector(0);		// Description
			m_ERMIDs = new Vector(0);
			
			DefaultListModel DLM = (DefaultListModel)jlstERM.getModel();
			
			
			AllERMs = erms.proxyList();
			
			for (int i = 0; i < AllERMs.size(); i++)
			{
				// Keep name and ERM ID in separate lists with matching indexes
				Vector current = (Vector)AllERMs.get(i);
			
				// Both fields are cast to String; a non-String entry throws ClassCastException,
				// which this method's catch does not handle and which reaches the constructor's
				// catch.
				String templistentry1 = (String)current.get(0);		// Name
				m_ListStrings.add(templistentry1);					// Save to search against
			
				String templistentry2 = (String)current.get(1);		// ERM ID
				m_ERMIDs.add(templistentry2);
			
				
				// Each name is added to the list in the same pass as to m_ListStrings, which keeps
				// list indexes and vector indexes aligned.
				DLM.addElement(current.get(0));
			}
			
		} 
		catch (NoDataException e){ System.err.println("Error:  " + e); }		
		

	}
	
	public String getERMID()
	{
		return(m_SelectedERMID);
	}
	
	final void SelectUserInList()
    {
		// Select item or closest name
		int result = JMSAStringCompare.JMSAStringCompare(jtxtSearchString.getText(), m_ListStrings);
		// -1 from the comparison means no match.
		if (result != -1)
		{
			jlstERM.setSelectedIndex(result);
			jlstERM.ensureIndexIsVisible(result);
		}
		else	// If not found clear selection
		{
			jlstERM.clearSelection();
		}
    }
	
	final void Finished()
	{
		// Set the ERM selected for the OK
		
		// Save if it is valid
		if (jlstERM.getSelectedIndex() >= 0)
		{
			// The selected list index reads the matching ID directly, which relies on the aligned
			// vectors; with no selection the previous value is kept.
			m_SelectedERMID = (String)m_ERMIDs.get(jlstERM.getSelectedIndex());
		}		

		setVisible(false);
	}
}
