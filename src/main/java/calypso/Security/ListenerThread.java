package calypso.Security;

import calypso.Configuration.NetworkParameters;
import calypso.JMSAConstants;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;

/**
 * Watches the keyboard and mouse input of the whole program while the master login is open.
 * When no input has come for the security timeout of NetworkParameters (milliseconds, read on
 * every check so a new value from Security Settings applies at once), the session ends and the
 * login is brought back through JMSAConstants.setLogin.
 */
public class ListenerThread extends Thread implements AWTEventListener
{
	/**
	 * Key, mouse, motion and wheel input all count as activity. Other AWT events do not reset the
	 * timer.
	 */
	private static final long INPUT_EVENTS = AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK
		| AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK;
	// How often the time since the last input is checked
	private static final long CHECK_INTERVAL = 1000;

	/**
	 * Guarded by the class lock of startListening and stopListening.
	 */
	private static ListenerThread m_Listener = null;

	private JMSASecurityManager m_SecurityManager;
	private NetworkParameters m_NetParams = new NetworkParameters();
	/**
	 * Written on the event thread and read by this thread, so it is volatile.
	 */
	private volatile long m_LastInput = System.currentTimeMillis();
	private volatile boolean m_Listening = true;

	private ListenerThread(JMSASecurityManager securityManager)
	{
		m_SecurityManager = securityManager;
		// A daemon, so a listener that is still sleeping cannot keep the JVM alive.
		setDaemon(true);
	}

	static synchronized void startListening(JMSASecurityManager securityManager)
	{
		// Any earlier listener is stopped first, so at most one is registered at a time.
		stopListening();
		m_Listener = new ListenerThread(securityManager);
		Toolkit.getDefaultToolkit().addAWTEventListener(m_Listener, INPUT_EVENTS);
		m_Listener.start();
	}

	/**
	 * Stops the running listener, if any; it ends within one check interval.
	 */
	public static synchronized void stopListening()
	{
		if (m_Listener != null)
		{
			// The thread is not interrupted. It sees this flag after its current sleep.
			m_Listener.m_Listening = false;
			Toolkit.getDefaultToolkit().removeAWTEventListener(m_Listener);
			m_Listener = null;
		}
	}

	public void eventDispatched(AWTEvent event)
	{
		m_LastInput = System.currentTimeMillis();
	}

	public void run()
	{
		while (m_Listening)
		{
			try
			{
				// The timeout is noticed up to one interval late, e.g. a 5-minute timeout ends the
				// session within 5 minutes and 1 second.
				sleep(CHECK_INTERVAL);
			}
			catch (InterruptedException e)
			{
			}
			// The flag is checked again so that a listener stopped during its sleep does not end a
			// newer session.
			if (m_Listening && System.currentTimeMillis() - m_LastInput >= m_NetParams.getSecTimeout())
			{
				// timeOut ends the session and stops this listener; it is false when a logout
				// came first.
				if (m_SecurityManager.timeOut())
				{
					JMSAConstants.setLogin();
				}
				// The thread ends after any timeout. A new login starts a new listener.
				return;
			}
		}
	}
}
