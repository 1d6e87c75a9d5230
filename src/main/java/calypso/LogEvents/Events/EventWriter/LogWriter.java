package calypso.LogEvents.Events.EventWriter;

import calypso.LogEvents.Events.JMSAEvent;
import calypso.LogEvents.Events.JMSALogEventManager;
import calypso.LogEvents.LogListener;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Vector;

/**
 * A logging object that writes log events to a Writer or
 * OutputStream, such as the Java console or a log file,
 * and can read the events back from its log file.
 *
 * @see LogListener
 */
public class LogWriter extends PrintWriter implements LogListener
{
	private String m_filename;
	/**
	 * The file name is kept so getlog can reopen the same file for reading.
	 */
	public LogWriter(Writer w,String filename)
	{
		super(w);
		m_filename = filename;
	}
	/**
	 * Stream-backed writer with no file name; calling getlog on it has no file to open.
	 */
	public LogWriter(OutputStream os)
	{
		super(os);
	}

	/**
	 * Log the JMSAEvent to the internal device.
	 */
	public synchronized void log(JMSAEvent event)
	{
		println(event.toString());
		flush();
	}

	/**
	 * Reads the whole file and keeps only lines whose first byte matches one of the filter bytes.
	 * An empty filter array returns an empty vector.
	 */
	public Vector getlog(byte[] m_filters) throws IOException
	{
		Vector m_msgQueue = new Vector(0);
		// The reader is closed when the loop ends or when an exception is thrown.
		SafeBufferedReader f = new SafeBufferedReader(new FileReader(m_filename));
		String line;
		JMSALogEventManager jmsaLogEventManager=null;

		try {
		while ((line = f.readLine()) != null)
		{
			if(line.length()==0 || line ==null)
				continue;
			byte[] b = line.getBytes();
			line.getBytes("UnicodeBigUnmarked");

			// The message id is the first byte of the line in the platform default encoding.
			byte m_MsgID = b[0];

			// If the same byte appears twice in the filters, the line is added twice.
			for (int i = 0; i < m_filters.length; i++)
			{
				// Get the filter byte
				byte m_byte = m_filters[i];
				if (m_MsgID == m_byte)
				{
					jmsaLogEventManager = new JMSALogEventManager(new JMSAEvent(this,line));

					// Lines that do not parse into an event are skipped.
					if(jmsaLogEventManager.getEvent() != null )
						m_msgQueue.add(jmsaLogEventManager.getEvent());
				}
			}
    }
		} finally {
			f.close();
		}
			return m_msgQueue;
	}
}
