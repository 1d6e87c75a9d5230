package calypso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import calypso.Configuration.LogFileParameters;
import calypso.LogEvents.LogBytes;
import calypso.LogEvents.LogConstants;
import calypso.LogEvents.LogFactory;
import calypso.LogEvents.Events.JMSAEvent;
import calypso.LogEvents.Events.JMSALogEventManager;
import calypso.LogEvents.Events.SaveToEventLog;
import calypso.Utilities.SplashScreen.JMSASplashRun;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J16: Event Logs > User, Server, System, All and Log Properties, listing events written by the
 * program's own logging code (JMSAUser, SaveToEventLog, and the JMSAEventHandler path for device
 * packets).
 */
public class EventLogDialogsTest
{
	/**
	 * Shared by all tests. Started once before any of them.
	 */
	static JMSADatabase db;
	// Names unique to this run, so events left in event.log by earlier runs do not count.
	static String tag = Long.toString(System.currentTimeMillis() % 100000, 36);

	@BeforeClass
	public static void start() throws Exception
	{
		// Every test writes to and reads from this database and the event.log in the working
		// folder.
		db = RuntimeFixture.startDatabase();
	}

	@Test
	public void userDialogListsLoginTimes() throws Exception
	{
		String name = "lu" + tag;
		// This also writes a user-added event, which this test does not check.
		newUser(name);
		// A login and a logout by the user at one user station, as the station reports them.
		deviceEvent(login(LogConstants.TYPE_LOGIN_USER, name));
		// Both records carry station name "st" + tag, which column 3 is expected to show.
		deviceEvent(login(LogConstants.TYPE_LOGOUT_BY_USER, name));

		JMSADlgEventLogUser dlg = new JMSADlgEventLogUser(null, db, false);
		onEdt(() -> {
			dlg.jlstEventTypes.setSelectedIndex(1);
			dlg.jcbUsers.setSelectedItem(name);
		});
		// No message box means the query was accepted.
		assertNull(click(dlg.jbntupdateTableView));
		// One session row: login date, logout date, user, station name, ...
		assertEquals(1, dlg.jtbtEvents1.getRowCount());
		assertEquals(name, dlg.jtbtEvents1.getValueAt(0, 2));
		assertEquals("st" + tag, dlg.jtbtEvents1.getValueAt(0, 3));
	}

	@Test
	public void serverDialogListsFailedSwitches() throws Exception
	{
		String server = "sv" + tag;
		// The id comes from the clock, so reruns use a different server.
		JMSAServer s = new JMSAServer(db, "" + (System.currentTimeMillis() % 1000000));
		s.setName(server);
		assertTrue(s.add());
		// A 118-byte device packet, zero-filled. The type byte is at 20, the server name at 29,
		// the user name at 67 and the result at 97.
		byte[] p = new byte[118];
		p[20] = LogConstants.TYPE_USER_NORMAL;
		put(p, 29, server);
		put(p, 67, "u" + tag);
		// Result byte 0xE1: Fail in Private.
		p[97] = (byte)0xE1;
		deviceEvent(p);

		JMSADlgEventLogServer dlg = new JMSADlgEventLogServer(null, db, false);
		onEdt(() -> {
			dlg.jlstEventTypes.setSelectedIndex(1);
			dlg.jcbServers.setSelectedItem(server);
		});
		assertNull(click(dlg.jbntupdateTableView));
		assertEquals(1, dlg.jtbtEvents1.getRowCount());
		assertEquals(server, dlg.jtbtEvents1.getValueAt(0, 3));
		assertEquals("u" + tag, dlg.jtbtEvents1.getValueAt(0, 5));
		// The result shown is the text for result byte 0xE1.
		assertEquals(LogConstants.m_SwitchResults[1], dlg.jtbtEvents1.getValueAt(0, 6));
	}

	@Test
	public void systemDialogListsUserChangesAndMerges() throws Exception
	{
		String name = "a" + tag, renamed = "b" + tag;
		JMSAUser user = new JMSAUser(db, newUser(name));
		user.deserialize();
		user.setName(renamed);
		assertTrue(user.serialize());
		assertTrue(new JMSAUser(db, user.getUserByName(renamed)).remove());
		// The merge is logged directly, as it has no dialog in this test.
		new SaveToEventLog(new LogBytes().UserDBMergeBytes()).Save_To_Event_Log(true);

		JMSADlgEventLogSystem dlg = new JMSADlgEventLogSystem(null, db, false);
		// User added (list entry 6) shows the name as the new name (column 3), user modified (7)
		// old and new name, user deleted (8) the name as the old name (column 2).
		assertTrue(listed(dlg, 6, 3, name));
		assertTrue(listed(dlg, 7, 2, name) && listed(dlg, 7, 3, renamed));
		assertTrue(listed(dlg, 8, 2, renamed));
		// User database merge (12): message and time only.
		assertTrue(listed(dlg, 12, 0, LogConstants.m_StringTable[74]));
	}

