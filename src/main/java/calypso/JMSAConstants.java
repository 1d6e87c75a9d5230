/*
 * Holds application-wide constants such as device type and variant codes, file names, display
 * labels and UI length limits, plus static flags that tell the main window which tree sections to
 * refresh. The constructor stores the main frame in a static field that every refresh setter,
 * doExternal method and setLogin dereferences, so an instance must be built before any of them
 * run. The set methods call the frame directly on the caller's thread, while the doExternal
 * methods and setLogin hand the call to the Swing event thread and block until it finishes. The
 * refresh and commissioning accessors are synchronized on the class; the standalone, encryption
 * and debug switches are not.
 */
package calypso;

import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.swing.SwingUtilities;

/**
 * <p>Title: JMSA</p>
 *
 * <p>Description: Holds constants, functions to access them</p>
 *
 */

public class JMSAConstants
{
	/**
	 * Null until a JMSAConstants instance is constructed; calling a refresh setter before that
	 * throws NullPointerException.
	 */
	private static InterfaceMainFrame MainFrame = null;
	/**
	 * Each flag holds the last value passed to its setter or doExternal method; the frame is
	 * updated whether that value is true or false.
	 */
	private static boolean refreshUsers = false;
	private static boolean refreshUserGroups = false;
	private static boolean refreshDevices = false;
	private static boolean refreshServerGroups = false;
	private static boolean refreshLoggedUsers = false;
	private static boolean doCommissioning = false;
	private static boolean refreshERMDevices = false;
	private static boolean refreshAMSDevices = false;
	private static boolean refreshAUPDevices = false;
	private static boolean refreshServerDevices = false;

	/**
	 * Plain static switches with no synchronization and no effect on the frame when set.
	 */
	private static boolean IsStandalone = false;
	private static boolean Encrypt_On = false;
	private static boolean Debug_On = false;

	// Server types
	public static final int TYPEALL = 0;
	/**
	 * Server family codes; CALYPSO_DEVICE and BLACKBOX_DEVICE below reuse 1 and 2, so a bare int
	 * cannot show which group it came from.
	 */
	public static final int TYPEAMS = 1;
	public static final int TYPEAUP = 2;
	public static final int TYPEERM = 3;
	public static final int TYPECIP = 4;
	/**
	 * From PS/2 single through SUN quad these codes equal the matching CIP_VARIANT_*_PORT value
	 * plus 9, e.g. USB dual 7 + 9 = 16, but the USB and serial quad codes are 23 and 24 while 20
	 * to 22 hold the AMS types; all codes from TYPEALL to AUPTYPE_2PORT_WSKEW stay distinct.
	 */
	public static final int CIPTYPE_PS2_SINGLE_PORT = 10;
	public static final int CIPTYPE_SUN_SINGLE_PORT = 11;
	public static final int CIPTYPE_USB_SINGLE_PORT = 12;
	public static final int CIPTYPE_SERIAL_SINGLE_PORT = 13;
	public static final int CIPTYPE_PS2_DUAL_PORT = 14;
	public static final int CIPTYPE_SUN_DUAL_PORT = 15;
	public static final int CIPTYPE_USB_DUAL_PORT = 16;
	public static final int CIPTYPE_SERIAL_DUAL_PORT = 17;
	public static final int CIPTYPE_PS2_QUAD_PORT = 18;
	public static final int CIPTYPE_SUN_QUAD_PORT = 19;
	public static final int CIPTYPE_USB_QUAD_PORT = 23;
	public static final int CIPTYPE_SERIAL_QUAD_PORT = 24;
	public static final int AMSTYPE_16x64 = 20;
	public static final int AMSTYPE_8x32 = 21;
	public static final int AMSTYPE_4x16 = 22;
	public static final int AUPTYPE_4PORT = 40;
	public static final int AUPTYPE_1PORT = 41;
	public static final int AUPTYPE_2PORT = 42;
	public static final int AUPTYPE_2PORT_WSKEW = 43;


	public static final int CALYPSO_DEVICE = 1;
	public static final int BLACKBOX_DEVICE = 2;

	/**
	 * Device class codes step by ten from 10 to 80.
	 */
	public static final int DEVICE_CIP = 10;
	public static final int DEVICE_AMS = 20;
	public static final int DEVICE_ERM = 30;
	public static final int DEVICE_AUP = 40;
	public static final int DEVICE_RCM = 50;
	public static final int DEVICE_LOG = 60;
	public static final int DEVICE_MSA = 70;
	public static final int DEVICE_RIP = 80;

	public static final int FTP_SOCKET_TIMEOUT = 20000;

