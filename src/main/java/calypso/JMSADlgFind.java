/*
 * Lets the user pick a kind of entity in a combo box, narrow a list of that kind's names by
 * typing, and confirm one entry whose ID and kind the caller then reads back. At construction,
 * initControls loads a name vector and an ID vector for each kind from the data source. It then
 * fills the combo and restores the last used kind, and that selection makes SelectEntityInCombo
 * fill the list. Finished maps the chosen list row back through the matching ID vector, stores the
 * ID and the kind, hides the dialog and saves the kind for the next opening.
 */
package calypso;

import calypso.Configuration.UIParameters;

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

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
* The JMSADlgFind class is a dialog which allows the administrator to find a User, User Group, Server, Server Group,
* Access Unit, Application Management Server or Central Intelligent Point.
*/
public class JMSADlgFind extends JMSADialog
{
	// Main Panel that holds everything 
	JPanel	panel1	= new JPanel();

	JLabel			jlblSelectEntity		= new JLabel();
	JComboBox		jcbSelectEntity			= new JComboBox(new DefaultComboBoxModel()); 
	JScrollPane		jspEntity				= new JScrollPane();
 
	JList			jlstEntity				= new JList(new DefaultListModel()); 
	JButton			jbntCancel				= new JButton();
	JButton			jbntOK					= new JButton();
	JLabel			jlblSearch				= new JLabel();
	JTextField		jtxtSearchString		= new JTextField();

	// Layout manager 
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	//entities that can be found
	public static final int FIND_ENTITY_USER 		= 1;
	public static final int FIND_ENTITY_USER_GROUP 	= 2;
	public static final int FIND_ENTITY_SERVER 		= 3;
	public static final int FIND_ENTITY_SERVER_GROUP= 4;
	public static final int FIND_ENTITY_AMS 		= 5;
	public static final int FIND_ENTITY_AUP 		= 6;
	public static final int FIND_ENTITY_CIP 		= 7;

	/**
	 * Names currently shown in the list, in list order, so an index found by the text search is
	 * also a list row and an index into the matching ID vector.
	 */
	Vector m_ListStrings = new Vector(0);

	Vector m_UserIDs 		= new Vector(0);
	Vector m_UserGroupIDs 	= new Vector(0);
	Vector m_ServerIDs 		= new Vector(0);
	Vector m_ServerGroupIDs = new Vector(0);
	Vector m_AMSIDs 		= new Vector(0);
	Vector m_AUPIDs 		= new Vector(0);
	Vector m_CIPIDs 		= new Vector(0);
	Vector m_ERMIDs 		= new Vector(0);

	Vector m_UserNames 		= new Vector(0);
	Vector m_UserGroupNames	= new Vector(0);
	Vector m_ServerNames	= new Vector(0);
	Vector m_ServerGroupNames= new Vector(0);
	Vector m_AMSNames		= new Vector(0);
	Vector m_AUPNames		= new Vector(0);
	Vector m_CIPNames		= new Vector(0);
	Vector m_ERMNames		= new Vector(0);

	//id of the entity we want to find- set when OK is pressed
	String m_ID = "";
	/**
	 * Zero-based combo index of the kind, not the FIND_ENTITY_ numbering: combo index 4 is access
	 * unit and 5 is AMS.
	 */
	int m_Entity;

  	/**
  	* Constructor for Find Dialog
  	* @param parent Parent frame of this dialog
	*/
	public JMSADlgFind(Frame parent, JMSADlgDataSource m_DataSource, boolean modal)
	{
		super(parent, m_DataSource, new Dimension(302, 368), modal);
		
		try
		{
			// jbInit must run first, because it attaches the combo's action listener that fills
			// the list when initControls selects a kind.
			jbInit();
			initControls();
			pack();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	void jbInit() throws Exception
	{
   		this.setResizable(true);
   		// Initialize layout manager 
   		getContentPane().setLayout( borderLayout1 );

		setTitle(JMSAStringTable.getString(250));

		panel1.setLayout(gridBagLayout1);

		jlblSelectEntity.setText(JMSAStringTable.getString(251));
		jcbSelectEntity.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e){
				SelectEntityInCombo();
			}

		} );