	@Test
	public void systemDialogListsMasterPasswordChangeForToday() throws Exception
	{
		// Tools > Password on the main frame, which holds the master password of Calypso.acn.
		JMSADlgPassword pwd = new JMSADlgPassword(new MainFrame(new JMSASplashRun()), db, false);
		onEdt(() -> {
			// The old password must be the master password the frame loaded, or no change is
			// logged.
			pwd.jpwdPasswordOld.setText("calypso1");
			pwd.jpwdPasswordNew1.setText("secret" + tag);
			pwd.jpwdPasswordNew2.setText("secret" + tag);
		});
		assertNull(click(pwd.jbntOK));
		// Password changed (list entry 13), between today's 00:00:00 and 23:59:59: the name.
		assertTrue(listed(new JMSADlgEventLogSystem(null, db, false), 13, 2, JMSAConstants.ADMIN_USER));
	}

	@Test
	public void startDateAfterEndDateShows699AndListsNothing() throws Exception
	{
		JMSADlgEventLogSystem dlg = new JMSADlgEventLogSystem(null, db, false);
		// The event is written after the dialog is made, and the dialog still lists it, so the log
		// is read when Update is clicked.
		new SaveToEventLog(new LogBytes().SysDBMergeBytes()).Save_To_Event_Log(true);
		assertTrue(listed(dlg, 11, 0, LogConstants.m_StringTable[75]));
		Calendar from = Calendar.getInstance();
		from.add(Calendar.DATE, 1);
		// From tomorrow onward, the start date is past the end date.
		onEdt(() -> dlg.jtfDateFrom.setText(JMSAConstants.DATE_FORMAT.format(from.getTime())));
		assertEquals(JMSAStringTable.getString(699), click(dlg.jbntupdateTableView));
		// After message 699 no table is placed in the view.
		assertNull(dlg.jspEvents1.getViewport().getView());
		// A date not in the log's format is refused with 701.
		onEdt(() -> dlg.jtfDateFrom.setText("yesterday"));
		assertEquals(JMSAStringTable.getString(701), click(dlg.jbntupdateTableView));
	}

	@Test
	public void eventAfterEndDateNotListedBeforeOneInRange() throws Exception
	{
		// An event.log written across a clock set back a day: tomorrow's line, then today's.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		String later = "f" + tag, inRange = "g" + tag;
		// Lines are appended straight to event.log so their order is fixed: the later date comes
		// first.
		try (FileWriter log = new FileWriter("event.log", true))
		{
			log.write("\",New user created," + JMSAConstants.DATE_FORMAT.format(tomorrow.getTime()) + ",0,," + later + ",1,st,\n");
			log.write("\",New user created," + JMSAConstants.DATE_FORMAT.format(new Date()) + ",0,," + inRange + ",1,st,\n");
		}
		JMSADlgEventLogSystem dlg = new JMSADlgEventLogSystem(null, db, false);
		assertTrue(listed(dlg, 6, 3, inRange));
		// Tomorrow's line is past the end date, yet the in-range line after it is still listed.
		assertFalse(column(dlg.jtbtEvents1, 3).contains("\n" + later + "\n"));
	}

	@Test
	public void allDialogListsUserAdded() throws Exception
	{
		String name = "c" + tag;
		newUser(name);
		JMSADlgEventLogAll dlg = new JMSADlgEventLogAll(null, db, false);
		onEdt(() -> dlg.jlstEventTypes.setSelectedIndex(12));
		assertNull(click(dlg.jbntupdateTableView));
		// The All dialog puts the whole event text in column 0, so spaces around the name match it
		// as a word.
		assertTrue(column(dlg.jtbtEvents1, 0).contains(" " + name + " "));
	}