	// Names
	public static String fileSep = System.getProperty("file.separator");

	/**
	 * Bare file names with no directory part.
	 */
	public static final String CALYPSOACN = "Calypso.acn";
	public static final String EVENT_LOG = "event.log";
	public static final String UDP_LOG = "udp.log";
	public static final String CALYPSOKEY  = "Calypso.keystore";
	public static final String LOGPROPS = "Logfile.props";
	public static final String UIPROPS = "UI.props";
	public static final String NETWORKPROPS = "Network.props";

	/**
	 * Extensions are stored without a leading dot.
	 */
	public static final String SUEXTENSION  = "avt";
	public static final String BBSUEXTENSION  = "bbx";

	/**
	 * Access levels rise from 0 for none to 2 for full.
	 */
	public static final int NO_ACCESS = 0;
	public static final int READ_ONLY = 1;
	public static final int FULL_ACCESS = 2;

	// Timeout for calypso server check
    public static final int CHECK_TIMEOUT=3600000;

	public static final int VALID_ASCII_DEC=48;

	// For UI
	public static final int PASSWORD_LEN_MAX=15;
	/**
	 * CheckPasswords in this package enforces PASSWORD_LEN_MAX, but its own lower bound is one
	 * character rather than this value.
	 */
	public static final int PASSWORD_LEN_MIN=6;
	public static final int USERNAME_LEN_MAX=15;
	public static final int USERNAME_LEN_MIN=1;

	public static final int NAME_LEN_MAX=15;
	public static final int NAME_LEN_MIN=1;
	public static final String ADMIN_USER = "admin";

	//For description of everything else than user or group names
	public static final int DESCRIPTION_LEN_MAX=80;
	public static final int SERVER_LOCATION_LEN_MAX=80;
	public static final int SERVER_COMMENTS_LEN_MAX=500;

	public static final int USER_MAX_NUM =128;
	public static final int USERGROUP_MAX_NUM =64;
	public static final int SERVERS_MAX_NUM =1024;
	public static final int SERVER_GROUP_MAX_NUM =64;

	public static final int UDP_DELAY = 9000;
	public static final int UDP_MAX_USER_PACKETS = 10;

	/**
	 * Family variants number 1 to 11 across CIP, AMS and AUP; the per-port CIP variants below
	 * reuse 1 to 12, so CIP_VARIANT_PS2 and CIP_VARIANT_PS2_SINGLE_PORT are both 1 and
	 * AUP_VARIANT_2PORT equals CIP_VARIANT_SUN_QUAD_PORT at 10.
	 */
	public static final int CIP_VARIANT_PS2 = 1;
	public static final int CIP_VARIANT_SUN = 2;
	public static final int CIP_VARIANT_USB = 3;
	public static final int CIP_VARIANT_SERIAL = 4;
	public static final int AMS_VARIANT_8x32 = 5;
	public static final int AMS_VARIANT_16x64 = 6;
	public static final int AMS_VARIANT_4x16 = 7;
	public static final int AUP_VARIANT_4PORT = 8;
	public static final int AUP_VARIANT_1PORT = 9;
	public static final int AUP_VARIANT_2PORT = 10;
	public static final int AUP_VARIANT_2PORT_WSKEW = 11;

	/**
	 * The _TEXT string is the display label and _NAME the short name; they match for every CIP
	 * variant except PS/2, where they differ by one character.
	 */
	public static final String CIP_VARIANT_PS2_TEXT = "SAM-PS/2";
	public static final String CIP_VARIANT_SUN_TEXT = "SAM-MD8";
	public static final String CIP_VARIANT_USB_TEXT = "SAM-USB";
	public static final String CIP_VARIANT_SERIAL_TEXT = "SAM-232";
	public static final String CIP_VARIANT_PS2_NAME = "SAM-PS2";
	public static final String CIP_VARIANT_SUN_NAME = "SAM-MD8";
	public static final String CIP_VARIANT_USB_NAME = "SAM-USB";
	public static final String CIP_VARIANT_SERIAL_NAME = "SAM-232";

