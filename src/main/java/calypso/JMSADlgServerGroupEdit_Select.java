/*
 * Shows a searchable list of server groups and records the numeric ID of the group the user
 * accepts. Construction builds the controls, fills the list model and two parallel vectors from
 * the group object's proxyList, then packs the window. Typing in the search field moves the
 * selection to the index found by the string compare. Enter, a double-click or OK runs Finished,
 * which parses the ID at the selected index to an int and hides the dialog. Cancel stores 0
 * instead, and getServerGroupID returns whichever value was stored.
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

public class JMSADlgServerGroupEdit_Select extends JMSADialog {

    /**
     * Created after jbInit from the same data source, and only used to load the rows.
     */
    JMSAServerGroup servergroup;

    JPanel panel1 = new JPanel();
    /**
     * 0 means no group was accepted; Cancel also sets it back to 0.
     */
    int m_SelectedServerGroupID;
    /**
     * IDs as they come from the data rows, at the same indices as the list entries; they are
     * parsed to int only when a row is accepted.
     */
    Vector m_ServerGroupIDs;
    Vector m_ListStrings;
    JLabel jlblInstructions = new JLabel();
    JTextField jtxtSearchString = new JTextField();
    JScrollPane jScrollPane1 = new JScrollPane();
    JList jlstServerGroups = new JList( new DefaultListModel() );
    JButton jbntCancel = new JButton();
    JButton jbntOK = new JButton();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    public JMSADlgServerGroupEdit_Select( Frame parent, JMSADlgDataSource ds, boolean bModal )
    throws NoDataException {
	super( parent, ds, new Dimension( 313, 302 ), bModal );
	try {
	    // Controls must exist before initControls fills the model, and pack runs after the rows
	    // are loaded; any exception, including the cast of ds, is rethrown as a NoDataException
	    // built from its message.
	    jbInit();
	    servergroup = new JMSAServerGroup( (JMSASerializableDatasource)ds );
	    initControls();
	    pack();
	} catch ( Exception ex ) {
	    throw new NoDataException( ex.getMessage() );
	}
    }

    void jbInit() throws Exception {
        setResizable( true );
        getContentPane().setLayout( borderLayout1 );
        setTitle( JMSAStringTable.getString( 133 ) );
        getContentPane().add( panel1, BorderLayout.CENTER );
        jlblInstructions.setText( JMSAStringTable.getString( 132 ) );
        jtxtSearchString.addKeyListener( new KeyAdapter() {
            // Searching on key release means the field's text already contains the character just
            // typed.
            public void keyReleased( KeyEvent e ) {
                SelectUserInList();
            }
            public void keyPressed( KeyEvent e ) {
                // Enter in the search field accepts the row the search selected.
                if ( e.getKeyCode() == KeyEvent.VK_ENTER )
		    Finished();
            }
        });
        jScrollPane1.getViewport().add( jlstServerGroups, null );
        jlstServerGroups.addMouseListener( new MouseAdapter() {
            public void mouseClicked( MouseEvent e ) {
                // Only a double-click accepts; a single click just moves the selection.
                if ( e.getClickCount()==2 )
		    Finished();
	    }
        });
        jlstServerGroups.addKeyListener( new KeyAdapter() {
            public void keyPressed( KeyEvent e ) {
                if ( e.getKeyCode() == KeyEvent.VK_ENTER )
		    Finished();
            }
        });
        jbntCancel.setText( JMSAStringTable.getString( 41 ) );
        jbntCancel.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                // 0 marks a cancelled dialog with no group chosen.
                m_SelectedServerGroupID = 0;
                setVisible( false );
            }
        });
        jbntOK.setText( JMSAStringTable.getString( 40 ) );
        jbntOK.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                Finished();
            }
        });
        panel1.setLayout( gridBagLayout1 );
        // Minimum, maximum and preferred sizes are all 313 by 302, so pack sizes the panel to
        // exactly that.
        panel1.setMaximumSize( new Dimension( 313, 302 ) );
        panel1.setMinimumSize( new Dimension( 313, 302 ) );
        panel1.setPreferredSize( new Dimension( 313, 302 ) );
        panel1.add( jlblInstructions,  new GridBagConstraints( 0, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 8, 10, 0, 10 ), 13, 3 ) );
        panel1.add( jtxtSearchString,  new GridBagConstraints( 0, 1, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 10, 0, 10 ), 284, 0 ) );
        // The scroll pane is the only cell with vertical weight, so it takes any extra height.
        panel1.add( jScrollPane1,  new GridBagConstraints( 0, 2, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 10, 0, 10 ), 28, 77 ) );
        panel1.add( jbntOK,  new GridBagConstraints( 0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 6, 136, 12, 0 ), 28, 0 ) );
        panel1.add( jbntCancel,  new GridBagConstraints( 1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 6, 0, 12, 10 ), 6, 0 ) );
	// Starts at 0 so the result reads as none until a row is accepted.
	m_SelectedServerGroupID = 0;
    }

    private void initControls() throws NoDataException {
	try {
	    Vector ServerGroupList = new Vector( 0 );
	    m_ListStrings = new Vector( 0 );
	    m_ServerGroupIDs = new Vector( 0  );
	    Vector DataVector;
	    DefaultListModel UserModel = (DefaultListModel)jlstServerGroups.getModel();
	    // Each row is a Vector whose element 0 is the display name and element 1 the group ID.
	    DataVector = servergroup.proxyList();
	    for ( int i = 0; i < DataVector.size(); i++ ) {
		ServerGroupList = (Vector) DataVector.get( i );
		m_ListStrings.add( (String)ServerGroupList.get( 0 ) );
		m_ServerGroupIDs.add( (String)ServerGroupList.get( 1 ) );
		// Model entry, display string and ID are appended together, so index i means the same
		// group in all three.
		UserModel.addElement( ServerGroupList.get( 0 ) );
	    }
	} catch ( Exception SQLExcept ) {
	    throw new NoDataException( SQLExcept.getMessage() );
	}
    }

    public int getServerGroupID() {
	return m_SelectedServerGroupID;
    }

    final void SelectUserInList() {
	// Returns an index into m_ListStrings, which is in list order, or -1 when nothing matches.
	int i = JMSAStringCompare.JMSAStringCompare( jtxtSearchString.getText(), m_ListStrings);
	if ( i != -1 ) {
            jlstServerGroups.setSelectedIndex( i );
            jlstServerGroups.ensureIndexIsVisible( i );
        }
        else {
            // No match clears the selection, so Enter and OK are ignored until a row is chosen.
            jlstServerGroups.clearSelection();
        }
    }

    final void Finished() {
	// With nothing selected the dialog stays open and the stored ID is unchanged.
	if ( jlstServerGroups.getSelectedIndex() >= 0 ) {
	    // Example: a row loaded from ["north", "42"] stores 42 when accepted. IDs must be decimal
	    // integer text, or parseInt throws NumberFormatException.
	    m_SelectedServerGroupID = Integer.parseInt
		( m_ServerGroupIDs.get( jlstServerGroups.getSelectedIndex() ).toString() );
	    setVisible( false );
	}
    }
}
