package calypso;

/** A data source shared by the JMSA panels that lets them
*   connect to and shut down the database.
*/
public interface JMSAPanelDataSource
{
    /**
     * Both calls may throw DatabaseAccessException, which callers must handle.
     */
    public void connect() throws DatabaseAccessException;
    public void shutDown() throws DatabaseAccessException;
}