	/**
	 * Numbered in blocks of four, single then dual then quad, each block ordered PS/2, SUN, USB,
	 * serial, so value = 4 × block + family, e.g. USB dual = 4 × 1 + 3 = 7.
	 */
	public static final int CIP_VARIANT_PS2_SINGLE_PORT = 1;
	public static final int CIP_VARIANT_SUN_SINGLE_PORT = 2;
	public static final int CIP_VARIANT_USB_SINGLE_PORT = 3;
	public static final int CIP_VARIANT_SERIAL_SINGLE_PORT = 4;
	public static final int CIP_VARIANT_PS2_DUAL_PORT = 5;
	public static final int CIP_VARIANT_SUN_DUAL_PORT = 6;
	public static final int CIP_VARIANT_USB_DUAL_PORT = 7;
	public static final int CIP_VARIANT_SERIAL_DUAL_PORT = 8;
	public static final int CIP_VARIANT_PS2_QUAD_PORT = 9;
	public static final int CIP_VARIANT_SUN_QUAD_PORT = 10;
	public static final int CIP_VARIANT_USB_QUAD_PORT = 11;
	public static final int CIP_VARIANT_SERIAL_QUAD_PORT = 12;

	/**
	 * Each label pairs by name with the CIP_VARIANT_*_PORT value of the same prefix.
	 */
	public static final String CIP_VARIANT_PS2_SINGLE_PORT_TEXT = "PS/2 Single Port";
	public static final String CIP_VARIANT_SUN_SINGLE_PORT_TEXT = "MD8 Single Port";
	public static final String CIP_VARIANT_USB_SINGLE_PORT_TEXT = "USB Single Port";
	public static final String CIP_VARIANT_SERIAL_SINGLE_PORT_TEXT = "SERIAL Single Port";
	public static final String CIP_VARIANT_PS2_DUAL_PORT_TEXT = "PS/2 Dual Port";
	public static final String CIP_VARIANT_SUN_DUAL_PORT_TEXT = "MD8 Dual Port";
	public static final String CIP_VARIANT_USB_DUAL_PORT_TEXT = "USB Dual Port";
	public static final String CIP_VARIANT_SERIAL_DUAL_PORT_TEXT = "SERIAL Dual Port";
	public static final String CIP_VARIANT_PS2_QUAD_PORT_TEXT = "PS/2 Quad Port";
	public static final String CIP_VARIANT_SUN_QUAD_PORT_TEXT = "MD8 Quad Port";
	public static final String CIP_VARIANT_USB_QUAD_PORT_TEXT = "USB Quad Port";
	public static final String CIP_VARIANT_SERIAL_QUAD_PORT_TEXT = "SERIAL Quad Port";

	/**
	 * Each AMS and AUP _NAME is the first word of the matching _TEXT label.
	 */
	public static final String AMS_VARIANT_8x32_TEXT = "KV1701 8x32";
	public static final String AMS_VARIANT_16x64_TEXT = "KV1702 16x64";
	public static final String AMS_VARIANT_4x16_TEXT = "KV1703 4x16";
	public static final String AMS_VARIANT_8x32_NAME = "KV1701";
	public static final String AMS_VARIANT_16x64_NAME = "KV1702";
	public static final String AMS_VARIANT_4x16_NAME = "KV1703";
	public static final String AUP_VARIANT_4PORT_TEXT = "KV1714 4 output Ports";
	public static final String AUP_VARIANT_1PORT_TEXT = "KV1710 1 output Port";
	public static final String AUP_VARIANT_2PORT_TEXT = "KV1711 2 output Ports w/o skew";
	public static final String AUP_VARIANT_2PORT_WSKEW_TEXT = "KV1712 2 output Ports with skew";
	public static final String AUP_VARIANT_4PORT_NAME = "KV1714";
	public static final String AUP_VARIANT_1PORT_NAME = "KV1710";
	public static final String AUP_VARIANT_2PORT_NAME = "KV1711";
	public static final String AUP_VARIANT_2PORT_WSKEW_NAME = "KV1712";

	public static final String MANIFEST_COPYRIGHT_KEY = "CopyrightNotice";
	public static final String MANIFEST_LOCATION = "meta-inf/Manifest.mf";
	/**
	 * Ends in a space, so the version text follows it directly.
	 */
	public static final String MANIFEST_VERSION_PREFIX = "Version ";

	public static final String EVENT_SELECT_ALL_MESSAGE = "Select All";

	/**
	 * The instance holds no state; its only effect is to overwrite the static MainFrame, so
	 * constructing again points every later refresh at the newer frame.
	 */
	public JMSAConstants(InterfaceMainFrame frame)
	{
		MainFrame = frame;
	}

	/**
	 * Calls RefreshTree on the caller's thread before storing the flag. Section codes used in this
	 * class: 0 user groups, 1 users, 2 logged users, 3 server groups, 4 and 7 server devices, 5
	 * AMS, 6 AUP, 8 ERM.
	 */
	public static synchronized void setRefreshUsers(boolean booleanRefreshUsers)
	{
	    MainFrame.RefreshTree(1);
		refreshUsers = booleanRefreshUsers;
	}

