/*
 * Drives one real MainFrame through its master login, logout, security timeout, Tools > Password
 * and Security Settings, all from the test thread. The @BeforeClass start builds the frame and
 * waits for the login it asks for. Each test first puts that shared frame in the state it needs
 * with ensureLoggedIn or ensureLoggedOut, because JUnit fixes no order among these tests. Actions
 * reach the event thread through onEdt, which does not wait, so each menu, login or fillPassword
 * call is followed by a polling helper that gives up after about ten seconds. The static password
 * field carries the current master password from changePassword into every later login.
 */
package calypso.Security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import calypso.JMSADatabase;
import calypso.JMSADlgPassword;
import calypso.JMSAStringTable;
import calypso.LogEvents.JMSAMTLoginEvent;
import calypso.LogEvents.JMSAMTSystemEvents;
import calypso.MainFrame;
import calypso.Configuration.NetworkParameters;
import calypso.Network.Dialogs.JMSAEncryption;
import calypso.Network.NTC;
import calypso.Network.NetConstants;
import calypso.RuntimeFixture;
import calypso.Utilities.SplashScreen.JMSASplashRun;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J2: the master login guarding MainFrame, logout, the security timeout, Security Settings and
 * Tools > Password, driven through the frame's menu ids and the dialogs' own buttons.
 */
public class SecurityTest
{
	static JMSADatabase db;
	/**
	 * The one frame all tests share; whether someone is logged in carries over from one test to
	 * the next.
	 */
	static MainFrame frame;
	// The shipped Calypso.acn holds this password; the password test changes it.
	static String password = "calypso1";

	@BeforeClass
	public static void start() throws Exception
	{
		// The database starts once per JVM before the frame is built; db is then used only to
		// count logged login and password events.
		db = RuntimeFixture.startDatabase();
		frame = new MainFrame(new JMSASplashRun());
		frame.setVisible(true);
		// The window opening asks for the master login.
		waitFor(JMSAMasterLogin.class);
	}

