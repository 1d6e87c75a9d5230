/*
 * Persists window layout values as integers in a Properties table under fixed key names: the
 * split-pane divider position, the main frame width and height, and a find-dialog default entity
 * value. The constructor names the backing file for the base class and loads through
 * getParameters. The protected hooks turn the fields into decimal strings and back. Each setter
 * assigns its field and then calls saveParameters, so the saved state includes the change.
 */
package calypso.Configuration;

import java.util.Properties;

public class UIParameters extends Parameters   {

    private int    m_SplitPane1DivLoc       = 150;

    private String m_SplitPane1DivLocName   = "UI.SplitPaneDivLoc";
    
    private int			m_MainFrameWidth		= 800;
    private String m_MainFrameWidthName		= "UI.MainFrameWidth";
    
    private int			m_MainFrameHeight		= 600;
    private String m_MainFrameHeightName	= "UI.MainFrameHeight";
    
    private int			m_Find					= 0;
    private String m_FindName				= "UI.Find";
    private int m_timeout  = 120000;
    private String m_timeoutname    = "UI.TimeOut";

     // Constructors
    public UIParameters()
    {
        super( "UI.props", "User Interface Configuration Properties" );
        getParameters();
        getParameters();
    }

    protected void setDefaults( Properties props )
    {
        // Defaults come from the field initialisers, so with no saved values the frame is 800 by
        // 600 with the divider at 150.
        props.put( m_MainFrameWidthName, new Integer( m_MainFrameWidth ).toString() );
        props.put( m_SplitPane1DivLocName, new Integer( m_SplitPane1DivLoc ).toString() );
        props.put( m_MainFrameHeightName, new Integer( m_MainFrameHeight ).toString() );
        props.put( m_FindName, new Integer( m_Find ).toString() );
    }

    protected void updateSettingsFromProperties()
    {
        try
        {
            // Fields are parsed in this order, which differs from setDefaults. With
            // UI.MainFrameWidth set to "wide", the divider position is already updated while
            // height and find keep their old values. A missing key also throws, because parseInt
            // rejects null.
            m_SplitPane1DivLoc      = Integer.parseInt(properties.getProperty(m_SplitPane1DivLocName));
            m_MainFrameWidth 		= Integer.parseInt(properties.getProperty(m_MainFrameWidthName));
            m_MainFrameHeight		= Integer.parseInt(properties.getProperty(m_MainFrameHeightName));
            m_Find					= Integer.parseInt(properties.getProperty(m_FindName));
        }
        catch ( NumberFormatException nfe )
        {
            // Malformed values are ignored; the settings not yet read keep their current values

        }
    }

    protected void updatePropertiesFromSettings()
    {
        properties.put( m_SplitPane1DivLocName, new Integer( m_SplitPane1DivLoc ).toString() );
        properties.put( m_MainFrameWidthName, new Integer( m_MainFrameWidth ).toString()  );
        properties.put( m_MainFrameHeightName, new Integer( m_MainFrameHeight ).toString()  );
        properties.put( m_FindName, new Integer( m_Find ).toString()  );
    }

    public String toString()
     {
         return ( "[SplitPane1 Div Location=" + m_SplitPane1DivLoc               + "," +
                        "Main Frame Width=" + m_MainFrameWidth                     + "," +
                        "Main Frame Height=" + m_MainFrameHeight                     + "," +
                        "Find Dialog : Default entity =" + m_Find);                 }


	/**
	 * Values are stored as given, with no range check; a negative width or divider position is
	 * saved unchanged.
	 */
	public void setSplitPane1DivLoc( int c )
	{
		m_SplitPane1DivLoc = c;
		saveParameters();
	}

	public int getSplitPane1DivLoc()
	{
		return m_SplitPane1DivLoc;
	}
	
	public void setMainFrameWidth( int c )
	{
		m_MainFrameWidth = c;
		saveParameters();
	}

	public int getMainFrameWidth()
	{
		return m_MainFrameWidth;
	}
	
	public void setMainFrameHeight( int c )
	{
		m_MainFrameHeight = c;
		saveParameters();
	}

	public int getMainFrameHeight()
	{
		return m_MainFrameHeight;
	}
	
	public void setFind( int c )
	{
		m_Find = c;
		saveParameters();
	}

	public int getFind()
	{
		return m_Find;
	}
}