	public static synchronized boolean getRefreshUsers()
	{
		return refreshUsers;
	}

	public static synchronized void setRefreshUserGroups(boolean booleanRefreshUserGroups)
	{
        MainFrame.RefreshTree(0);
		refreshUserGroups = booleanRefreshUserGroups;
	}

	public static synchronized boolean getRefreshUserGroups()
	{
			return refreshUserGroups;
	}

	public static synchronized void setRefreshLoggedUsers(boolean booleanRefreshLoggedUsers)
	{
	    MainFrame.RefreshTree(2);
		refreshLoggedUsers = booleanRefreshLoggedUsers;
	}

	public static synchronized boolean getRefreshLoggedUsers()
	{
			return refreshLoggedUsers;
	}

	public static synchronized void setRefreshServerDevices(boolean booleanRefreshServerDevices)
	{
	    // Refreshes section 7 and then 4; doExternalCIPsRefresh repeats the same pair on the event
	    // thread.
	    MainFrame.RefreshTree(7);
		MainFrame.RefreshTree(4);

		refreshServerDevices = booleanRefreshServerDevices;
	}

	public static synchronized boolean getRefreshServerDevices()
	{
		return refreshServerDevices;
	}

	public static synchronized void setRefreshAMSDevices(boolean booleanRefreshAMSDevices)
	{
		MainFrame.RefreshTree(5);
		refreshAMSDevices = booleanRefreshAMSDevices;
	}

	public static synchronized boolean getRefreshAMSDevices()
	{
		return refreshAMSDevices;
	}

	public static synchronized void setRefreshAUPDevices(boolean booleanRefreshAUPDevices)
	{
		MainFrame.RefreshTree(6);
		refreshAUPDevices = booleanRefreshAUPDevices;
	}

	/**
	 * Stores the flag before queuing the Runnable, which reads the static field rather than the
	 * argument; the caller keeps the class lock while invokeAndWait blocks, so no synchronized
	 * setter can change the flag before run reads it.
	 */
	public static synchronized void doExternalDoCommissioning(boolean booleanDoCommissioning)
	{
			doCommissioning = booleanDoCommissioning;
			Runnable doSetStatBarRun = new Runnable()
		    {
				public void run()
				{
					MainFrame.setStatusBar(doCommissioning);
				}
		    };

			// Interruption and any exception thrown inside run are printed and swallowed, so the
			// caller gets no signal that the update failed; the same handling recurs in each
			// doExternal method and setLogin.
			try
			{
					// invokeAndWait throws an Error if called on the Swing event thread itself, so
					// these doExternal methods must be called from another thread.
					SwingUtilities.invokeAndWait(doSetStatBarRun);
			}
			catch (InterruptedException ie)
			{
					ie.printStackTrace();
			}
			catch (java.lang.reflect.InvocationTargetException it)
			{
					it.printStackTrace();
			}
	}

	/**
	 * Stores the flag before the refresh, the reverse of setRefreshLoggedUsers, and like every
	 * doExternal method blocks until section 2 is redrawn.
	 */
	public static synchronized void doExternalLoggedUsersRefresh(
			boolean booleanRefreshLoggedUsers)
	{
			refreshLoggedUsers = booleanRefreshLoggedUsers;
			Runnable doSetLoggedUsersRun = new Runnable()
		    {
				public void run()
				{
						MainFrame.RefreshTree(2);
				}
		    };

			try
			{
					SwingUtilities.invokeAndWait(doSetLoggedUsersRun);
			}
			catch (InterruptedException ie)
			{
					ie.printStackTrace();
			}
			catch (java.lang.reflect.InvocationTargetException it)
			{
					it.printStackTrace();
			}
	}

	public static synchronized void doExternalAUPsRefresh(boolean booleanRefreshAUPDevices)
	{
			refreshAUPDevices = booleanRefreshAUPDevices;
			Runnable doSetAUPsRun = new Runnable()
		    {
				public void run()
				{
						MainFrame.RefreshTree(6);
				}
		    };

			try
			{
				SwingUtilities.invokeAndWait(doSetAUPsRun);
			}
			catch (InterruptedException ie)
			{
				ie.printStackTrace();
			}
			catch (java.lang.reflect.InvocationTargetException it)
			{
				it.printStackTrace();
			}

	}