	@AfterClass
	public static void stop() throws Exception
	{
		// ExitApplication would end the JVM: stop the frame's NTC and close its windows instead.
		java.lang.reflect.Field ntc = MainFrame.class.getDeclaredField("m_Ntc");
		ntc.setAccessible(true);
		((NTC) ntc.get(frame)).StopListening();
		ListenerThread.stopListening();
		// invokeAndWait makes stop return only after the owned windows and the frame are disposed
		// on the event thread.
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : frame.getOwnedWindows())
				w.dispose();
			frame.dispose();
		});
	}

	@Test
	public void nameAndPasswordRules()
	{
		// Names take 1 to 15 characters: "abcdefghijklmno" has 15 and passes, while one more
		// letter (16) or the empty string fails.
		assertFalse(JMSAValidateNamePassword.NameIsValid(""));
		assertTrue(JMSAValidateNamePassword.NameIsValid("a"));
		assertTrue(JMSAValidateNamePassword.NameIsValid("abcdefghijklmno"));
		assertFalse(JMSAValidateNamePassword.NameIsValid("abcdefghijklmnop"));
		assertFalse(JMSAValidateNamePassword.UserNameIsValid(""));
		assertTrue(JMSAValidateNamePassword.UserNameIsValid("abcdefghijklmno"));
		assertFalse(JMSAValidateNamePassword.UserNameIsValid("abcdefghijklmnop"));
		// UserNameIsadmin returns false for "admin" and "Admin" alike and true for "admin1".
		assertFalse(JMSAValidateNamePassword.UserNameIsadmin("admin"));
		assertFalse(JMSAValidateNamePassword.UserNameIsadmin("Admin"));
		assertTrue(JMSAValidateNamePassword.UserNameIsadmin("admin1"));
		assertTrue(JMSAValidateNamePassword.NewPasswordsAreSame("abc".toCharArray(), "abc".toCharArray()));
		assertFalse(JMSAValidateNamePassword.NewPasswordsAreSame("abc".toCharArray(), "abd".toCharArray()));
		assertFalse(JMSAValidateNamePassword.NewPasswordsAreSame("abc".toCharArray(), "abcd".toCharArray()));
		// A new password needs 6 to 15 characters and two equal entries: 5 and 16 characters fail,
		// and so do the 6-character "abcdef" and "abcdeg".
		assertFalse(JMSAValidateNamePassword.NewPasswordIsValid("abcde".toCharArray(), "abcde".toCharArray()));
		assertTrue(JMSAValidateNamePassword.NewPasswordIsValid("abcdef".toCharArray(), "abcdef".toCharArray()));
		assertTrue(JMSAValidateNamePassword.NewPasswordIsValid("abcdefghijklmno".toCharArray(), "abcdefghijklmno".toCharArray()));
		assertFalse(JMSAValidateNamePassword.NewPasswordIsValid("abcdefghijklmnop".toCharArray(), "abcdefghijklmnop".toCharArray()));
		assertFalse(JMSAValidateNamePassword.NewPasswordIsValid("abcdef".toCharArray(), "abcdeg".toCharArray()));
	}

	@Test
	public void loginLogoutAndTimeout() throws Exception
	{
		ensureLoggedOut();
		// Counts are taken before acting, so later checks compare against +1 whatever earlier
		// tests logged.
		int failed = new JMSAMTLoginEvent(db, NetConstants.MSANAME).getMSAFailedLogins().size();
		int sessions = new JMSAMTLoginEvent(db, NetConstants.MSANAME).getMSALogins().size();

		// A wrong password is refused with message 303, logged, and the login stays up.
		login("admin", "wrong!");
		closeMessage(JMSAStringTable.getString(303));
		// Gives the dialog time after the message box is disposed, so the visibility check sees
		// the state the refusal leaves.
		Thread.sleep(300);
		assertTrue(waitFor(JMSAMasterLogin.class).isVisible());
		assertEquals(failed + 1, new JMSAMTLoginEvent(db, NetConstants.MSANAME).getMSAFailedLogins().size());

		// The right one opens the window; Tools > Logout (10) asks again; the session is logged.
		login("admin", password);
		waitUntilLoginGone();
		menu(10);
		waitFor(JMSAMasterLogin.class);
		assertEquals(sessions + 1, new JMSAMTLoginEvent(db, NetConstants.MSANAME).getMSALogins().size());

		// With no input for the security timeout the login comes back.
		login("admin", password);
		waitUntilLoginGone();
		// 1500 ms without input is enough to bring the login back; the finally restores 960000 ms
		// (16 minutes), so a failure here cannot log later tests out.
		new NetworkParameters().setSecTimeout(1500);
		try
		{
			waitFor(JMSAMasterLogin.class);
		}
		finally
		{
			new NetworkParameters().setSecTimeout(960000L);
		}
	}

	@Test
	public void changePassword() throws Exception
	{
		ensureLoggedIn();
		int changes = new JMSAMTSystemEvents(db).getPassChanged().size();

		// A wrong old password is refused with message 265.
		menu(6);
		JMSADlgPassword dlg = waitFor(JMSADlgPassword.class);
		fillPassword(dlg, "notthisone", "secret12", "secret12");
		closeMessage(JMSAStringTable.getString(265));
		assertTrue(dlg.isVisible());

		fillPassword(dlg, password, "secret12", "secret12");
		waitUntilHidden(dlg);
		// Updated as soon as the dialog hides, before the assertions that follow, so later tests
		// log in with the password now stored even if one of those assertions fails.
		password = "secret12";
		// Calypso.acn, which MainFrame loads at start, now holds the new password.
		assertTrue(JMSASecurityManager.IsMasterPassword(Files.readAllBytes(Paths.get("Calypso.acn")), "secret12".toCharArray()));
		assertEquals(changes + 1, new JMSAMTSystemEvents(db).getPassChanged().size());

		// The next login refuses the old password and takes the new one.
		menu(10);
		// The old password is written out literally, because password already holds the new one.
		login("admin", "calypso1");
		closeMessage(JMSAStringTable.getString(303));
		login("admin", "secret12");
		waitUntilLoginGone();
	}

	@Test
	public void securitySettings() throws Exception
	{
		ensureLoggedIn();
		menu(38);
		JMSASecurityTimeOut dlg = waitFor(JMSASecurityTimeOut.class);
		// An empty timeout is not taken.
		long timeout = new NetworkParameters().getSecTimeout();
		// The blank field and the click run in one event-thread task; the sleep gives that task
		// time to run before the dialog and the stored timeout are checked.
		onEdt(() -> { dlg.jtxtTimeOut.setText(""); dlg.jbntCommit.doClick(); });
		Thread.sleep(300);
		assertTrue(dlg.isVisible());
		assertEquals(timeout, new NetworkParameters().getSecTimeout());

		// One minute is stored in Network.props; a changed encryption switch opens Set Network
		// Encryption.
		boolean encrypt = new NetworkParameters().getEncryptValue();
		// Flipping the checkbox from its stored value makes sure the encryption setting changes,
		// which opens Set Network Encryption; "1" minute is stored as 1 × 60 × 1000 = 60000 ms.
		onEdt(() -> { dlg.jtxtTimeOut.setText("1"); dlg.jcbEncryption.setSelected(!encrypt); dlg.jbntCommit.doClick(); });
		JMSAEncryption enc = waitFor(JMSAEncryption.class);
		assertFalse(dlg.isVisible());
		assertEquals(60000L, new NetworkParameters().getSecTimeout());
		assertTrue(new String(Files.readAllBytes(Paths.get("Network.props"))).contains("Network.SecTimeout=60000"));
		// The encryption dialog is hidden without committing, and the earlier timeout is put back
		// for the other tests.
		onEdt(() -> enc.setVisible(false));
		new NetworkParameters().setSecTimeout(timeout);
	}

	// ---- helpers ----

	static JMSAMasterLogin visibleLogin()
	{
		// Looks once without waiting and returns null when no login window is showing.
		for (Window w : Window.getWindows())
			if (w instanceof JMSAMasterLogin && w.isVisible())
				return (JMSAMasterLogin) w;
		return null;
	}

	static void ensureLoggedOut() throws Exception
	{
		// Menu id 10 is Tools > Logout.
		if (visibleLogin() == null)
			menu(10);
		waitFor(JMSAMasterLogin.class);
	}

	static void ensureLoggedIn() throws Exception
	{
		// Logs in only when the login is showing; otherwise the frame is already logged in.
		if (visibleLogin() != null)
		{
			login("admin", password);
			waitUntilLoginGone();
		}
	}

	static void menu(int id)
	{
		// Posts the menu action without waiting; the ids used here are 6 for Password, 10 for
		// Logout and 38 for Security Settings.
		onEdt(() -> frame.MSAMenuActionPerformed(id, null));
	}

	static void login(String user, String pw) throws Exception
	{
		// Waits for the login first; both fields are set and the button clicked in one
		// event-thread task, so the click sees both values.
		JMSAMasterLogin dlg = waitFor(JMSAMasterLogin.class);
		onEdt(() -> {
			dlg.jtxtUserName.setText(user);
			dlg.jpwdPassword.setText(pw);
			dlg.jbntLogin.doClick();
		});
	}

	static void fillPassword(JDialog dlg, String old, String new1, String new2)
	{
		onEdt(() -> {
			// Relies on the dialog's three password fields appearing in the order old, new,
			// confirm in the depth-first search; the button is matched by the text of string 40.
			List<JPasswordField> f = components(dlg, JPasswordField.class);
			f.get(0).setText(old);
			f.get(1).setText(new1);
			f.get(2).setText(new2);
			for (AbstractButton b : components(dlg, AbstractButton.class))
				if (b.getText().equals(JMSAStringTable.getString(40)))
					b.doClick();
		});
	}

	static void closeMessage(String text) throws Exception
	{
		// Polls up to 100 × 100 ms = 10 s for a visible window whose option pane shows exactly
		// this text, and disposes that whole window rather than pressing a button.
		for (int i = 0; i < 100; i++)
		{
			for (Window w : Window.getWindows())
				for (JOptionPane p : components(w, JOptionPane.class))
					if (w.isVisible() && text.equals(p.getMessage()))
					{
						onEdt(() -> w.dispose());
						return;
					}
			Thread.sleep(100);
		}
		throw new AssertionError("no message " + text);
	}

	/**
	 * Polls for up to ten seconds and returns the first visible window of that type; it fails with
	 * AssertionError instead of returning null.
	 */
	static <T extends Window> T waitFor(Class<T> type) throws Exception
	{
		for (int i = 0; i < 100; i++)
		{
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isVisible())
					return type.cast(w);
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	static void waitUntilLoginGone() throws Exception
	{
		// Waits up to ten seconds, then fails if a login window is still visible.
		for (int i = 0; i < 100 && visibleLogin() != null; i++)
			Thread.sleep(100);
		assertTrue(visibleLogin() == null);
	}

	static void waitUntilHidden(Window w) throws Exception
	{
		for (int i = 0; i < 100 && w.isVisible(); i++)
			Thread.sleep(100);
		assertFalse(w.isVisible());
	}

	/**
	 * Depth-first, adding a parent before the components inside it, so the result keeps the order
	 * in which the components were added.
	 */
	static <T> List<T> components(Container c, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(components((Container) child, type));
		}
		return found;
	}

	static void onEdt(Runnable r)
	{
		// invokeLater returns at once, and an exception thrown by r surfaces on the event thread,
		// not in the test; callers must wait for the effect they expect.
		SwingUtilities.invokeLater(r);
	}
}
