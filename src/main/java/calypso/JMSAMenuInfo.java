/*
 * Holds one main-menu row for JMSAMenu's constructor loop: owning menu, label, mnemonic,
 * accelerator key and mask, separator flag and command id. An accelerator value of 0 means no
 * shortcut.
 */
package calypso;

import javax.swing.JMenu;

class JMSAMenuInfo
{
	public JMSAMenuInfo(javax.swing.JMenu menu, String text,char mnemonic, int acceleratorVal, int acceleratorMask, boolean addBreak, int cmdId)
	{
		m_Menu           = menu;
		m_Text           = text;
		m_Mnemonic       = mnemonic;
		m_AcceleratorVal = acceleratorVal;
		m_AceleratorMask = acceleratorMask;
		m_AddBreak       = addBreak;
		m_CmdId          = cmdId;
	}

	public javax.swing.JMenu m_Menu;
	public String m_Text;
	public char m_Mnemonic;
	public int m_AcceleratorVal;
	public int m_AceleratorMask;
	public boolean m_AddBreak;
	public int m_CmdId;
}
