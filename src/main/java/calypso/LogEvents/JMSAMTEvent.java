package calypso.LogEvents;

import calypso.JMSAConstants;
import calypso.JMSASerializableDatasource;

import java.text.DateFormat;
import java.util.Vector;

public class JMSAMTEvent implements LogConstants
{
	//start date to get logs from
	protected long m_DateStart =0;
	//end date to get logs to
	protected long m_DateEnd=0;
	//the dateformatter to convert from one format to another
	protected DateFormat df = JMSAConstants.DATE_FORMAT;
	protected JMSASerializableDatasource databaseConn;

	/**
	 * class constructor
	 * @param DatabaseConnection
	 * @param startDate
	 * @param endDate
	 */
            public JMSAMTEvent(JMSASerializableDatasource DatabaseConnection, String startDate, String endDate)
            {
                // If parsing fails the dates become 0, which getLogs treats as no date limit.
                try
                {
                    this.m_DateStart = transformDate(startDate);
                    this.m_DateEnd = transformDate(endDate);
                    this.databaseConn =DatabaseConnection;
                }
                catch(Exception e)
                {
                    this.m_DateStart=0;
                    this.m_DateEnd=0;
                }
            }

	/**
	 * class constructor
	 * @param DatabaseConnection
	 */

            public JMSAMTEvent(JMSASerializableDatasource DatabaseConnection)
            {
		this.databaseConn =DatabaseConnection;
            }


/**
 * class constructor
 */
public JMSAMTEvent()
{
}

/**
 * get the supplied string to be a long using the same format as specified in the settings
 * if the conversion is unsuccessful return zero.
 * @return long
 * @param strDate java.lang.String
 */
    protected long transformDate(String strDate)
    {
	try
	{
            // Both event dates and the bounds are parsed with the shared DATE_FORMAT, so events
            // must be logged in that same format.
            return this.df.parse(strDate).getTime();
	}
	catch(Exception e)
	{
            return 0;
	}
    }
/**
 * remove the events that are before the start date
 * @return java.util.vector
 * @param p_results java.util.vector
 */
    protected Vector getStartDate(Vector p_results)
    {
        for(int a=0; a<p_results.size();a++)
        {
            //if the results are before the start date, remove from the vector
            if(transformDate(((JMSAMTInterface)p_results.get(a)).getDate()) < this.m_DateStart)
            {
                // Step back after removal so the element that shifted into this slot is tested
                // too.
                p_results.removeElementAt(a);
                a--;
            }
        }
        return p_results;
    }
/**
 * remove the events that are after the end date, searching from the end of the list
 * @return java.util.vector
 * @param p_results java.util.vector
 */
    protected Vector getEndDate(Vector p_results)
    {
        // Walks from the end so removals do not shift the indexes still to be visited.
        for(int a= p_results.size()-1; a>-1;a--)
        {
            if(transformDate(((JMSAMTInterface)p_results.get(a)).getDate()) > this.m_DateEnd)
            {
                p_results.removeElementAt(a);
            }
        }
        return p_results;
    }

/**
 * get the log events given a set of constant types
 * @return java.util.vector
 * @param p_iLogEventType byte[]
 */
    protected Vector getLogs(byte[] p_iLogEventType)
    {
        //retrieve the events from the event log file
	try
	{
            Vector results =LogFactory.getLogFile("EVENT_LOG","event.log").getlog(p_iLogEventType);
            // A bound of 0 means unset; each branch applies only the bounds that are set.
            if (this.m_DateEnd==0 &&this.m_DateStart>0)
            {
                return getStartDate(results);
            }
            else if(this.m_DateEnd>0 && this.m_DateStart==0)
            {
                return getEndDate(results);
            }
            else if(this.m_DateEnd>0 && this.m_DateStart>0)
            {
                return getEndDate(getStartDate(results));
            }
            else
            {
		return results;
            }
	}
	catch(Exception e)
	{
            if(JMSAConstants.getDebugOn())
            {
                System.out.println("Error  :"+e);
            }
            // Any failure reading the log gives an empty list rather than null.
            return new Vector(0);
	}
    }
}
