/*
 * Bridges Swing's ActionListener to JMSAPopupMenuActionListener, adding the stored command id so
 * one shared handler can tell popup items apart.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JMSAPopupMenuIntermediateListener implements ActionListener
{
	public JMSAPopupMenuIntermediateListener(JMSAPopupMenuActionListener actionListener, int cmdId)
	{
		m_ActionListener = actionListener;
		m_CmdId = cmdId;
	}

	JMSAPopupMenuActionListener m_ActionListener;
	int m_CmdId;

	public void actionPerformed(ActionEvent event)
	{
		m_ActionListener.MSAPopupMenuActionPerformed(m_CmdId,event);
	}
}
