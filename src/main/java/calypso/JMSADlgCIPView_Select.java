/*
 * Presents the servers known to the data source as a searchable pick list and records the ID of
 * the one the user accepts. The constructor builds the widgets, loads the list and its two
 * parallel vectors, then packs the window. Typing in the search box moves the list selection
 * through SelectUserInList. Enter in either field, a double-click, or OK all call Finished, which
 * hides the dialog only when a row is selected. The caller reads getCIPID afterwards, which
 * returns an empty string if Cancel was pressed or nothing was accepted.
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class JMSADlgCIPView_Select extends JMSADialog
{
	JPanel panel1 = new JPanel();
	/**
	 * Set to empty in jbInit and by Cancel; only Finished stores a real ID, taken from m_CIPIDs at
	 * the selected index.
	 */
	String m_SelectedCIPID;
	/**
	 * Entry i here, entry i of m_CIPIDs and entry i of the list model all come from row i of the
	 * loaded data, so a list index addresses all three.
	 */
	Vector m_ListStrings;
	Vector m_CIPIDs;
	JLabel jlblInstructions = new JLabel();
	JTextField jtxtSearchString = new JTextField();
	JScrollPane jScrollPane1 = new JScrollPane();
	JList jlstCIP = new JList<>(new DefaultListModel());
	JButton jbntCancel = new JButton();
	JButton jbntOK = new JButton();
	JMSAServer cips;

	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public JMSADlgCIPView_Select(Frame frame, JMSADlgDataSource dataSource, boolean modal)
		throws NoDataException
	{
		super(frame, dataSource, new Dimension(313,302), modal);
		try
		{
			jbInit();
			// The data source must also be a JMSASerializableDatasource; a failed cast here, or
			// any other exception in the block, reaches the caller as NoDataException with the
			// exception text.
			cips = new JMSAServer((JMSASerializableDatasource) dataSource);
			initControls();
			pack();
		}
		catch(Exception e)
		{
			throw new NoDataException(e.toString());
		}
	}

	void jbInit() throws Exception
	{
		this.setResizable(true);
		this.getContentPane().setLayout(borderLayout1);
		this.setTitle(JMSAStringTable.getString(219));
		this.getContentPane().add(panel1, BorderLayout.CENTER);
		jlblInstructions.setText(JMSAStringTable.getString(199));
		jtxtSearchString.addKeyListener(
			new KeyAdapter()
			{
				@Override
				public void keyReleased(KeyEvent e)
				{
					// Matching on key release means the typed character is already in the field
					// when the search runs.
					SelectUserInList();
				}

				@Override
				public void keyPressed(KeyEvent e)
				{
					// Enter in the search box accepts whichever row the search has selected.
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
						Finished();
				}
			});
		jScrollPane1.getViewport().add(jlstCIP, null);
		jlstCIP.addMouseListener(
			new MouseAdapter()
			{
				@Override
				public void mouseClicked(MouseEvent e)
				{
					if(e.getClickCount() == 2)
						Finished();
				}
			}
		);
		jlstCIP.addKeyListener(new KeyAdapter()
			{
				@Override
				public void keyPressed(KeyEvent e)
				{
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
						Finished();
				}
			});

		jbntCancel.setText(JMSAStringTable.getString(41));
		jbntCancel.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Leaving the ID empty signals to the caller that the dialog was cancelled.
					m_SelectedCIPID = "";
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

		panel1.setLayout (gridBagLayout1);
		panel1.setMaximumSize(new Dimension(313, 302));
		panel1.setMinimumSize(new Dimension(313, 302));
		panel1.setPreferredSize(new Dimension(313, 302));
		panel1.add(jlblInstructions, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
		                           ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 10, 0, 10), 58, 3));
		panel1.add(jtxtSearchString, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
		                           ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 285, 0));
		panel1.add(jScrollPane1, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0
		                           ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 30, 80));
		panel1.add(jbntOK, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
		                           ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 10, 7, 0), 28, 0));
		// A left inset of 131 pixels sets Cancel apart from OK toward the right edge of the bottom
		// row.
		panel1.add(jbntCancel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
		                           ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 131, 7, 10), 6, 0));
		m_SelectedCIPID = "";
	}

	private void initControls() throws NoDataException
	{
		try
		{
			Vector cipList = new Vector(0);
			m_ListStrings = new Vector(0);
			m_CIPIDs = new Vector(0);
			DefaultListModel lm = (DefaultListModel)jlstCIP.getModel();
			int i;
			// Each row is a vector with the display text at element 0 and the ID at element 1;
			// both are cast to String, so a different type stops the load with NoDataException.
			cipList = cips.proxyCIPList();
			for(i=0; i<cipList.size(); i++)
			{
				Vector row = (Vector)cipList.get(i);
				m_ListStrings.add((String) row.get(0));
				m_CIPIDs.add((String) row.get(1));
				lm.addElement(row.get(0));
			}
		}
		catch (Exception e)
		{
			throw new NoDataException(e.toString());
		}
	}

	public String getCIPID()
	{
		return m_SelectedCIPID;
	}

	final void SelectUserInList()
	{
		int nIndex = -1;
		// The helper yields an index into m_ListStrings or -1 for no match; since the list shares
		// that indexing, the result can be selected directly.
		nIndex = JMSAStringCompare.JMSAStringCompare(jtxtSearchString.getText(), m_ListStrings);
		if (nIndex != (-1))
		{
			jlstCIP.setSelectedIndex(nIndex);
			jlstCIP.ensureIndexIsVisible(nIndex);
		}
		else
			{
			 // With nothing selected, a later Enter or OK does nothing, so an older match cannot
			 // be accepted by mistake.
			 jlstCIP.clearSelection();
			}
	}

	final void Finished()
	{
		// Without a selection the dialog stays open and m_SelectedCIPID is left unchanged.
		if (jlstCIP.getSelectedIndex() >= 0)
		{
			m_SelectedCIPID = (String)m_CIPIDs.get(jlstCIP.getSelectedIndex());
			this.setVisible(false);
		}
	}
}
