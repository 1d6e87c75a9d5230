package calypso.Security;

import calypso.JMSAConstants;
import calypso.LogEvents.Events.SaveToEventLog;
import calypso.LogEvents.LogBytes;
import calypso.LogEvents.LogConstants;
import calypso.MainFrame;
import calypso.Network.NetConstants;
import calypso.Security.Encryption.JMSACipher;
import calypso.Security.Encryption.JMSAEncrypt;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.SwingUtilities;

/**
 * Keeps the master login state of the main window. Nobody is logged in until the master login
 * dialog accepts admin and the master password; logins, failed logins and logouts are written to
 * the event log as the MSA events, under the MSA name and EID.
 */
public class JMSASecurityManager
{
	MainFrame m_Frame;
	boolean m_LoggedIn = false;

	public JMSASecurityManager(MainFrame frame)
	{
		m_Frame = frame;
	}

	/**
	 * The master password is kept in Calypso.acn as the bytes of the password (each char cut to 8
	 * bits by JMSAEncrypt) encrypted with the triple DES cipher and PKCS5 padding.
	 */
	public static byte[] EncryptPassword(char[] password)
	{
		JMSACipher cipher = new JMSACipher(JMSACipher.TRIPLE_DES, JMSACipher.PKCS5_PADDING);
		// Each call makes a new cipher from the same settings.
		return new JMSAEncrypt(password).Encrypt(cipher.getEncryptCipher());
	}

	/**
	 * True when password is the master password that MainFrame loaded from Calypso.acn. A missing
	 * master password matches nothing.
	 */
	public static boolean IsMasterPassword(byte[] masterPassword, char[] password)
	{
		// This compares encrypted forms, so it holds only while EncryptPassword gives the same
		// bytes for the same password.
		return masterPassword != null && Arrays.equals(EncryptPassword(password), masterPassword);
	}

	/**
	 * Called when the window opens or is restored: asks for the master login when nobody is
	 * logged in and no login dialog is up yet.
	 */
	public void WindowDeIconised()
	{
		// This keeps a restore while the login is up from opening a second login dialog.
		if (!isLoggedIn() && !isLoginShowing())
		{
			m_Frame.setLogin();
		}
	}

	/**
	 * Ends the session and asks for the login again. ExitApplication calls this too; its
	 * hsqldbShutdown disables the frame in the same event, so the deferred request below finds a
	 * disabled frame and asks nothing during the shutdown.
	 */
	public void logout()
	{
		// A logout with no session writes no logout event, so repeated logouts log it once.
		endSession();
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				if (m_Frame.isEnabled())
				{
					WindowDeIconised();
				}
			}
		});
	}

	/**
	 * Checks a login entered in the master login dialog. The right one starts the session and the
	 * inactivity listener; a wrong one is logged as a failed login.
	 */
	synchronized boolean login(String userName, char[] password)
	{
		// The user name ignores case, while the password must match exactly.
		if (JMSAConstants.ADMIN_USER.equalsIgnoreCase(userName)
			&& IsMasterPassword(m_Frame.getMasterPassword(), password))
		{
			m_LoggedIn = true;
			saveEvent(new LogBytes().loginMSABytes(NetConstants.MSANAME, NetConstants.MSAEID,
				LogConstants.m_StringTable[LogConstants.MSA_ADMIN]));
			// This replaces any listener still running, so only one inactivity listener exists.
			ListenerThread.startListening(this);
			return true;
		}
		// Every wrong try is logged, including a wrong user name.
		saveEvent(new LogBytes().loginFailMSABytes(NetConstants.MSANAME, NetConstants.MSAEID,
			LogConstants.m_StringTable[LogConstants.MSA_ADMIN]));
		return false;
	}

	/**
	 * Ends the session after the security timeout. Returns false when the session had already
	 * ended, so the caller does not ask for a second login.
	 */
	synchronized boolean timeOut()
	{
		if (!m_LoggedIn)
		{
			return false;
		}
		endSession();
		return true;
	}

	synchronized boolean isLoggedIn()
	{
		return m_LoggedIn;
	}

	private synchronized void endSession()
	{
		// The listener is stopped even when nobody is logged in, so no stale listener can time out
		// later.
		ListenerThread.stopListening();
		if (m_LoggedIn)
		{
			m_LoggedIn = false;
			saveEvent(new LogBytes().logoutMSABytes(NetConstants.MSANAME, NetConstants.MSAEID,
				LogConstants.m_StringTable[LogConstants.MSA_ADMIN]));
		}
	}

	private boolean isLoginShowing()
	{
		Window[] windows = m_Frame.getOwnedWindows();
		for (int i = 0; i < windows.length; i++)
		{
			if (windows[i] instanceof JMSAMasterLogin && windows[i].isVisible())
			{
				return true;
			}
		}
		return false;
	}

	private void saveEvent(byte[] bytes)
	{
		// Every login, failed login and logout goes through here to the event log.
		new SaveToEventLog(bytes).Save_To_Event_Log(true);
	}
}