	/**
	 * Same pattern for server devices: sections 7 then 4, in the order setRefreshServerDevices
	 * uses.
	 */
	public static synchronized void doExternalCIPsRefresh(boolean booleanRefreshServerDevices)
	{
		refreshServerDevices = booleanRefreshServerDevices;
		Runnable doSetCIPsRun = new Runnable()
		{
			public void run()
			{
				MainFrame.RefreshTree(7);
				MainFrame.RefreshTree(4);
			}
		};

		try
		{
			SwingUtilities.invokeAndWait(doSetCIPsRun);
		}
		catch (InterruptedException ie)
		{
			ie.printStackTrace();
		}
		catch (java.lang.reflect.InvocationTargetException it)
		{
			it.printStackTrace();
		}

	}

	/**
	 * Only refreshAMSDevices is stored; refreshERMDevices keeps its old value even though section
	 * 8 is redrawn.
	 */
	public static synchronized void doExternalAMSsRefresh(boolean booleanRefreshAMSDevices)
	{
			refreshAMSDevices = booleanRefreshAMSDevices;
			Runnable doSetAMSsRun = new Runnable()
		    {
				public void run()
				{
					MainFrame.RefreshTree(5);
					// ERMs hang off the AMSs: a synchronize replaces them too
					MainFrame.RefreshTree(8);
				}
		    };

			try
			{
					SwingUtilities.invokeAndWait(doSetAMSsRun);
			}
			catch (InterruptedException ie)
			{
					ie.printStackTrace();
			}
			catch (java.lang.reflect.InvocationTargetException it)
			{
					it.printStackTrace();
			}

	}

	public static synchronized void doExternalUsersRefresh(
			boolean booleanRefreshUsers)
	{
			refreshUsers = booleanRefreshUsers;
			Runnable doSetUsersRun = new Runnable()
		    {
				public void run()
				{
					MainFrame.RefreshTree(1);
				}
		    };

			try
			{
					SwingUtilities.invokeAndWait(doSetUsersRun);
			}
			catch (InterruptedException ie)
			{
					ie.printStackTrace();
			}
			catch (java.lang.reflect.InvocationTargetException it)
			{
					it.printStackTrace();
			}
	}

	public static synchronized boolean getRefreshAUPDevices()
	{
		return refreshAUPDevices;
	}

	/**
	 * Section 8 alone; doExternalAMSsRefresh also redraws it.
	 */
	public static synchronized void setRefreshERMDevices(boolean booleanRefreshERMDevices)
	{
		MainFrame.RefreshTree(8);
		refreshERMDevices = booleanRefreshERMDevices;
	}

	public static synchronized boolean getRefreshERMDevices()
	{
		return refreshERMDevices;
	}

	public static synchronized void setRefreshServerGroups(boolean booleanRefreshGroups)
	{
			MainFrame.RefreshTree(3);
			refreshServerGroups = booleanRefreshGroups;
	}

	public static synchronized boolean getRefreshServerGroups()
	{
		return refreshServerGroups;
	}


	/**
	 * Both branches make the same call, so setStatusBar receives the new flag either way; unlike
	 * doExternalDoCommissioning this runs on the caller's thread.
	 */
	public static synchronized void setDoCommissioning(boolean booleanDoCommissioning)
	{
		doCommissioning = booleanDoCommissioning;
	    if (doCommissioning) MainFrame.setStatusBar(doCommissioning);
	    else MainFrame.setStatusBar(doCommissioning);
	}

	public static synchronized boolean getDoCommissioning()
	{
		return doCommissioning;
	}

	public static void setIsStandalone(boolean isStandalone)
	{
		IsStandalone = isStandalone;
	}

	public static boolean getIsStandalone()
	{
		return IsStandalone;
	}

	public static void setEncrypt_On(boolean encrypt_On)
	{
		Encrypt_On = encrypt_On;
	}

	public static boolean getEncrypt_On()
	{
		return Encrypt_On;
	}

	public static void setDebugOn(boolean debug_On)
	{
		Debug_On = debug_On;
	}

	public static boolean getDebugOn()
	{
		return Debug_On;
	}

	/**
	 * Blocks until MainFrame.setLogin has run on the event thread; no flag is stored and failures
	 * are only printed.
	 */
	public static synchronized void setLogin()
	{
		Runnable doSetLoginRun = new Runnable()
	    {
		public void run()
		{
				MainFrame.setLogin();
		}
	    };

		try
		{
				SwingUtilities.invokeAndWait(doSetLoginRun);
		}
		catch (InterruptedException ie)
		{
				ie.printStackTrace();
		}
		catch (java.lang.reflect.InvocationTargetException it)
		{
				it.printStackTrace();
		}
	}

    /**
     * Produces month/day/four-digit year, a space, a literal colon, a space, then 24-hour
     * hours:minutes:seconds and a trailing space.
     */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat( "MM/dd/yyyy ':' HH:mm:ss " );

}
