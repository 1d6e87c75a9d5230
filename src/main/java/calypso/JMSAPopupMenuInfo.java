/*
 * Holds one popup item's menu, label, mnemonic and command id, with no accelerator or separator
 * settings.
 */
package calypso;

import javax.swing.JPopupMenu;

class JMSAPopupMenuInfo
{
	public JMSAPopupMenuInfo(javax.swing.JPopupMenu menu, String text,char mnemonic, int cmdId)
	{
		m_Menu           = menu;
		m_Text           = text;
		m_Mnemonic       = mnemonic;
		m_CmdId          = cmdId;
	}

	public javax.swing.JPopupMenu m_Menu;
	public String m_Text;
	public char m_Mnemonic;
	public int m_CmdId;
}
