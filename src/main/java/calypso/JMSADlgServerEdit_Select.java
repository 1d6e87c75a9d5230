/*
 * Shows a searchable list of servers and records the ID of the one the user accepts. The
 * constructor builds the controls, loads rows from the server object's proxyList into the list
 * model and two parallel vectors, then sizes the window. Each key released in the search field
 * moves the selection to the index the string compare returns. Enter, a double-click or OK goes
 * through Finished, which stores the ID at the selected index and hides the dialog, while Cancel
 * stores an empty string. Callers read the result through getServerID once the dialog is hidden.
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

public class JMSADlgServerEdit_Select extends JMSADialog {

    /**
     * Source of the list rows; it is created in the constructor after jbInit, so it is still null
     * while the controls are built.
     */
    JMSAServer server;

    JPanel panel1 = new JPanel();
    /**
     * ID of the accepted server; empty until Finished succeeds, and set back to empty by Cancel.
     */
    String m_SelectedServerID;
    /**
     * IDs kept index-for-index with m_ListStrings and the list model, so a list index picks out
     * the matching ID.
     */
    Vector m_ServerIDs;
    Vector m_ListStrings;
    JLabel jlblInstructions = new JLabel();
    JTextField jtxtSearchString = new JTextField();
    JScrollPane jScrollPane1 = new JScrollPane();
    JList jlstServers = new JList( new DefaultListModel() );
    JButton jbntCancel = new JButton();
    JButton jbntOK = new JButton();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    public JMSADlgServerEdit_Select( Frame parent, JMSADlgDataSource ds, boolean bModal )
    throws NoDataException {
	super( parent, ds, new Dimension( 296, 301 ), bModal );
	try {
	    // Order matters: the list must exist before initControls fills its model, and pack runs
	    // last so the window is sized with the loaded rows. Any failure here, including the cast
	    // of ds, is rethrown as a NoDataException carrying the original exception's toString.
	    jbInit();
	    server = new JMSAServer( (JMSASerializableDatasource)ds );
	    initControls();
	    pack();
	} catch (Exception ex) {
	    throw new NoDataException( ex.toString() );
	}
    }

    void jbInit() throws Exception {
        setResizable( true );
        setTitle( JMSAStringTable.getString( 440 ) );
        getContentPane().setLayout( borderLayout1 );
        jbntCancel.setMaximumSize( new Dimension( 100, 50 ) );
        jbntCancel.setPreferredSize( new Dimension( 85, 27 ) );
        getContentPane().add(panel1, BorderLayout.CENTER);
        jlblInstructions.setText( JMSAStringTable.getString( 289 ) );
        jtxtSearchString.addKeyListener( new KeyAdapter() {
            // keyReleased rather than keyPressed, because by then the typed character is already
            // part of the text the search reads.
            public void keyReleased( KeyEvent e ) {
                SelectUserInList();
            }
            public void keyPressed( KeyEvent e ) {
                // Enter accepts straight from the search field, so the user can type part of a
                // name and confirm without touching the list.
                if ( e.getKeyCode() == KeyEvent.VK_ENTER )
		    Finished();
            }
        });
        jScrollPane1.getViewport().add( jlstServers, null );
        jlstServers.addMouseListener( new MouseAdapter() {
            public void mouseClicked( MouseEvent e ) {
                // A double-click accepts the row; a single click only selects it.
                if ( e.getClickCount()==2 )
		    Finished();
            }
        });
        jlstServers.addKeyListener( new KeyAdapter() {
            public void keyPressed( KeyEvent e ) {
                if ( e.getKeyCode() == KeyEvent.VK_ENTER )
		    Finished();
            }
        });
        jbntCancel.setText( JMSAStringTable.getString( 41 ) );
        jbntCancel.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // An empty ID is how a cancelled dialog reports that no server was chosen.
                m_SelectedServerID = "";
                setVisible( false );
            }
        });
        jbntOK.setText( JMSAStringTable.getString( 40 ) );
        jbntOK.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Finished();
            }
        });
        panel1.setLayout( gridBagLayout1 );
        panel1.setMaximumSize( new Dimension( 400, 400 ) );
        panel1.setMinimumSize( new Dimension( 200, 200 ) );
        panel1.setPreferredSize( new Dimension( 350, 301 ) );
        panel1.add( jlblInstructions,  new GridBagConstraints( 0, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 8, 27, 0, 56 ), 37, 3 ) );
        panel1.add( jtxtSearchString,  new GridBagConstraints( 0, 1, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 27, 0, 26 ), 301, 0 ) );
        // Only the scroll pane has a vertical weight, so extra height from resizing goes to the
        // list while the label, field and buttons keep their size.
        panel1.add( jScrollPane1,  new GridBagConstraints( 0, 2, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 27, 0, 26 ), 45, 83 ) );
        panel1.add( jbntOK,  new GridBagConstraints( 0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 27, 9, 0 ), 28, 0 ) );
        panel1.add( jbntCancel,  new GridBagConstraints( 1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 116, 9, 26 ), 22, 0 ) );
	// Starts empty so the result stays empty until a row is accepted.
	m_SelectedServerID = "";
    }

    private void initControls() throws NoDataException {
	try {
	    Vector ServerList = new Vector( 0 );
	    m_ListStrings = new Vector( 0 );
	    m_ServerIDs = new Vector( 0  );
	    Vector DataVector;
	    DefaultListModel UserModel = (DefaultListModel)jlstServers.getModel();
	    // Each row of proxyList is itself a Vector: element 0 is the display text and element 1
	    // the server ID. Example: a row ["alpha", "17"] adds "alpha" to the list and
	    // m_ListStrings, and "17" at the same index of m_ServerIDs.
	    DataVector = server.proxyList();
	    for ( int i = 0; i < DataVector.size(); i++ ) {
		ServerList = (Vector) DataVector.get( i );
		m_ListStrings.add( (String)ServerList.get( 0 ) );
		m_ServerIDs.add( (String)ServerList.get( 1 ) );
		UserModel.addElement( ServerList.get( 0 ) );
	    }
	} catch ( Exception SQLExcept ) {
	    throw new NoDataException( SQLExcept.toString() );
	}
    }

    public String getServerID() {
	return m_SelectedServerID;
    }

    final void SelectUserInList() {
	// The compare returns an index into m_ListStrings, whose order matches the list model, or -1.
	int i = JMSAStringCompare.JMSAStringCompare( jtxtSearchString.getText(), m_ListStrings);
	if ( i != -1 ) {
            jlstServers.setSelectedIndex( i );
            jlstServers.ensureIndexIsVisible( i );
        }
        else {
            // With no match the selection is cleared, so Enter or OK then does nothing until the
            // user picks a row.
            jlstServers.clearSelection();
        }
    }

    final void Finished() {
	// With no selected row the dialog stays open and the stored ID keeps its old value.
	if ( jlstServers.getSelectedIndex() >= 0 ) {
	    // Example: if row 0 came from ["alpha", "17"], selecting it and pressing OK stores "17"
	    // and hides the dialog, which returns control to the caller when the dialog was shown
	    // modally.
	    m_SelectedServerID = (String)m_ServerIDs.get( jlstServers.getSelectedIndex() );
	    setVisible( false );
	}
    }
}
