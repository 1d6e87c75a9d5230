package calypso.LogEvents;

import calypso.Configuration.LogFileParameters;
import calypso.JMSAConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;

public class JMSALogFileProperties implements LogConstants
{
     private long m_fileSize;

     private long m_fileDate;
	
     private int m_noOfRecords=0;

     private Date m_dateCreated;

     private String firstLine ="";

     private boolean m_emptyLog=false;

     private String [] filelines = new String[60];

     protected DateFormat date;

     private File m_eventlog = new File("event.log");

     int m_logfileSize;

     long m_logfileDate;

     int m_lognoOfRecords;


	/**
     * get the file system settings from the configuration file, running a check on it and if needed tidying up the file.
     * @return boolean
	 */
     public boolean ManageLogFile() throws IOException
     {
		try
		{
			// If reading the parameters throws, the limits keep their previous values, which are 0
			// on the first call, so any log over 1000 bytes or with a record then counts as too
			// big.
			LogFileParameters logParams = new LogFileParameters();
			m_logfileSize = logParams.getLogFileSize();
			m_logfileDate= logParams.getLogFileAge();
			m_lognoOfRecords = logParams.getmaxRecords();
		}
		catch(Exception e)
		{
		}
		//get the size of the file in bytes
		m_fileSize = m_eventlog.length();
		int file_Size = 0;
		// Sizes of 1000 bytes or less leave file_Size at 0, so a small file never trips the size
		// limit; above that the size is compared in whole thousands of bytes, e.g. 25400 bytes
		// becomes 25.
		if(m_fileSize > 1000)
		{
			m_fileSize = m_fileSize / 1000;
			file_Size = new Long(m_fileSize).intValue();
		}
	// check the file size and clear it if it has exceeded the max size		
        if(file_Size > m_logfileSize)
        {
            this.m_emptyLog=true;
        }
        else
        {
	//check the number of log records
            this.m_noOfRecords = getNoOfLines();

            // getNoOfLines resets m_noOfRecords before counting, so each call counts the lines
            // afresh.
            if (this.m_noOfRecords > m_lognoOfRecords)
            {
                this.m_emptyLog=true;
            }
	//check the date of the log records
            else
            {
                // firstLine is null when the file is empty, which skips the age check; the "DATE="
                // header written by emptyLog is what this check expects.
                if(this.firstLine != null)
                {
                    try
                    {
                        int index = firstLine.indexOf("DATE=");
                        // If "DATE=" is missing, indexOf gives -1 and the substring starts at 4,
                        // so the parse normally fails and the method returns false without
                        // emptying the log.
                        String recordDate = firstLine.substring(index+5,firstLine.length());
			date = JMSAConstants.DATE_FORMAT;
                        this.m_dateCreated = date.parse(recordDate);
                        this.m_fileDate = this.m_dateCreated.getTime();
                        // Age of the log in milliseconds, compared directly against the configured
                        // log file age.
                        this.m_fileDate = (System.currentTimeMillis() - this.m_fileDate);
                        if(this.m_fileDate > m_logfileDate)
                        {
                            this.m_emptyLog=true;
                        }
                    }
                    catch(Exception e)
                    {
                        if(JMSAConstants.getDebugOn())
                        {
                            System.out.println("Error  :"+e);
                        }
                        return false;
                    }
		}
            }
        }
        if(this.m_emptyLog)
        {
            this.m_emptyLog=false;
            emptyLog();
        }
        return true;
    }
/**
 * clear down this manager's log file by deleting it, recreating it and writing the current date/time to to the file
 * @return boolean
 * @exception IOException
 */
public boolean emptyLog() throws IOException
{
    // The file is truncated in place, not deleted: the event log writer keeps it open for
    // appending, and after a delete its events would go to the removed file. The writer here is
    // flushed but never closed; the file holds only the new "DATE=" header line afterwards.
    m_eventlog.createNewFile();
    date = JMSAConstants.DATE_FORMAT;
    PrintWriter clearmewriter;
    clearmewriter = new PrintWriter(new FileWriter(m_eventlog));
    Date date_now = new Date();
    clearmewriter.println("DATE="+date.format(date_now));
    clearmewriter.flush();
    return true;
}
/**
 * This method reads in all lines of the logs file counting the read lines
 * and returning that count, keeping the first line for the date check
 * @return int
 */
private int getNoOfLines()
{
    try
    {
        this.m_noOfRecords = 0;
        BufferedReader fbr = new BufferedReader(new FileReader(m_eventlog));
        this.firstLine = fbr.readLine();
        // Counted before checking the read, so an empty but readable file still gives one record.
        this.m_noOfRecords++;

        while (fbr.readLine()!=null)
        {
            this.m_noOfRecords++;
        }
        fbr.close();
        return this.m_noOfRecords;
    }
    catch (Exception e)
    {
        // A missing or unreadable file counts as zero records, so the record limit cannot trigger.
        return 0;
    }
}
}
