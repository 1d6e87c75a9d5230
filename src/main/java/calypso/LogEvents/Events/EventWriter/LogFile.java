package calypso.LogEvents.Events.EventWriter;

import java.io.FileWriter;
import java.io.IOException;

/**
 * A logging object that appends log events to a file.
 *
 * @see LogListener
 */
public class LogFile extends LogWriter
{
  /**
   * Opens the given file for appending.
   */
  public LogFile(String filename)throws IOException
  {
    // The true flag opens the file in append mode, so existing events are kept.
    super(new FileWriter( filename,true),filename);
  }
}
