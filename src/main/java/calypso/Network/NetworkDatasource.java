/*
 * Database access contract for network data: connect, query, save single or batched rows, delete
 * by SQL, set commit mode, commit, checkpoint and shut down. Failures surface as
 * DatabaseAccessException, except for checkpoint, which throws SQLException.
 */
package calypso.Network;

import calypso.DatabaseAccessException;

import java.sql.SQLException;
import java.util.Vector;

public interface NetworkDatasource
	{
	public boolean DeleteData( String sql ) throws DatabaseAccessException;
	public void Commit() throws DatabaseAccessException;
	public void setAutoCommit(boolean val) throws DatabaseAccessException;
	public Vector QueryData( String table, Vector res ) throws DatabaseAccessException;
	public boolean SaveNewData( String table ) throws DatabaseAccessException;
	public boolean SaveBatchData( Vector updateVec ) throws DatabaseAccessException;
	public void connect() throws DatabaseAccessException;
	public void shutDown() throws DatabaseAccessException;
	public void checkpoint() throws SQLException;
	}//end interface
