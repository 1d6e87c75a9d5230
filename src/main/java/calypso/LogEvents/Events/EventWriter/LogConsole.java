package calypso.LogEvents.Events.EventWriter;

/**
 * A logging object that writes log events to the Java console.
 *
 * @see LogListener
 */
public class LogConsole extends LogWriter
{
  /**
   * Console writer; it has no file name, so reading the log back is not possible.
   */
  public LogConsole()
  {
    super(System.out);
  }
}
