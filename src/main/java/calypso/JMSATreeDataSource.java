package calypso;

/**
 *
 * JMSATreeDataSource Interface
 * Used by JMSATree to retrieve tree data.
 *
 **/

public interface JMSATreeDataSource extends JMSATableDataSource
{

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// connect()
	// 
	// Called by Tree when needing to retrieve database an connection.
	// 
	public void connect() throws DatabaseAccessException;

	
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// shutDown() Shuts down the database or at least the database connection 
	// 
	public void shutDown() throws DatabaseAccessException;
	
}