	@Test
	public void logPropertiesSavedAndClearLogKeepsLogging() throws Exception
	{
		JMSADlgEventLogProperties dlg = new JMSADlgEventLogProperties(null, db, false);
		onEdt(() -> {
			dlg.jcsfMaxLogSize.setText("500");
			dlg.jcsfMaxEvents.setText("900");
			dlg.jcsfDuration.setText("3");
		});
		assertNull(click(dlg.jbntCommit));
		LogFileParameters saved = new LogFileParameters();
		assertEquals(500, saved.getLogFileSize());
		assertEquals(900, saved.getmaxRecords());
		// The duration is stored in milliseconds: 3 weeks is 3 × 7 × 24 × 3600 × 1000 =
		// 1,814,400,000 ms.
		assertEquals(3L * 7 * 24 * 3600 * 1000, saved.getLogFileAge());
		// Out of range: message 703, and the record limit is not saved.
		onEdt(() -> dlg.jcsfMaxEvents.setText("0"));
		assertEquals(JMSAStringTable.getString(703), click(dlg.jbntCommit));
		assertEquals(900, new LogFileParameters().getmaxRecords());

		// Clear Log (answered Yes) empties the log; events logged afterwards are still listed.
		String before = "d" + tag, after = "e" + tag;
		newUser(before);
		// Message 238 is the question answered Yes by click.
		assertEquals(JMSAStringTable.getString(238), click(new JMSADlgEventLogProperties(null, db, false).jbntClearLog));
		newUser(after);
		JMSADlgEventLogSystem system = new JMSADlgEventLogSystem(null, db, false);
		assertTrue(listed(system, 6, 3, after));
		// A single row shows that the user added before Clear Log is gone.
		assertEquals(1, system.jtbtEvents1.getRowCount());
	}

	// ---------------------------------------------------------------------------------------

	static int newUser(String name) throws Exception
	{
		JMSAUser user = new JMSAUser(db);
		user.setName(name);
		user.setPassword("secret" + tag);
		assertTrue(user.serialize());
		// Returns the id the database gave the new user.
		return user.getUserByName(name);
	}

	/** A user station login event: the layout of LogBytes' login records with another type. */
	static byte[] login(byte type, String user)
	{
		// The EID is fixed here. Only the name, type and station name matter to the user dialog.
		byte[] p = new LogBytes().loginMSABytes(user, 0x0203040506070809L, "st" + tag);
		// Byte 20 holds the event type.
		p[20] = type;
		return p;
	}

	static void put(byte[] p, int at, String text) throws Exception
	{
		byte[] b = text.getBytes(LogConstants.ENCODING);
		// No terminator is written. The zero-filled packet ends the text, which must fit before
		// the next field, e.g. 38 bytes from 29 to 67.
		System.arraycopy(b, 0, p, at, b.length);
	}

	/** Logs a device packet the way JMSAEventHandler does. */
	static void deviceEvent(byte[] packet) throws Exception
	{
		// Same log name and file as the device event path, so the dialogs read it together with
		// the other events.
		LogFactory.getLogFile("EVENT_LOG", "event.log").log(new JMSALogEventManager(new JMSAEvent(null, packet), db).storeEvent());
	}

	/** Retrieves list entry type of the system dialog; true if a row holds text in column col. */
	static boolean listed(JMSADlgEventLogSystem dlg, int type, int col, String text) throws Exception
	{
		onEdt(() -> dlg.jlstEventTypes.setSelectedIndex(type));
		String message = click(dlg.jbntupdateTableView);
		// Each cell sits between newlines, so "ab" does not match a cell "xab".
		return message == null && column(dlg.jtbtEvents1, col).contains("\n" + text + "\n");
	}

	static String column(JTable table, int col)
	{
		StringBuilder b = new StringBuilder("\n");
		for (int r = 0; r < table.getRowCount(); r++)
			b.append(table.getValueAt(r, col)).append('\n');
		return b.toString();
	}

	static void onEdt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Clicks the button on the event thread; returns the message of an option pane it opened
	 * (answering it with its first option: OK or Yes), or null when none opened.
	 */
	static String click(AbstractButton button) throws Exception
	{
		AtomicBoolean done = new AtomicBoolean();
		SwingUtilities.invokeLater(() -> {
			button.doClick();
			done.set(true);
		});
		// The test gives up after 200 checks of 50 ms, about 10 seconds.
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
			{
				// Only showing windows count, so panes left hidden by earlier clicks are skipped.
				JOptionPane pane = w.isShowing() ? pane(w) : null;
				if (pane != null)
				{
					String message = String.valueOf(pane.getMessage());
					Thread.sleep(500); // until the box is fully shown: an answer given before is reset
					// Value 0 is the index of the first option: OK, or Yes in a Yes/No box.
					onEdt(() -> pane.setValue(Integer.valueOf(0)));
					// Waits up to 5 seconds for the click handler to finish after the answer.
					for (int j = 0; j < 100 && !done.get(); j++)
						Thread.sleep(50);
					return message;
				}
			}
			// Checked after the window scan, so a box opened just before the handler finished is
			// still answered.
			if (done.get())
				return null;
			Thread.sleep(50);
		}
		throw new AssertionError("click did not finish");
	}

	static JOptionPane pane(Component c)
	{
		// Searches depth first through all nested containers of the window.
		if (c instanceof JOptionPane)
			return (JOptionPane)c;
		if (c instanceof Container)
			for (Component child : ((Container)c).getComponents())
			{
				JOptionPane p = pane(child);
				if (p != null)
					return p;
			}
		return null;
	}
}