		jbntCancel.setMargin(new Insets(2, 2, 2, 2));
		jbntCancel.setText(JMSAStringTable.getString(41));
		jbntCancel.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e){
				setVisible(false);
			}

		} );

		jbntOK.setMargin(new Insets(2, 2, 2, 2));
		jbntOK.setText(JMSAStringTable.getString(40));
		jbntOK.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e){
				Finished();
			}

		} );
		jlblSearch.setText(JMSAStringTable.getString(252));
		jtxtSearchString.addKeyListener(new KeyAdapter(){

			// Searching on key release means the field already holds the character just typed.
			public void keyReleased(java.awt.event.KeyEvent e){
				SelectEntityInList();
			}

			public void keyPressed(java.awt.event.KeyEvent e){

				// Enter in the search field confirms the current list selection.
				if(e.getKeyCode() == KeyEvent.VK_ENTER)
					Finished();
			}
		});

		jspEntity.getViewport().add(jlstEntity, null);
		jlstEntity.addMouseListener(new MouseAdapter(){

			public void mouseClicked(MouseEvent e){

				// A double click on a row confirms it.
				if(e.getClickCount() == 2)
					Finished();
			}

		});
		jlstEntity.addKeyListener(new KeyAdapter(){

			public void keyPressed(java.awt.event.KeyEvent e){

				if(e.getKeyCode() == KeyEvent.VK_ENTER)
					Finished();
			}
		});

		panel1.setMaximumSize(new Dimension(302, 368));
		panel1.setMinimumSize(new Dimension(302, 368));
			panel1.setPreferredSize(new Dimension(302, 368));
		getContentPane().add(panel1, BorderLayout.CENTER);
		// The grid has four rows: label and combo, search label and field, the list spanning all
		// three columns, then OK and Cancel in columns 1 and 2.
		panel1.add(jlblSelectEntity, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 8, 0, 0), 27, 0));
		panel1.add(jcbSelectEntity, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 16), 54, -5));
		panel1.add(jlblSearch, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 8, 0, 0), 35, 0));
		panel1.add(jtxtSearchString, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(7, 0, 0, 16), 180, 0));
		panel1.add(jspEntity, new GridBagConstraints(0, 2, 3, 1, 1.0, 1.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 8, 0, 16), 25, 130));
		panel1.add(jbntOK, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 21, 21, 0), 52, 0));
		panel1.add(jbntCancel, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 7, 21, 16), 30, 0));

	}
	
	/**
	* Read information from database and initialise all controls
	*/
	private void initControls()
	{
		Vector v = new Vector(0);

		try
		{
			// Each proxyList row holds the name at 0 and the ID at 1, so the two vectors grow in
			// step and share indexes. Each kind has its own try, so a NoDataException for one kind
			// leaves only that kind's vectors empty.
			JMSAUser user = new JMSAUser( ( JMSASerializableDatasource )m_DataSource );
			v = user.proxyList();
			for( int i = 0; i < v.size(); i++ )
			{
				Vector row = (Vector)v.get(i);
				m_UserNames.add(row.get(0).toString()); 
				m_UserIDs.add(row.get(1).toString());
			}
		}
		catch(NoDataException ex)
		{
			System.err.println("Error:  " + ex);
		}
		try
		{
			JMSAUserGroup ug = new JMSAUserGroup((JMSASerializableDatasource)m_DataSource);
			v = ug.proxyList();
			for(int i = 0; i < v.size(); i++)
			{
				Vector row = (Vector)v.get(i);
				m_UserGroupNames.add(row.get(0).toString()); 
				m_UserGroupIDs.add(row.get(1).toString());
			}
		}
		catch(NoDataException ex)
		{
			System.err.println("Error:  " + ex);
		}
		try
		{
			JMSAServer server = new JMSAServer( ( JMSASerializableDatasource )m_DataSource );
			v = server.proxyList();
			for( int i = 0; i < v.size(); i++ )
			{
				Vector row = (Vector)v.get(i);
				m_ServerNames.add(row.get(0).toString()); 
				m_ServerIDs.add(row.get(1).toString());
			}
		}
		catch(NoDataException ex)
		{
			System.err.println("Error:  " + ex);
		}
		try
		{
			JMSAServerGroup sg = new JMSAServerGroup( ( JMSASerializableDatasource )m_DataSource );
			v = sg.proxyList();
			for( int i = 0; i < v.size(); i++ )
			{
				Vector row = (Vector)v.get(i);
				m_ServerGroupNames.add(row.get(0).toString()); 
				m_ServerGroupIDs.add(row.get(1).toString());
			}
		}
		catch(NoDataException ex)
		{
			System.err.println("Error:  " + ex);
		}
		try
		{
			JMSADeviceAMS ams = new JMSADeviceAMS( ( JMSASerializableDatasource )m_DataSource );
			v = ams.proxyList();
			for( int i = 0; i < v.size(); i++ )
			{
				Vector row = (Vector)v.get(i);
				m_AMSNames.add(row.get(0).toString()); 
				m_AMSIDs.add(row.get(1).toString());
			}
		}
		catch(NoDataException ex)
		{
			System.err.println("Error:  " + ex);
		}
		try
		{
			JMSADeviceAUP aup = new JMSADeviceAUP( ( JMSASerializableDatasource )m_DataSource );
			v = aup.proxyList();
			for( int i = 0; i < v.size(); i++ )
			{
				Vector row = (Vector)v.get(i);
				m_AUPNames.add(row.get(0).toString()); 
				m_AUPIDs.add(row.get(1).toString());
			}
		}
		catch(NoDataException ex)
		{
			System.err.println("Error:  " + ex);
		}
		try
		{
			//CIP
			JMSAServer cip = new JMSAServer( ( JMSASerializableDatasource )m_DataSource );
			// CIP entries come from the server object's proxyCIPList, with the same name and ID
			// layout.
			v = cip.proxyCIPList();
			for( int i = 0; i < v.size(); i++ )
			{
				Vector row = (Vector)v.get(i);
				m_CIPNames.add(row.get(0).toString()); 
				m_CIPIDs.add(row.get(1).toString());
			}

		}
		catch(NoDataException ex)
		{
			System.err.println("Error:  " + ex);
			//at the moment this 'fails' if there is NO DATA!
		}

		// The order of these seven entries fixes the combo indexes that both switch statements
		// rely on.
		DefaultComboBoxModel model = ( DefaultComboBoxModel )jcbSelectEntity.getModel();

		//add relevant strings
		model.addElement( JMSAStringTable.getString(430) );
		model.addElement( JMSAStringTable.getString(431) );
		model.addElement( JMSAStringTable.getString(432) );
		model.addElement( JMSAStringTable.getString(433) );
		model.addElement( JMSAStringTable.getString(434) );
		model.addElement( JMSAStringTable.getString(435) );
		model.addElement( JMSAStringTable.getString(436) );

		UIParameters uip = new UIParameters();
		// Restores the kind used last time. Selecting it fires the combo listener, which fills the
		// list. An index outside 0..6 makes JComboBox throw IllegalArgumentException, and the
		// constructor's catch then prints it and skips pack.
		jcbSelectEntity.setSelectedIndex(uip.getFind());
	}

	//set list box according to entity selected in combo
	private void SelectEntityInCombo()
	{
		// The list model and m_ListStrings are both cleared and refilled from the same vector in
		// the same order, which keeps their indexes aligned.
		int entity = jcbSelectEntity.getSelectedIndex();

		Vector v = new Vector(0);
		DefaultListModel model = (DefaultListModel)jlstEntity.getModel();

		if(m_ListStrings.size() > 0)
			m_ListStrings.removeAllElements();

		//clear the model
		if(model.getSize() > 0)
			model.removeAllElements();

		switch (entity)
		{
			case 0: //user
			{
				v = m_UserNames;

				for(int i = 0; i < v.size(); i++)
				{
					model.addElement(v.get(i));
					m_ListStrings.addElement(v.get(i));
				}
				break;
			}
			case 1: //user group
			{
				v = m_UserGroupNames;

				for(int i = 0; i < v.size(); i++)
				{
					model.addElement(v.get(i));
					m_ListStrings.addElement(v.get(i));
				}
				break;
			}
			case 2: //server
			{
				v = m_ServerNames;

				for(int i = 0; i < v.size(); i++)
				{
					model.addElement(v.get(i));
					m_ListStrings.addElement(v.get(i));
				}
				break;
			}
			case 3: //server group
			{
				v = m_ServerGroupNames;

				for(int i = 0; i < v.size(); i++)
				{
					model.addElement(v.get(i));
					m_ListStrings.addElement(v.get(i));
				}
				break;
			}
			case 4: //access unit
			{
				v = m_AUPNames;

				for(int i = 0; i < v.size(); i++)
				{
					model.addElement(v.get(i));
					m_ListStrings.addElement(v.get(i));
				}
				break;
			}
			case 5: //ams
			{
				v = m_AMSNames;

				for(int i = 0; i < v.size(); i++)
				{
					model.addElement(v.get(i));
					m_ListStrings.addElement(v.get(i));
				}
				break;
			}
			case 6: //cip
			{
				v = m_CIPNames;

				for(int i = 0; i < v.size(); i++)
				{
					model.addElement(v.get(i));
					m_ListStrings.addElement(v.get(i));
				}
				break;
			}
			// With no combo selection (index -1), both the list and the search strings stay empty.
			default:
			{
				break;
			}
		}
	}

	//selects value within SelectEntity list box corresponding to string in SearchString textbox
	final void SelectEntityInList()
	{
		String text = jtxtSearchString.getText();

		// The comparison yields an index into m_ListStrings, or -1. With -1 the current list
		// selection is left as it is.
		int iSelected = JMSAStringCompare.JMSAStringCompare(text, m_ListStrings);

		if(iSelected != -1)
		{
			//set selected row
			jlstEntity.setSelectedIndex(iSelected);
			//scroll to selected row
			jlstEntity.ensureIndexIsVisible(iSelected);
		}
	}

	//finished- note which entity has been selected
	final void Finished()
	{
		int entity = jcbSelectEntity.getSelectedIndex();
		// Index is -1 when no row is selected. The dialog then stays open and m_ID keeps its old
		// value, but m_Entity and the saved kind are still updated.
		int index = jlstEntity.getSelectedIndex();
		Vector v = new Vector(0);

		m_Entity = entity;

		if(index >= 0)
		{
			switch (entity)
			{
				case 0: //user
				{
					// Example: with combo index 0 and row 2 selected, the ID is m_UserIDs element
					// 2, the partner of m_UserNames element 2 shown in that row.
					m_ID = m_UserIDs.get(index).toString();
					break;
				}
				case 1: //user group
				{
					m_ID = m_UserGroupIDs.get(index).toString();
					break;
				}
				case 2: //server
				{
					m_ID = m_ServerIDs.get(index).toString();
					break;
				}
				case 3: //server group
				{
					m_ID = m_ServerGroupIDs.get(index).toString();
					break;
				}
				case 4: //access unit
				{
					m_ID = m_AUPIDs.get(index).toString();
					break;
				}
				case 5: //ams
				{
					m_ID = m_AMSIDs.get(index).toString();
					break;
				}
				case 6: //cip
				{
					m_ID = m_CIPIDs.get(index).toString();
					break;
				}
				default:
				{
					break;
				}
			}

			//hide the dialog
			setVisible(false);
		}

		UIParameters uip = new UIParameters();
		// The kind is saved even when no row was chosen, so the next dialog opens on it.
		uip.setFind(entity);

	}

	//return ID of selected entity
	public String getID()
	{
		// Empty until a row has been confirmed. Cancel only hides the dialog, so it leaves any
		// earlier ID in place.
		return m_ID;
	}

	//return selected entity type
	public int getEntity()
	{
		// Returns the zero-based combo index recorded by the last Finished call.
		return m_Entity;
	}
}
