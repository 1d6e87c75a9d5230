/*
 * Lists server groups and deletes the ones the user selects after a Yes/No confirmation. Rows from
 * proxyList fill the list model with display names and m_ServerGroups with IDs at matching
 * indices. Each deletion builds a group object for one ID and calls remove; on success the row
 * leaves both the model and the ID vector and m_Change is set, so a caller can check after the
 * dialog closes whether anything was removed. Exit only hides the dialog.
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JMSADlgServerGroupRemove extends JMSADialog {
    JMSAServerGroup servergroup;
    /**
     * Group IDs, index-for-index with the list model; both must shrink together when a group is
     * deleted.
     */
    Vector m_ServerGroups = new Vector( 0 );
    /**
     * Becomes true after the first successful removal and is never set back to false here.
     */
    public boolean m_Change= false;

    JPanel panel1 = new JPanel();
    JLabel jlblServerGroups = new JLabel();
    JList jlstServerGroups = new JList( new DefaultListModel() );
    JButton jbntExit = new JButton();
    JButton jbntDelete = new JButton();
    JScrollPane jspUsers = new JScrollPane();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    public JMSADlgServerGroupRemove( Frame parent, JMSADlgDataSource ds, boolean bModal )
    throws NoDataException {
	super( parent, ds, new Dimension( 220, 300 ), bModal );
	try {
	    jbInit();
	    // Built from the inherited m_DataSource field rather than the ds argument; any failure is
	    // rethrown as a NoDataException with the original exception's toString.
	    servergroup = new JMSAServerGroup( (JMSASerializableDatasource) m_DataSource );
	    initControls();
	    pack();
	} catch ( Exception ex ) {
	    throw new NoDataException( ex.toString() );
	}
    }

    void jbInit() throws Exception {
        setResizable( true );
        setTitle( JMSAStringTable.getString( 140 ) );
        getContentPane().setLayout( borderLayout1 );
        getContentPane().add( panel1, BorderLayout.CENTER );
        jlblServerGroups.setText( JMSAStringTable.getString( 141 ) );
        jspUsers.setBorder( BorderFactory.createLoweredBevelBorder() );
        jbntDelete.setMargin( new Insets( 2, 2, 2, 2 ) );
        jbntDelete.setText( JMSAStringTable.getString( 142 ) );
        jbntDelete.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                int res;
                // With nothing selected the button does nothing and no prompt appears.
                if ( jlstServerGroups.getSelectedIndex() >= 0) {
                    res = JOptionPane.showConfirmDialog( panel1, JMSAStringTable.getString( 144 )
			,JMSAStringTable.getString( 143 ), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
                    // JOptionPane.OK_OPTION has the same value as YES_OPTION, so answering Yes
                    // deletes; No or closing the prompt does nothing.
                    if ( res == JOptionPane.OK_OPTION)
                    DeleteServerGroups();
                }
            }
        });
        jbntExit.setMargin( new Insets( 2, 2, 2, 2 ) );
        jbntExit.setText( JMSAStringTable.getString( 42 ) );
        jbntExit.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                setVisible( false );
            }
        });
        panel1.setLayout( gridBagLayout1 );
        panel1.setMaximumSize( new Dimension( 400, 400 ) );
        panel1.setMinimumSize( new Dimension( 200, 200 ) );
        panel1.setPreferredSize( new Dimension( 220, 300 ) );
        panel1.add( jlblServerGroups,  new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 7, 12, 0, 0 ), 29, 0 ) );
        panel1.add( jbntDelete,  new GridBagConstraints( 0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 12, 12, 8 ), 1, 0 ) );
        panel1.add( jbntExit,  new GridBagConstraints( 1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 23, 12, 16 ), 36, 0 ) );
        panel1.add( jspUsers,  new GridBagConstraints( 0, 1, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 6, 12, 0, 16 ), -63, 97 ) );
        jspUsers.getViewport().add( jlstServerGroups, null );
    }

    private void initControls() throws NoDataException {
	try {
	    Vector SSList = new Vector( 0 );
	    DefaultListModel UserModel = (DefaultListModel)jlstServerGroups.getModel();
	    // Each row is a Vector holding the display name at element 0 and the group ID at element
	    // 1.
	    Vector DataVector = servergroup.proxyList();
	    for ( int i = 0; i < DataVector.size(); i++) {
		SSList = (Vector) DataVector.get( i );
		UserModel.addElement( SSList.get( 0 ) );
		m_ServerGroups.addElement( SSList.get( 1 ) );
	    }
	} catch ( Exception SQLExcept ) {
	    throw new NoDataException( SQLExcept.toString() );
	}
    }

    private void DeleteServerGroups() {
	// A JList allows several selected intervals by default, so one click can delete several
	// groups; the indices come back in ascending order.
	int[] SelectedServerGroups = jlstServerGroups.getSelectedIndices();
	int iId;
	// Walk backwards so the remaining selected indices stay valid after each removal
	for ( int i = SelectedServerGroups.length - 1 ; i >= 0 ; i-- ) {
	    // Example: with IDs ["5", "8", "9", "12"] and rows 1 and 3 selected, index 3 (ID 12) goes
	    // first and then index 1 (ID 8), leaving ["5", "9"].
	    iId = SelectedServerGroups[i];
	    int iServerGroup = Integer.parseInt( m_ServerGroups.get( iId ).toString() );
	    try {
		// A separate group object per ID, loaded from the data source, so remove acts on that one
		// group.
		JMSAServerGroup ServerGroup = new JMSAServerGroup( (JMSASerializableDatasource)m_DataSource, iServerGroup );
		// A false result means the group was not removed; the row stays in the list and the next
		// selected index is still tried.
		if ( ServerGroup.remove() ) {
		    DefaultListModel UserModel = (DefaultListModel)jlstServerGroups.getModel();
		    UserModel.remove( iId );
		    // Removing the same index from the model and the ID vector keeps the two aligned for
		    // later deletions.
		    m_ServerGroups.remove( iId );
		    // Reselecting row 0 does not disturb the loop, which works from the index array read
		    // before any removal.
		    if ( UserModel.getSize() > 0)
			jlstServerGroups.setSelectedIndex( 0 );
		    m_Change = true;
		} else {
		    JOptionPane.showMessageDialog( this, JMSAStringTable.getString( 115 ) + ServerGroup.getName()
			,JMSAStringTable.getString( 116 ), JOptionPane.ERROR_MESSAGE );
		}
	    } catch ( NoDataException ex ) {
		// A data error is logged and reported, and the loop carries on with the remaining selected
		// groups.
		System.err.println( "Error:  " + ex );
		JOptionPane.showMessageDialog( this
		    ,JMSAStringTable.getErrorString( 1 ), JMSAStringTable.getErrorString( 6 ), JOptionPane.ERROR_MESSAGE );
	    }
	}
    }
}
