/*
 * Connection lifecycle for table data; both calls may throw DatabaseAccessException.
 */
package calypso;

public interface JMSATableDataSource {
    public void connect() throws DatabaseAccessException;

    public void shutDown() throws DatabaseAccessException;

}
