/*
 * Creates and caches the application's panels on one shared data source, in two fixed arrays:
 * JMSAPanel views and JMSAEvPanel views, each indexed by its own id constants. Callers either
 * fetch a panel as it is, or have it loaded first with an id, object or string. setDatabaseConn
 * rebuilds the whole set on a new source.
 */
package calypso;

import calypso.Network.NTC;

public class JMSAPanelManager
{
	public final static int PANELID_USER_GROUPS   = 0;
	public final static int PANELID_USER          = 1;
	public final static int PANELID_SERVER_GROUP  = 2;
	public final static int PANELID_MAX           = 3;

	/**
	 * These ids index m_EvPanels and reuse the numbers 1 and 2 from the set above. Slot 0 is never
	 * filled, and EVPANELID_MAX is the array length.
	 */
	public static final int PANELID_USER_LOGGED_IN = 1;
	public static final int PANELID_SERVER         = 2;
	public static final int PANELID_DEVICE_AUP     = 3;
	public static final int PANELID_DEVICE_AMS     = 4;
	public static final int PANELID_DEVICE_CIP     = 5;
	public final static int EVPANELID_MAX          = 6;

	private JMSAPanel[] m_Panels;
	private JMSAEvPanel[] m_EvPanels;
	private NTC m_Ntc;
	private JMSAPanelDataSource dataSource;

	public JMSAPanelManager(JMSAPanelDataSource dbobj, NTC ntc)
	{
		m_Ntc = ntc;
		//the data source is shared by all of the jmsapanels
		this.dataSource = dbobj;
		
		m_Panels = new JMSAPanel[PANELID_MAX];
		m_EvPanels = new JMSAEvPanel[EVPANELID_MAX];
		
		m_Panels[PANELID_USER_GROUPS]  = new JMSAUserGroupPanel(dataSource);
		m_Panels[PANELID_USER]         = new JMSAUserPanel(dataSource);
		m_Panels[PANELID_SERVER_GROUP] = new JMSAServerGroupPanel(dataSource);
		m_EvPanels[PANELID_USER_LOGGED_IN] = new JMSAUserLoggedInPanel(dataSource, m_Ntc);
		m_EvPanels[PANELID_SERVER]         = new JMSAServerPanel(dataSource);
		m_EvPanels[PANELID_DEVICE_AUP]         = new JMSAAUPPanel(dataSource, m_Ntc);
		m_EvPanels[PANELID_DEVICE_AMS]         = new JMSAAMSPanel(dataSource);
		m_EvPanels[PANELID_DEVICE_CIP]      = new JMSACIPPanel(dataSource);
	}

	/**
	 * Returns the cached panel without loading it; any id outside the three cases, including a
	 * negative one, gives null.
	 */
	public JMSAPanel getPanel(int panelId)
	{
		switch(panelId)
		{
		case PANELID_USER_GROUPS  : return m_Panels[PANELID_USER_GROUPS];
		case PANELID_USER         : return m_Panels[PANELID_USER];
		case PANELID_SERVER_GROUP : return m_Panels[PANELID_SERVER_GROUP];
		}
		return null;
	}

	public JMSAEvPanel getEvPanel(int panelId)
	{
		switch(panelId)
		{
		case PANELID_USER_LOGGED_IN  : return m_EvPanels[PANELID_USER_LOGGED_IN];
		case PANELID_SERVER         : return m_EvPanels[PANELID_SERVER];
		case PANELID_DEVICE_AUP : return m_EvPanels[PANELID_DEVICE_AUP];
		case PANELID_DEVICE_AMS : return m_EvPanels[PANELID_DEVICE_AMS];
		case PANELID_DEVICE_CIP : return m_EvPanels[PANELID_DEVICE_CIP];
		}
		return null;
	}
	
	/**
	 * The old panels are dropped, so references handed out earlier keep pointing at instances
	 * built on the previous source. Neither source's connect nor shutDown is called here.
	 */
	public void setDatabaseConn(JMSAPanelDataSource dbobj)
	{
		this.dataSource = dbobj;
		
		// Recreate every panel on the new data source
		m_Panels[PANELID_USER_GROUPS]  = new JMSAUserGroupPanel(dataSource);
		m_Panels[PANELID_USER]         = new JMSAUserPanel(dataSource);
		m_Panels[PANELID_SERVER_GROUP] = new JMSAServerGroupPanel(dataSource);
		m_EvPanels[PANELID_USER_LOGGED_IN] = new JMSAUserLoggedInPanel(dataSource, m_Ntc);
		m_EvPanels[PANELID_SERVER]         = new JMSAServerPanel(dataSource);
		m_EvPanels[PANELID_DEVICE_AUP] = new JMSAAUPPanel(dataSource, m_Ntc);
		m_EvPanels[PANELID_DEVICE_AMS]         = new JMSAAMSPanel(dataSource);
		m_EvPanels[PANELID_DEVICE_CIP]         = new JMSACIPPanel(dataSource);
	}

	public JMSAPanel prepareAndGetPanel(int panelId, int selectedId)
	{
		// Only the upper bound is checked: an id at or past the length gives null, and a negative
		// id throws ArrayIndexOutOfBoundsException.
		if(panelId >= m_Panels.length)
		{
			return null;
		}
		// load runs on the cached instance before it is returned; for example,
		// prepareAndGetPanel(PANELID_USER, 42) loads the user panel with 42 and returns that
		// panel.
		m_Panels[panelId].load(selectedId);
		return m_Panels[panelId];
	}

	public JMSAPanel prepareAndGetPanel(int panelId, Object obj)
	{
		if(panelId >= m_Panels.length)
		{
			return null;
		}
		m_Panels[panelId].load(obj);
		return m_Panels[panelId];
	}

	// From a string.
	public JMSAEvPanel prepareAndGetEvPanel(int panelId, String str)
	{
		// Same bound rule, checked against EVPANELID_MAX; a String argument selects this overload
		// over the Object one.
		if(panelId >= m_EvPanels.length)
		{
			return null;
		}
		m_EvPanels[panelId].load(str);
		return m_EvPanels[panelId];
	}
	
	// From an object
	public JMSAEvPanel prepareAndGetEvPanel(int panelId, Object obj)
	{
		if(panelId >= m_EvPanels.length)
		{
			return null;
		}
		m_EvPanels[panelId].load(obj);
		return m_EvPanels[panelId];
	}
}
