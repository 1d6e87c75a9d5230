/*
 * Database operations used by serializable objects. These cover queries, saves and deletes from
 * query strings, with or without an Object array of data, and batch saves taking a Vector of
 * queries. Transaction control is through auto-commit, commit and rollback, plus connect and
 * shutdown. Any of them can report failure as DatabaseAccessException.
 */
package calypso;

import java.util.Vector;

public interface JMSASerializableDatasource {
  public boolean DeleteData(String query) throws DatabaseAccessException;
  public void Commit() throws DatabaseAccessException;
  public void RollBack() throws DatabaseAccessException;
  public void setAutoCommit (boolean autocommit) throws DatabaseAccessException;
  public Vector QueryData(String query, Vector columnNames) throws DatabaseAccessException;
  public Vector QueryData(String query, Object []data, Vector columnNames) throws DatabaseAccessException;
  public boolean SaveNewData(String query) throws DatabaseAccessException;
  public boolean SaveBatchData(Vector query) throws DatabaseAccessException;
  public boolean SaveNewData(String query, Object []data) throws DatabaseAccessException;
  public boolean SaveBatchData(Vector query, Vector data) throws DatabaseAccessException;
  public void connect() throws DatabaseAccessException;
  public void shutDown() throws DatabaseAccessException;
}
