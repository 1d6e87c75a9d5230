/*
 * Builds a toolbar of fixed-size icon buttons with an etched border and sends every click to one
 * JMSAToolbarActionListener, tagged with a command id. The constructor first lays out the buttons
 * by calling InitButton once per button. Each call sets the button's icon, size and tooltip (text
 * taken from JMSAStringTable) and appends the button to the bar. The constructor then gives each
 * button its own anonymous ActionListener, which forwards the event with that button's CMDID
 * constant. Icons are loaded as class resources through a Class object that the first InitButton
 * call caches in the static toolbarClass field.
 */
package calypso;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

public class JMSAToolbar extends JToolBar
{

	/**
	 * Receives every button click; it is set once in the constructor and read by each anonymous
	 * listener only when a click happens.
	 */
	JMSAToolbarActionListener m_ActionListener;

	// New user group button
	JButton m_jButton1 = new JButton();
	ImageIcon m_image1;


	// Edit user group button
	JButton m_jButton2 = new JButton();
	ImageIcon m_image2;


	// New user button
	JButton m_jButton3 = new JButton();
	ImageIcon m_image3;

	// Edit user button
	JButton m_jButton4 = new JButton();
	ImageIcon m_image4;
	
	// New server group button
	JButton m_jButton5 = new JButton();
	ImageIcon m_image5;

	// Edit server group button
	JButton m_jButton6 = new JButton();
	ImageIcon m_image6;

	// Edit server button
	JButton m_jButton7 = new JButton();
	ImageIcon m_image7;

	// Edit AUP button
	JButton m_jButton8 = new JButton();
	ImageIcon m_image8;

	// Edit AMS button
	JButton m_jButton9 = new JButton();
	ImageIcon m_image9;

	// Edit CIP button
	JButton m_jButton10 = new JButton();
	ImageIcon m_image10;

	// Event Log (User) button
	JButton m_jButton12 = new JButton();
	ImageIcon m_image12;

	// Event Log (Server) button
	JButton m_jButton13 = new JButton();
	ImageIcon m_image13;

	// Event Log (System) button
	JButton m_jButton14 = new JButton();
	ImageIcon m_image14;

