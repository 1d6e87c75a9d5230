/*
 * Builds the application's main menu bar from a table of item rows. Each row gives its owning
 * menu, label, mnemonic, optional accelerator, whether a separator follows, and a numeric command
 * id. The constructor turns every row into a JMenuItem whose selection reaches one
 * JMSAMenuActionListener through a per-item JMSAMenuIntermediateListener that adds the row's
 * command id. The receiver tells commands apart only by those ids, which match the CMDID constants
 * below.
 */
package calypso;

import java.awt.event.KeyEvent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class JMSAMenu extends JMenuBar
{
	/**
	 * Shared receiver of every item's command; it must be stored before the item loop because each
	 * item's intermediate listener is given this reference.
	 */
	JMSAMenuActionListener		m_ActionListener;
	/**
	 * The six top-level menus are created as field initialisers, so they already exist when the
	 * constructor body builds the table that refers to them.
	 */
	javax.swing.JMenu jMenuTools = new javax.swing.JMenu();
	javax.swing.JMenu jMenuUsers = new javax.swing.JMenu();
	javax.swing.JMenu jMenuServers = new javax.swing.JMenu();
	javax.swing.JMenu jMenuDevices = new javax.swing.JMenu();
	javax.swing.JMenu jMenuEventLogs = new javax.swing.JMenu();
	javax.swing.JMenu jMenuHelp = new javax.swing.JMenu();


	/**
	 * Command ids passed to the listener. The constructor's table repeats them as literal numbers,
	 * so changing a value here means changing the matching row too; for example, Exit is 11 in
	 * both places.
	 */
	public static final int CMDID_TOOLS_CONNECTIVITY_OVERVIEW = 1;
	public static final int CMDID_TOOLS_SELF_TEST = 2;
	public static final int CMDID_TOOLS_SOFTWARE_UPGRADES = 3;
	public static final int CMDID_TOOLS_INITIATE_VCM = 4;
	public static final int CMDID_TOOLS_SYNCHRONISE_SYSTEM = 5;
	public static final int CMDID_TOOLS_PASSWORD = 6;
	public static final int CMDID_TOOLS_FIND = 7;
	public static final int CMDID_TOOLS_IMPORT = 8;
	public static final int CMDID_TOOLS_EXPORT = 9;
	public static final int CMDID_TOOLS_LOGOUT = 10;
	public static final int CMDID_TOOLS_EXIT = 11;
	public static final int CMDID_USERS_NEW_GROUP = 12;
	public static final int CMDID_USERS_EDIT_GROUP = 13;
	public static final int CMDID_USERS_REMOVE_GROUP = 14;
	public static final int CMDID_USERS_NEW_USER = 15;
	public static final int CMDID_USERS_EDIT_USER = 16;
	public static final int CMDID_USERS_REMOVE_USER = 17;
	public static final int CMDID_USERS_LOGGED_IN = 18;
	public static final int CMDID_SERVERS_NEW_GROUP = 19;
	public static final int CMDID_SERVERS_EDIT_GROUP = 20;
	public static final int CMDID_SERVERS_REMOVE_GROUP = 21;
	public static final int CMDID_SERVERS_EDIT_SERVER = 22;
	public static final int CMDID_DEVICES_AUP = 23;
	public static final int CMDID_DEVICES_AMS = 24;
	public static final int CMDID_DEVICES_CIP = 25;
	public static final int CMDID_DEVICES_ERM = 26;
	public static final int CMDID_EVENT_LOGS_USERS = 27;
	public static final int CMDID_EVENT_LOGS_SERVERS = 28;
	public static final int CMDID_EVENT_LOGS_SYSTEM = 29;
	public static final int CMDID_HELP_HELP = 30;
	public static final int CMDID_HELP_INDEX = 31;
	public static final int CMDID_HELP_ABOUT = 32;
	public static final int CMDID_EVENT_LOGS_PROPERTIES = 33;
	public static final int CMDID_TOOLS_SYNCHRONISE_USER_DATABASE = 34;
	public static final int CMDID_EVENT_LOGS_ALL = 35;
	public static final int CMDID_TOOLS_PING_DEVICES = 36;
	public static final int CMDID_TOOLS_DOWNLOAD_TRIAL_DB = 37;
	public static final int CMDID_TOOLS_SEC_TIME_OUT = 38;
	public static final int CMDID_TOOLS_NET_SET = 39;

	public JMSAMenu(JMSAMenuActionListener actionListener)
	{
		// Row order sets item order within each menu, and a separator follows each row whose sixth
		// argument is true. An accelerator code of 0 means no shortcut, so the 65535 mask in those
		// rows is never read; for example, the first Tools row, id 36, gets only its mnemonic.
		JMSAMenuInfo[] menuInfo =
		{
			// jMenuTools
			new JMSAMenuInfo(jMenuTools,JMSAStringTable.getString(547),'v',0,65535,false,36),
			new JMSAMenuInfo(jMenuTools,JMSAStringTable.getString(549),'C',KeyEvent.VK_C,KeyEvent.CTRL_MASK,false,1),
			new JMSAMenuInfo(jMenuTools,JMSAStringTable.getString(550),'U',KeyEvent.VK_O,KeyEvent.CTRL_MASK,false,3),
			new JMSAMenuInfo(jMenuTools,JMSAStringTable.getString(551),'S',0,65535,false,5),
			new JMSAMenuInfo(jMenuTools,JMSAStringTable.getString(552),'D',0,65535,true,34),
			new JMSAMenuInfo(jMenuTools,JMSAStringTable.getString(553),'P',0,65535,false,6),
			new JMSAMenuInfo(jMenuTools,JMSAStringTable.getString(546),'y',0,65535,false,38),
			new JMSAMenuInfo(jMenuTools,JMSAStringTable.getString(554),'F',0,65535,false,7),
			new JMSAMenuInfo(jMenuTools,JMSAStringTable.getString(583),'N',0,65535,true,39),
			new JMSAMenuInfo(jMenuTools,JMSAStringTable.getString(555),'I',0,65535,false,8),
			new JMSAMenuInfo(jMenuTools,JMSAStringTable.getString(556),'E',0,65535,true,9),
			new JMSAMenuInfo(jMenuTools,JMSAStringTable.getString(557),'L',KeyEvent.VK_L,KeyEvent.CTRL_MASK,true,10),
			new JMSAMenuInfo(jMenuTools,JMSAStringTable.getString(558),'X',KeyEvent.VK_X,KeyEvent.CTRL_MASK,false,11),

			// jMenuUsers
			new JMSAMenuInfo(jMenuUsers,JMSAStringTable.getString(559),'U',0,65535,false,15),
			new JMSAMenuInfo(jMenuUsers,JMSAStringTable.getString(560),'V',KeyEvent.VK_U,KeyEvent.CTRL_MASK,false,16),
			new JMSAMenuInfo(jMenuUsers,JMSAStringTable.getString(561),'O',0,65535,true,17),
			new JMSAMenuInfo(jMenuUsers,JMSAStringTable.getString(562),'R',0,65535,false,12),
			new JMSAMenuInfo(jMenuUsers,JMSAStringTable.getString(563),'E',KeyEvent.VK_G,KeyEvent.CTRL_MASK,false,13),
			new JMSAMenuInfo(jMenuUsers,JMSAStringTable.getString(564),'M',0,65535,true,14),
			new JMSAMenuInfo(jMenuUsers,JMSAStringTable.getString(565),'I',0,65535,false,18),
			// jMenuServers
			new JMSAMenuInfo(jMenuServers,JMSAStringTable.getString(566),'V',KeyEvent.VK_S,KeyEvent.CTRL_MASK,true,22),
			new JMSAMenuInfo(jMenuServers,JMSAStringTable.getString(567),'R',0,65535,false,19),
			new JMSAMenuInfo(jMenuServers,JMSAStringTable.getString(568),'G',KeyEvent.VK_R,KeyEvent.CTRL_MASK,false,20),
			new JMSAMenuInfo(jMenuServers,JMSAStringTable.getString(569),'O',0,65535,false,21),
			// jMenuDevices
			new JMSAMenuInfo(jMenuDevices,JMSAStringTable.getString(570),'T',KeyEvent.VK_T,KeyEvent.CTRL_MASK,false,23),
			new JMSAMenuInfo(jMenuDevices,JMSAStringTable.getString(571),'M',KeyEvent.VK_M,KeyEvent.CTRL_MASK,false,24),
			new JMSAMenuInfo(jMenuDevices,JMSAStringTable.getString(572),'I',KeyEvent.VK_P,KeyEvent.CTRL_MASK,false,25),
			// jMenuEventLogs
			new JMSAMenuInfo(jMenuEventLogs,JMSAStringTable.getString(573),'U',0,65535,false,27),
			new JMSAMenuInfo(jMenuEventLogs,JMSAStringTable.getString(574),'S',0,65535,false,28),
			new JMSAMenuInfo(jMenuEventLogs,JMSAStringTable.getString(575),'Y',0,65535,false,29),
			new JMSAMenuInfo(jMenuEventLogs,JMSAStringTable.getString(576),'A',0,65535,true,35),
			new JMSAMenuInfo(jMenuEventLogs,JMSAStringTable.getString(577),'P',0,65535,false,33),
			// jMenuHelp
			new JMSAMenuInfo(jMenuHelp,JMSAStringTable.getString(578),'V',0,65535,false,30),
			new JMSAMenuInfo(jMenuHelp,JMSAStringTable.getString(580),'A',0,65535,false,32),
		};

    	m_ActionListener = actionListener;
		
		// Top-level titles come from string-table entries 615 to 620, and each menu gets its own
		// Alt mnemonic.
		jMenuTools.setText(JMSAStringTable.getString(615));
        jMenuTools.setMnemonic('T');
        jMenuUsers.setText(JMSAStringTable.getString(616));
        jMenuUsers.setMnemonic('U');
        jMenuServers.setText(JMSAStringTable.getString(617));
        jMenuServers.setMnemonic('S');
        jMenuDevices.setText(JMSAStringTable.getString(618));
        jMenuDevices.setMnemonic('D');
        jMenuEventLogs.setText(JMSAStringTable.getString(619));
        jMenuEventLogs.setMnemonic('L');
        jMenuHelp.setText(JMSAStringTable.getString(620));
        jMenuHelp.setMnemonic('H');

		for(int i=0;i<menuInfo.length;i++)
		{
			JMenuItem menuItem;

			menuItem = new JMenuItem();
			// setMnemonic(char) maps lowercase letters to their key, so the 'v' on the first row
			// behaves as V.
			menuItem.setMnemonic(menuInfo[i].m_Mnemonic);
			menuItem.setText(menuInfo[i].m_Text);
			// A new intermediate listener per item carries that row's command id, so selecting the
			// Ctrl+C row calls MSAMenuActionPerformed with 1.
			menuItem.addActionListener(new JMSAMenuIntermediateListener(m_ActionListener,menuInfo[i].m_CmdId));
			if(menuInfo[i].m_AcceleratorVal > 0)
			{
        	    // The false argument makes the shortcut act on key press, not release; for
        	    // example, the row with VK_C and CTRL_MASK answers to Ctrl+C.
        	    menuItem.setAccelerator(KeyStroke.getKeyStroke(menuInfo[i].m_AcceleratorVal,menuInfo[i].m_AceleratorMask,false));
			}
        	menuInfo[i].m_Menu.add(menuItem);
      		// The separator is added right after its item, so it splits that item from the next
      		// row of the same menu, as after id 34 in Tools.
      		if(menuInfo[i].m_AddBreak == true)
        	{
        		menuInfo[i].m_Menu.addSeparator();
        	}
        
        	// Grey-out the Export/Import functions
        	if (menuInfo[i].m_CmdId == this.CMDID_TOOLS_EXPORT || menuInfo[i].m_CmdId == this.CMDID_TOOLS_IMPORT )
        	{
        	        // Import (8) and Export (9) are still added and wired, but a disabled item
        	        // fires no action, so their commands do not reach the listener from this bar.
        	        menuItem.setEnabled(false);
        	}
        	
		}

		// Menus appear left to right in the order they are added here, whatever the table order.
		add(jMenuTools);
        add(jMenuUsers);
        add(jMenuServers);
        add(jMenuDevices);
        add(jMenuEventLogs);
        add(jMenuHelp);
	}
}
