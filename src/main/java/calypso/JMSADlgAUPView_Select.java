/*
 * Shows a pick list of entries loaded from the data source, lets the user move the selection by
 * typing, and records the ID of the chosen entry for the caller to read once the dialog hides. The
 * constructor builds the widgets, loads rows into the list and two parallel vectors, then packs
 * the window. Keystrokes in the search box move the list selection. Enter, a double-click and OK
 * all go through Finished, which stores an ID only when a row is selected. getAUPID yields an
 * empty string after Cancel or when nothing was accepted.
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

public class JMSADlgAUPView_Select extends JMSADialog{
	JPanel panel1 = new JPanel();
	/**
	 * Set to empty in jbInit and by Cancel; only Finished puts a real ID here, copied from
	 * m_AUPIDs.
	 */
	String m_SelectedAUPID;
	/**
	 * Kept in step with the list model and m_AUPIDs: entry i of all three comes from row i of the
	 * loaded data, so one index serves them all.
	 */
	Vector m_ListStrings;
	Vector m_AUPIDs;
	JLabel jlblInstructions = new JLabel();
	JTextField jtxtSearchString = new JTextField();
	JScrollPane jScrollPane1 = new JScrollPane();
	JList jlstAUP = new JList<>(new DefaultListModel());
	JButton jbntCancel = new JButton();
	JButton jbntOK = new JButton();
	JMSADeviceAUP aups;

	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public JMSADlgAUPView_Select(Frame frame, JMSADlgDataSource dataSource, boolean modal) throws NoDataException {

		super(frame, dataSource, new Dimension(313,302), modal);
		try {
			jbInit();
			// The data source must also be a JMSASerializableDatasource or this cast throws; that,
			// like any failure in the block, is rethrown as NoDataException carrying the exception
			// text.
			aups = new JMSADeviceAUP((JMSASerializableDatasource) dataSource);
			initControls();
			pack();
			
		}
		catch(Exception e) {
			throw new NoDataException(e.toString());
		}
	}

	void jbInit() throws Exception {
		this.setResizable(true);
		this.getContentPane().setLayout(borderLayout1);
		this.setTitle(JMSAStringTable.getString(179));
		this.getContentPane().add(panel1, BorderLayout.CENTER);
		jlblInstructions.setText(JMSAStringTable.getString(178));
		jtxtSearchString.addKeyListener(
			new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					// Searching on key release rather than key press means the field already holds
					// the typed character when the list is matched against it.
					SelectUserInList();
				}

				@Override
				public void keyPressed(KeyEvent e) {
					// Enter in the search box accepts the current match without the user moving
					// focus to the list.
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
						Finished();
				}
			});
		jScrollPane1.getViewport().add(jlstAUP, null);
		jlstAUP.addMouseListener(
			new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					if(e.getClickCount() == 2)
						Finished();
				}
			}
		);
		jlstAUP.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER)
					Finished();
			}
		});

		jbntCancel.setText(JMSAStringTable.getString(41));
		jbntCancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// An empty ID tells the caller that no choice was made.
				m_SelectedAUPID = "";
				setVisible(false);
			}
		});

		jbntOK.setText(JMSAStringTable.getString(40));
		jbntOK.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				Finished();
			}
		});

		panel1.setLayout (gridBagLayout1);
		panel1.setMaximumSize(new Dimension(313, 302));
		panel1.setMinimumSize(new Dimension(313, 302));
		panel1.setPreferredSize(new Dimension(313, 302));
		panel1.add(jlblInstructions, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 10, 0, 12), 53, 3));
		panel1.add(jtxtSearchString, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 12), 285, 0));
		panel1.add(jScrollPane1, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 12), 30, 80));
		panel1.add(jbntOK, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 10, 7, 0), 28, 0));
		// The 131-pixel left inset pushes Cancel toward the right edge, away from OK in the same
		// grid row.
		panel1.add(jbntCancel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 131, 7, 12), 6, 0));
		m_SelectedAUPID="";
	}

	private void initControls() throws NoDataException {
			Vector aupList = new Vector(0);
			m_ListStrings = new Vector(0);
			m_AUPIDs = new Vector(0);
			DefaultListModel listModel = (DefaultListModel) jlstAUP.getModel();
			int i;
			// Each row is read as a vector whose element 0 is the display text and element 1 the
			// ID; both are cast to String, so any other type aborts the load and the constructor
			// fails.
			aupList = aups.proxyList();
			for(i=0; i<aupList.size(); i++) {
				Vector row = (Vector)aupList.get(i);
				m_ListStrings.add((String) row.get(0));
				m_AUPIDs.add((String) row.get(1));
				listModel.addElement(row.get(0));
			}
	}

	public String getAUPID() {
		return m_SelectedAUPID;
	}

	final void SelectUserInList() {
		int nIndex = -1;
		// The helper returns an index into m_ListStrings for the typed text, or -1 for no match;
		// because the list uses the same indexing, the index can be selected directly.
		nIndex = JMSAStringCompare.JMSAStringCompare(jtxtSearchString.getText(), m_ListStrings);
		if (nIndex != (-1)) {
			jlstAUP.setSelectedIndex(nIndex);
			jlstAUP.ensureIndexIsVisible(nIndex);
		} else {
			// Clearing on no match means a later Enter or OK does nothing instead of accepting a
			// row left over from an earlier search.
			jlstAUP.clearSelection();
		}
	}

	final void Finished() {
		// With no selection the dialog stays open and m_SelectedAUPID keeps its previous value.
		if (jlstAUP.getSelectedIndex() >= 0) {
			m_SelectedAUPID = (String)m_AUPIDs.get(jlstAUP.getSelectedIndex());
			this.setVisible(false);
		}
	}
}