	// Help button
	JButton m_jButton15 = new JButton();
	ImageIcon m_image15;


	
	// Defines for menu cases
	public static final int CMDID_NEW_USER_GROUP = 1;
	/**
	 * Ids passed to MSAToolbarActionPerformed; each button's number suffix matches the id it
	 * sends, e.g. m_jButton6 sends 6, CMDID_EDIT_SERVER_GROUP.
	 */
	public static final int CMDID_EDIT_USER_GROUP = 2;
	public static final int CMDID_NEW_USER = 3;
	public static final int CMDID_EDIT_USER = 4;
	public static final int CMDID_NEW_SERVER_GROUP = 5;
	public static final int CMDID_EDIT_SERVER_GROUP = 6;
	public static final int CMDID_EDIT_SERVER = 7;
	public static final int CMDID_EDIT_AUP = 8;
	public static final int CMDID_EDIT_AMS = 9;
	public static final int CMDID_EDIT_CIP = 10;
	public static final int CMDID_EDIT_ERM = 11;
	public static final int CMDID_EVENT_LOG_USER = 12;
	public static final int CMDID_EVENT_LOG_SERVER = 13;
	public static final int CMDID_EVENT_LOG_SYSTEM = 14;
	public static final int CMDID_HELP = 15;


	
	/**
	 * a_width and a_height apply to every button alike, as its minimum, preferred and maximum
	 * size, so all buttons come out the same size.
	 */
	public JMSAToolbar(JMSAToolbarActionListener a_ActionListenerParam, 
					  int a_width, 
					  int a_height)
	{

		super();
		// Stored before the listeners are attached; the anonymous classes read this field, not the
		// parameter, each time a button is clicked.
		m_ActionListener = a_ActionListenerParam;

		setBorder(BorderFactory.createEtchedBorder());

		//////////////////////////////////////////////////////////////////////////////////
		// Inititalise toolbar Buttons
		InitButton(m_jButton3,
			JMSAStringTable.getString(559), 
			m_image3, 
			"User New (24x24).gif", 
			a_width, a_height); 
		// InitButton adds the button to the bar, so call order is display order: user buttons (3,
		// 4) appear before user group buttons (1, 2), whatever the field numbering.
		InitButton(m_jButton4,
			JMSAStringTable.getString(560), 
			m_image4, 
			"User (24x24).gif", 
			a_width, a_height); 
		
		InitButton(m_jButton1,
			JMSAStringTable.getString(562), 
			m_image1, 
			"User Group New (24x24).gif", 
			a_width, a_height); 
		InitButton(m_jButton2,
			JMSAStringTable.getString(563), 
			m_image2, 
			"User Group (24x24).gif", 
			a_width, a_height); 
		
		// The edit-server button is placed ahead of the two server group buttons; moving these
		// calls moves buttons on screen without changing the ids they send.
		InitButton(m_jButton7,
			JMSAStringTable.getString(566), 
			m_image7, 
			"Server (24x24).gif", 
			a_width, a_height); 
		InitButton(m_jButton5,
			JMSAStringTable.getString(567), 
			m_image5, 
			"Server Group New (24x24).gif", 
			a_width, a_height); 
		InitButton(m_jButton6,
			JMSAStringTable.getString(568), 
			m_image6, 
			"Server Group (24x24).gif", 
			a_width, a_height); 

		InitButton(m_jButton8,
			JMSAStringTable.getString(570), 
			m_image8, 
			"AUP (24x24).gif", 
			a_width, a_height); 
		
		InitButton(m_jButton9,
			JMSAStringTable.getString(571), 
			m_image9, 
			"AMS (16x16).gif", 
			a_width, a_height); 

		InitButton(m_jButton10,
			JMSAStringTable.getString(572), 
			m_image10, 
			"CIP (24x24).gif", 
			a_width, a_height); 

		InitButton(m_jButton12,
			JMSAStringTable.getString(543), 
			m_image12, 
			"User Event Log (24x24).gif", 
			a_width, a_height); 
		InitButton(m_jButton13,
			JMSAStringTable.getString(544), 
			m_image13, 
			"Server Event Log (24x24).gif", 
			a_width, a_height); 
		InitButton(m_jButton14,
			JMSAStringTable.getString(545), 
			m_image14, 
			"System Event Log (24x24).gif", 
			a_width, a_height); 

		// Added last, so help sits at the far end of the bar.
		InitButton(m_jButton15,
			JMSAStringTable.getString(620), 
			m_image15, 
			"help.gif", 
			a_width, a_height);

		//////////////////////////////////////////////////////////////////////////////////
		// Now add the action listeners to the buttons	
		m_jButton1.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// The ActionEvent is passed on unchanged, so the receiver still sees the
					// original source button and any modifier keys.
					m_ActionListener.MSAToolbarActionPerformed(JMSAToolbar.CMDID_NEW_USER_GROUP, e);
				}
			}
		);

		m_jButton2.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					m_ActionListener.MSAToolbarActionPerformed(JMSAToolbar.CMDID_EDIT_USER_GROUP, e);
				}
			}
		);

		m_jButton3.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					m_ActionListener.MSAToolbarActionPerformed(JMSAToolbar.CMDID_NEW_USER, e);
				}
			}
		);

		m_jButton4.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					m_ActionListener.MSAToolbarActionPerformed(JMSAToolbar.CMDID_EDIT_USER, e);
				}
			}
		);

		m_jButton5.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					m_ActionListener.MSAToolbarActionPerformed(JMSAToolbar.CMDID_NEW_SERVER_GROUP, e);
				}
			}
		);

		m_jButton6.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					m_ActionListener.MSAToolbarActionPerformed(JMSAToolbar.CMDID_EDIT_SERVER_GROUP, e);
				}
			}
		);			

		m_jButton7.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					m_ActionListener.MSAToolbarActionPerformed(JMSAToolbar.CMDID_EDIT_SERVER, e);
				}
			}
		);			

		m_jButton8.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					m_ActionListener.MSAToolbarActionPerformed(JMSAToolbar.CMDID_EDIT_AUP, e);
				}
			}
		);			

		m_jButton9.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e)
				{
					m_ActionListener.MSAToolbarActionPerformed(JMSAToolbar.CMDID_EDIT_AMS, e);
				}
			}
		);			

		m_jButton10.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					m_ActionListener.MSAToolbarActionPerformed(JMSAToolbar.CMDID_EDIT_CIP, e);
				}
			}
		);			

		m_jButton12.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e)
				{	
					m_ActionListener.MSAToolbarActionPerformed(JMSAToolbar.CMDID_EVENT_LOG_USER, e);
				}
			}
		);			
		
		m_jButton13.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					m_ActionListener.MSAToolbarActionPerformed(JMSAToolbar.CMDID_EVENT_LOG_SERVER, e);
				}
			}
		);			

		m_jButton14.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e)
				{	
					m_ActionListener.MSAToolbarActionPerformed(JMSAToolbar.CMDID_EVENT_LOG_SYSTEM, e);
				}
			}
		);		

		m_jButton15.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e)
				{	
					// Same forwarding pattern as the other buttons; the receiver tells buttons
					// apart by the id, here 15, not by the event source.
					m_ActionListener.MSAToolbarActionPerformed(JMSAToolbar.CMDID_HELP, e);
				}
			}
		);			

	}

	/**
	 * Finishes one button and appends it to this toolbar, so it must be called once per button, in
	 * the order the buttons should appear.
	 */
	private void InitButton(JButton a_button,
							String a_ToolTipText, 
							ImageIcon a_image,
							String a_ImagePath,
							int a_width,
							int a_height)
	{
		// Set the toolbar button image
		a_button.setIcon(new ImageIcon(((toolbarClass == null) ? (toolbarClass = loadClass("calypso.JMSAToolbar")) : toolbarClass).getResource(a_ImagePath)));
		// With no border, the button paints only its icon inside the fixed size set next.
		a_button.setBorder(null);

		// Set the dimensions for the button
		a_button.setMaximumSize(new Dimension(a_width, a_height));
		// Setting the minimum, preferred and maximum sizes to the same value pins the button, e.g.
		// at 24 by 24 when the caller passes 24 and 24, so the toolbar layout neither stretches
		// nor shrinks it.
		a_button.setMinimumSize(new Dimension(a_width, a_height));
		a_button.setPreferredSize(new Dimension(a_width, a_height));

		// Set the tooltip text
		a_button.setToolTipText(a_ToolTipText);

		// Add this button to the toolbar
		add(a_button);
	}
	
	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the call
	 * can sit inside the conditional expression in InitButton without a try block.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} 
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/**
	 * Null until the first InitButton call fills it, and reused after that; because it is static,
	 * every toolbar instance shares it.
	 */
	static Class toolbarClass;
}
