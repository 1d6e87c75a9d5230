/*
 * Adapts Swing's ActionListener to JMSAMenuActionListener. Each instance keeps one command id and
 * passes it, with the event, to the shared listener.
 */
package calypso;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JMSAMenuIntermediateListener implements ActionListener
{
	public JMSAMenuIntermediateListener(JMSAMenuActionListener actionListener, int cmdId)
	{
		m_ActionListener = actionListener;
		m_CmdId = cmdId;
	}

	JMSAMenuActionListener m_ActionListener;
	int m_CmdId;

	public void actionPerformed(ActionEvent event)
	{
		m_ActionListener.MSAMenuActionPerformed(m_CmdId,event);
	}
}
