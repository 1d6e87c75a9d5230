package calypso.LogEvents;

import calypso.LogEvents.Events.EventWriter.LogConsole;
import calypso.LogEvents.Events.EventWriter.LogFile;
import calypso.LogEvents.Events.EventWriter.LogWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * Static registry that keeps one logger per key; the first call for a key decides its concrete
 * type.
 */
public class LogFactory
{
    /**
     * Raw HashMap with no synchronization, so concurrent first calls for the same key can race.
     */
    protected static Map table = new HashMap();

    /**
     * Get LogListener.
     *
     * @param key  the identifier for the <tt>LogListener</tt> to retrieve.
     * @return an object implementing the LogListener interface.
     */
    public static LogListener getLog(Object key)
    {
        // Unlike the getters below, this never creates an entry; it fails for an unknown key.
        if(!table.containsKey(key))
        {
            throw new IllegalArgumentException("LogListener not found.");
        }
        return (LogListener)table.get(key);
    }

    /**
     * Get LogConsole.
     *
     * @param key  the identifier for the <tt>LogListener</tt> to retrieve.
     * @return a <tt>LogConsole</tt> logger.
     */
    public static LogListener getLogConsole(Object key)
    {
        // If the key already maps to another logger type, that object is returned and no
        // LogConsole is made.
        if(!table.containsKey(key))
        {
            table.put(key,new LogConsole());
        }
        return (LogListener)table.get(key);
    }

    /**
     * Get LogFile.
     *
     * @param key  the identifier for the LogListener to retrieve.
     * @param fileName the base file name for the log.
     * @return a <tt>LogFile</tt> logger.
     * @throws IOException if an I/O error occurs.
     */

    public static LogListener getLogFile(Object key, String fileName)
            throws IOException
    {
        // fileName is ignored when the key already exists.
        if(!table.containsKey(key))
        {
            table.put(key, new LogFile(fileName));
        }
        return  (LogListener)table.get(key);
    }

    /**
     * Get LogWriter.
     *
     * @param key  the identifier for the LogListener to retrieve.
     * @param writer the writer for the log.
     * @param id the id string for dumps.
     * @return a <tt>LogWriter</tt> logger.
     * @throws IOException if an I/O error occurs.
     */
    public static LogListener getLogWriter(Object key, Writer writer, String id)
            throws IOException
    {
        if(!table.containsKey(key))
        {
            table.put(key,new LogWriter(writer, id));
        }
        return (LogListener)table.get(key);
    }

    /**
     * Get LogDispatcher.
     *
     * @param key  the identifier for the LogDispatcher to retrieve.
     * @return a <tt>LogDispatcher</tt> logger.
     */
    public static LogDispatcher getLogDispatcher(Object key)
    {
        if(!table.containsKey(key))
        {
            table.put(key, new LogDispatcher());
        }
        // Throws ClassCastException if the key was first registered as a different kind of
        // listener.
        return (LogDispatcher)table.get(key);
    }


}
