package calypso;

import calypso.Network.NetworkDatasource;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
* This class provides an interface for JMSA to get to the database with generic
* query/save calls.
*/
public class JMSADatabase implements JMSATreeDataSource, JMSADlgDataSource,
        JMSASerializableDatasource, JMSAPanelDataSource, NetworkDatasource {

    private Connection m_Connection;
    private boolean m_autoCommit;
    /**
     * strDB is a public static field and is not used by any method here.
     */
    public static String strDB = "msa";
    /**
     * Each retry first calls restart(), which closes and reopens the connection, so one failed
     * call can open up to three new connections.
     */
    private int MAX_CONNECTION_RETRIES = 3;
    /**
     * Error codes -2 and -3 are the only ones treated as a lost connection; every public wrapper
     * reconnects and retries only for these two.
     */
    private int DATABASEACCESSEXCEPTION_ERRORCODE = -2;
    private int CONNECTIONRESET_ERRORCODE = -3;
    
    public JMSADatabase() throws DatabaseAccessException {
        String url, JdbcClass;
        url = "";
        JdbcClass = "";
        // The constructor opens the connection at once, so a new instance is connected or the
        // constructor has thrown.
        connect();
    }
    
    /** Connect to the database.
     * @throws DatabaseAccessException database could not be accessed
     */
    public void connect() throws DatabaseAccessException {
        int nTries;
        nTries = 0;
        try {
	        nTries++;
            // Loading the HSQLDB driver class registers it with DriverManager before the
            // connection is requested.
            Class.forName("org.hsqldb.jdbcDriver").newInstance();       
            m_Connection = DriverManager.getConnection("jdbc:hsqldb:hsql://localhost:9005",                // url
                    "MSA",   // username
                    "<DB_PASSWORD>");      // password
        } catch (ClassNotFoundException e) {
            // Raised when the HSQLDB driver class is not on the classpath.
            System.err.println("Failed to load JDBC/ODBC driver.");
            throw new DatabaseAccessException(JMSAStringTable.
                    getErrorString(0));
        } catch (SQLException e) {
            System.err.println("Unable to connect to database.  " + e);
            throw new DatabaseAccessException(JMSAStringTable.
                    getErrorString(1) + "\n\n" + e.toString());
        } catch (Exception e) {
            // Any other failure during connect is only printed, so the caller sees no exception.
            System.err.println("Error: " + e);
        }
    }
    
    /** setAutoCommit()
     * @param value the auto-commit mode to set on the connection
     * @throws DatabaseAccessException database could not be accessed
     */
	public void setAutoCommit(boolean value) throws DatabaseAccessException {
        try {
			// The mode is changed through the private helper so that m_autoCommit stays in step
			// with the connection.
			m_setAutoCommit(value);
        } catch (SQLException ex) {
            //need to attempt to restablish a connection and try again.
            int nTries = 0;
            if (JMSAConstants.getDebugOn()) System.out.println("Set autocommit failed " + ex.getErrorCode() + " " + ex.toString());
            // Any other error code skips the reconnect loop.
            if (ex.getErrorCode() == DATABASEACCESSEXCEPTION_ERRORCODE || ex.getErrorCode() == CONNECTIONRESET_ERRORCODE) {
            
	            for (nTries = 0; nTries < MAX_CONNECTION_RETRIES; nTries++) {
					boolean bReturn = restart(); 
		            if (bReturn) {
						try {
							m_setAutoCommit(value);
							//success NO error thrown
							break;
						} catch (Exception ex2) {
							//try again                    
						}
	                }
	            } // for nTries
            } // if errorCode
            
            // nTries reaches the limit only when the loop ran to the end without a successful
            // retry. A break leaves it below the limit, and so does an error code outside the two
            // above, which leaves it at 0.
            if (nTries == MAX_CONNECTION_RETRIES) {
                // unable to get a connection.
                System.err.println("Unable to connect from database.");
                throw new DatabaseAccessException(JMSAStringTable.
                        getErrorString(1));
            }
        }
		
	}    
    
    /** Close the current connection and connect again.
     * @return true if the new connection was established
     * @throws DatabaseAccessException database could not be accessed
     */
    public boolean restart() throws DatabaseAccessException {

		// False means the old connection is closed or unusable and no new one could be opened.
		boolean bReturn = false;
        // CLEAR possible connections to database
		try {
        // Errors from closing are ignored so that a connection that is already broken still gets
        // replaced.
        shutDown();
		} catch (Exception ex1) {
            //connection still might be valid no need to say anything but the error.
        }
        try {
         connect();  //will throw exception if error occurs
		 // Reached only when connect() returned without throwing.
		 bReturn = true;
        } catch (Exception ex2) {
        }
		
		return bReturn;
		
    }
    
    /** shutDown()
     * @throws DatabaseAccessException database could not be accessed
     */
    public void shutDown() throws DatabaseAccessException {
        try {
            m_Connection.close();
        } catch (SQLException e) {
            // Closing is reported as a database access error with the same message as a failed
            // connect.
            System.err.println("Unable to disconnect from database.");
            throw new DatabaseAccessException(JMSAStringTable.
                    getErrorString(1));
        }
    }
    
    /** 
     * shutDownDatabase()
     * @throws DatabaseAccessException database could not be accessed
     */
    public void shutDownDatabase() throws DatabaseAccessException {
        try {
   	        // SHUTDOWN stops the database itself, not just this connection. The connection cannot
   	        // be used afterwards until connect() succeeds again.
   	        m_Connection.createStatement().executeQuery("SHUTDOWN");
        } catch (SQLException e) {            
	        throw new DatabaseAccessException(JMSAStringTable.
	                getErrorString(56) + "\n\n" + e.toString());
        }
    }

    /** Commit transaction.
     * @throws DatabaseAccessException database could not be accessed
     */
    public void Commit() throws DatabaseAccessException {
        
        try {
            m_Connection.commit();
        } catch (SQLException ex) {
        	System.err.println("SQLException: " + ex.getMessage());
        	int nTries;
	        //reconnect, but the transaction is still reported as uncommitted.
	        if (ex.getErrorCode() == DATABASEACCESSEXCEPTION_ERRORCODE || ex.getErrorCode() == CONNECTIONRESET_ERRORCODE) {
			            
		        // Whether or not a restart succeeds, the method ends by throwing. The work of the
		        // transaction is not replayed on the new connection, so the caller must treat the
		        // commit as failed.
		        for (nTries = 0; nTries < MAX_CONNECTION_RETRIES; nTries++) {
		            boolean bReturn = restart(); 
		            if (bReturn) {
		               // Throws on the first successful restart, so later retries never run.
		               System.err.println("Unable to commit transaction:  " + ex);
		               throw new DatabaseAccessException(JMSAStringTable.
		                        getErrorString(3) + "\n\n" + ex.toString());
		            }
		        }
	        } // if errorcode
        	System.err.println("Unable to commit transaction:  " + ex);
	        throw new DatabaseAccessException(JMSAStringTable.
                        getErrorString(3) + "\n\n" + ex.toString());
        } 
            
        
    }
    
    /** Rollback transaction.
     * @throws DatabaseAccessException database could not be accessed
     */
    public void RollBack() throws DatabaseAccessException {
        
        int nTries = 0;
        try {
            // Undoes everything since the last commit on the current connection. After a reconnect
            // there is nothing left to undo, so the retry only confirms that the new connection
            // accepts the call.
            m_Connection.rollback();
        } catch (SQLException ex) {
            //need to attempt to restablish a connection and try again.
            if (ex.getErrorCode() == DATABASEACCESSEXCEPTION_ERRORCODE || ex.getErrorCode() == CONNECTIONRESET_ERRORCODE) {
            
	            for (nTries = 0; nTries < MAX_CONNECTION_RETRIES; nTries++) {
		            boolean bReturn = restart(); 
		            if (bReturn) {
						try {
							m_Connection.rollback();
							//success NO error thrown
							break;
						} catch (Exception ex2) {
							//try again                    
						}
	                }
	            } // for nTries
            } // if errorCode
            
            if (nTries == MAX_CONNECTION_RETRIES) {
            	System.err.println("Unable to rollback transaction:  " + ex);
                throw new DatabaseAccessException(JMSAStringTable.
                        getErrorString(1));
            }
        }

    }
    
    /** 
     * QueryData	Run a query and read the named columns of every row.
     *
     * @param strQuery	This is the query being requested.
     * @param VdData	This is a vector containing the names of the
     * columns to read
     * @throws DatabaseAccessException database could not be accessed
     * @return Vector
     */
    public Vector QueryData(String strQuery, Vector VdData) throws DatabaseAccessException {
        Vector result = new Vector(0);
        int nTries = MAX_CONNECTION_RETRIES;
        try {
			result = m_QueryData(strQuery, VdData);
		} catch (SQLException ex) {
        	System.err.println("SQLException: " + ex.getMessage());
	        //need to attempt to restablish a connection and try again.
	        if (ex.getErrorCode() == DATABASEACCESSEXCEPTION_ERRORCODE || ex.getErrorCode() == CONNECTIONRESET_ERRORCODE) {
			            
		        for (nTries = 0; nTries < MAX_CONNECTION_RETRIES; nTries++) {
		            boolean bReturn = restart(); 
		            if (bReturn) {
						try {
							result = m_QueryData(strQuery, VdData);
							//success NO error thrown
							break;
						} catch (Exception ex2) {
							//try again                    
							System.err.println("SQLException: " + ex2.getMessage());
						}
	                }
		        } // for nTries
	        } // if errorcode
	        
	        // The rollback runs only when auto-commit was turned off through setAutoCommit. Any
	        // error that a reconnect did not cure, whatever its code, is then thrown.
	        if (!this.m_autoCommit) this.RollBack();
	        if (nTries == MAX_CONNECTION_RETRIES) {
        		System.err.println("SQLException: " + ex.getMessage());
        		throw new DatabaseAccessException(JMSAStringTable.
                        getErrorString(4) + "\n\n" + ex.toString());
	        }
		}
        return result;
	}
    
    
    /** 
     *  overloaded QueryData 
     *  @param strQuery	This is the query being requested.
     *  @param dbdata	Object array that contains the query parameters
     *  @param VdData	This is a vector containing the names of the
     * columns to read
     *  @return Vector
     *  @throws DatabaseAccessException database could not be accessed
     **/
    public Vector QueryData(String strQuery, Object[] dbdata, Vector VdData) throws DatabaseAccessException {
        Vector result = new Vector(0);
        int nTries = MAX_CONNECTION_RETRIES;
        try {
			result = m_QueryData(strQuery, dbdata, VdData);
		} catch (SQLException ex) {
			//need to attempt to restablish a connection and try again.
	        if (ex.getErrorCode() == DATABASEACCESSEXCEPTION_ERRORCODE || ex.getErrorCode() == CONNECTIONRESET_ERRORCODE) {
			            
		        for (nTries = 0; nTries < MAX_CONNECTION_RETRIES; nTries++) {
		            boolean bReturn = restart(); 
		            if (bReturn) {
						try {
							result = m_QueryData(strQuery, dbdata, VdData);
							//success NO error thrown
							break;
						} catch (Exception ex2) {
							//try again                    
						}
	                }
		        } // for nTries
	        } // if errorcode
	        
	        if (!this.m_autoCommit) this.RollBack();
	        if (nTries == MAX_CONNECTION_RETRIES) {
        		System.err.println("SQLException: " + ex.getMessage());
        		throw new DatabaseAccessException(JMSAStringTable.
                        getErrorString(4) + "\n\n" + ex.toString());
	        }
		}
        return result;
	}

     


    /** DeleteData
     * @param strQuery
     * @throws DatabaseAccessException database could not be accessed
     * @return boolean
     */
    public boolean DeleteData(String strQuery) throws DatabaseAccessException {
        boolean result = false;
        int nTries = MAX_CONNECTION_RETRIES;
        try {
            result = m_DeleteData(strQuery);
        } catch (SQLException ex) {
            //need to attempt to restablish a connection and try again.
            if (ex.getErrorCode() == DATABASEACCESSEXCEPTION_ERRORCODE || ex.getErrorCode() == CONNECTIONRESET_ERRORCODE) {
            
	            for (nTries = 0; nTries < MAX_CONNECTION_RETRIES; nTries++) {
		            boolean bReturn = restart(); 
		            // A retried delete runs on a new connection. Any earlier uncommitted work on
		            // the old one is not carried over.
		            if (bReturn) {
						try {
							 result = m_DeleteData(strQuery);
							//success NO error thrown
							break;
						} catch (Exception ex2) {
							//try again                    
						}
	                }
	            } // for nTries
            } // if errorCode
            
            if (!this.m_autoCommit) this.RollBack();
            if (nTries == MAX_CONNECTION_RETRIES) {
            System.err.println("SQLException: " + ex.getMessage());
                throw new DatabaseAccessException(JMSAStringTable.
                        getErrorString(5) + "\n\n" + ex.toString());
            }
        }
        
        return result;
	}
    
     

    

    /** 
     *  Save the record
     * @param strQuery This is a string that represents
     * the SQL to use to UPDATE the Database
     * @return boolean
     * @throws DatabaseAccessException database could not be accessed
     */
    public boolean SaveNewData(String strQuery) throws DatabaseAccessException {
        boolean result = false;
        int nTries = MAX_CONNECTION_RETRIES;
        try {
            result = m_SaveNewData(strQuery);
        } catch (SQLException ex) {
        	System.err.println("SQLException: " + ex.getMessage());
            //need to attempt to restablish a connection and try again.
            if (ex.getErrorCode() == DATABASEACCESSEXCEPTION_ERRORCODE || ex.getErrorCode() == CONNECTIONRESET_ERRORCODE) {
            
	            for (nTries = 0; nTries < MAX_CONNECTION_RETRIES; nTries++) {
		            boolean bReturn = restart(); 
		            // A retried insert runs on the new connection. If the first attempt had
		            // reached the database before the error, the row may be written twice.
		            if (bReturn) {
						try {
							result = m_SaveNewData(strQuery);
							//success NO error thrown
							break;
						} catch (Exception ex2) {
							//try again                    
							System.err.println("SQLException: " + ex2.getMessage());
						}
	                }
	            } // for nTries
            } // if errorCode
            
            if (!this.m_autoCommit) this.RollBack();
            if (nTries == MAX_CONNECTION_RETRIES) {            
        		System.err.println("SQLException: " + ex.getMessage());
                throw new DatabaseAccessException(JMSAStringTable.
                        getErrorString(2) + "\n\n" + ex.toString());
            }
        }
        return result;
	}   
    
    /** SaveNewData(strQuery, dbdata) - overloaded SaveNewData -uses prepared statement
     * @param strQuery This is a string that represents
     * the SQL to use to UPDATE the Database
     * @param dbdata Contains the data to be added to the paramter string
     * @return boolean
     * @throws DatabaseAccessException database could not be accessed
     */
    public boolean SaveNewData(String strQuery, Object[] dbdata) throws DatabaseAccessException {
        boolean result = false;
        int nTries = MAX_CONNECTION_RETRIES;
        try {
            result = m_SaveNewData(strQuery, dbdata);
        } catch (SQLException ex) {
            //need to attempt to restablish a connection and try again.
            if (JMSAConstants.getDebugOn()) System.out.println(ex.toString());
            if (ex.getErrorCode() == DATABASEACCESSEXCEPTION_ERRORCODE || ex.getErrorCode() == CONNECTIONRESET_ERRORCODE) {
            
	            for (nTries = 0; nTries < MAX_CONNECTION_RETRIES; nTries++) {
		            boolean bReturn = restart(); 
		            if (bReturn) {
						try {
							result = m_SaveNewData(strQuery,dbdata);
							//success NO error thrown
							break;
						} catch (Exception ex2) {
							//try again                    
						}
	                }
	            } // for nTries
            } // if errorCode
            
            if (!this.m_autoCommit) this.RollBack();
            if (nTries == MAX_CONNECTION_RETRIES) {
            	System.err.println("SQLException: " + ex.getMessage());
                throw new DatabaseAccessException(JMSAStringTable.
                        getErrorString(2) + "\n\n" + ex.toString());
            }
        }
        return result;
	}   
    
    /** SaveBatchData
     * Save to the database in one big transaction.
     *  @param strQuerys a string Vector containing sql statements
     *  @return boolean 
     *  @throws DatabaseAccessException database could not be accessed
     */
	public boolean SaveBatchData(Vector strQuerys) throws DatabaseAccessException {
        boolean result = false;
        int nTries = MAX_CONNECTION_RETRIES;
        try {
            result = m_SaveBatchData(strQuerys);
        } catch (SQLException ex) {
        	System.err.println("SQLException: " + ex.getMessage());
            //need to attempt to restablish a connection and try again.
            if (ex.getErrorCode() == DATABASEACCESSEXCEPTION_ERRORCODE || ex.getErrorCode() == CONNECTIONRESET_ERRORCODE) {
            
	            for (nTries = 0; nTries < MAX_CONNECTION_RETRIES; nTries++) {
		            boolean bReturn = restart(); 
		            // A retry runs the whole list again from the first statement. Statements that
		            // succeeded before the error on the old connection are not skipped.
		            if (bReturn) {
						try {
							result = m_SaveBatchData(strQuerys);
							//success NO error thrown
							break;
						} catch (Exception ex2) {
							//try again                    
							System.err.println("SQLException: " + ex2.getMessage());
						}
	                }
	            } // for nTries
            } // if errorCode
            
            if (!this.m_autoCommit) this.RollBack();
            if (nTries == MAX_CONNECTION_RETRIES) {
				System.err.println("SQLException: " + ex.getMessage());
                throw new DatabaseAccessException(JMSAStringTable.
                        getErrorString(2) + "\n\n" + ex.toString());
            }
        }
        return result;
	}

    /** SaveBatchData
     *  Save to the database in one big transaction.
     *  Uses pre-compiled statements and parameters
     * @param strQuerys Vector of SQL statements
     * @param dbdatas   Vector containing an Object array for each statement
     * @return boolean
     * @throws DatabaseAccessException database could not be accessed
     */
	public boolean SaveBatchData(Vector strQuerys, Vector dbdatas) throws DatabaseAccessException {
        boolean result = false;
        int nTries = MAX_CONNECTION_RETRIES;
        try {
            result = m_SaveBatchData(strQuerys, dbdatas);
        } catch (SQLException ex) {
			System.err.println("SQLException: " + ex.getMessage());
            //need to attempt to restablish a connection and try again.
            if (ex.getErrorCode() == DATABASEACCESSEXCEPTION_ERRORCODE || ex.getErrorCode() == CONNECTIONRESET_ERRORCODE) {
            
	            for (nTries = 0; nTries < MAX_CONNECTION_RETRIES; nTries++) {
		            boolean bReturn = restart(); 
		            // Same as above: the whole list is sent again from the first statement.
		            if (bReturn) {
						try {
							result = m_SaveBatchData(strQuerys, dbdatas);
							//success NO error thrown
							break;
						} catch (Exception ex2) {
							//try again                    
							System.err.println("SQLException: " + ex2.getMessage());
						}
	                }
	            } // for nTries
            } // if errorCode
            
            if (!this.m_autoCommit) this.RollBack();
            if (nTries == MAX_CONNECTION_RETRIES) {
				System.err.println("SQLException: " + ex.getMessage());
                throw new DatabaseAccessException(JMSAStringTable.
                        getErrorString(2) + "\n\n" + ex.toString());
            }
        }
        return result;
	}

    /** m_QueryData fill vector for a query
     * @param strQuery
     * @param VdData
     * @throws SQLException SQL error occurred
     * @return Vector
     */
    private Vector m_QueryData(String strQuery, Vector VdData) throws SQLException {
        ResultSet rs;
        Statement stmt;
        Vector row, rows;
        int numcols, numrows;
        int i;
        Vector result = new Vector(0);
        
        stmt = m_Connection.createStatement();
        rs = stmt.executeQuery(strQuery);
        numrows = 0;
	    // The driver's fetch size is used only as the starting capacity; the vector grows as rows
	    // are read.
	    rows = new Vector(rs.getFetchSize());

		// An empty VdData gives one empty row per result row.
		numcols = VdData.size();
        
        // An empty result gives an empty vector, not null.
        while (rs.next()) {
            row = new Vector(numcols);
            for (i = 0; i < numcols; i++) {
                // Columns are read by name, in the order given in VdData. With VdData ["ID",
                // "NAME"] each row is [id, name] as strings, and a SQL NULL becomes a null entry.
                row.add(rs.getString( (String)VdData.get(i)));	//gets the column named by the ith entry
            }
            rows.add(row);
        }
        stmt.close();
        return rows;
	}

    
    /** m_QueryData(strQuery, dbdata, vdData) - overloaded QueryData* uses prepared statements.
     * @param strQuery This is a string that represents the query being requested
     * @param dbdata
     * @param VdData	The vector containing the names of the columns to read
     * @throws SQLException SQL error occurred
     * @return Vector
     */
    private Vector m_QueryData(String strQuery, Object[] dbdata, Vector VdData) throws SQLException {
        ResultSet rs;
        PreparedStatement pstmt;
        Vector row, rows;
        int numcols, numrows;
        int i;
        
        Vector result = new Vector(0);
        pstmt = m_Connection.prepareStatement(strQuery);
        //dbdata contains the values bound to the
        //query's parameters
        for (i = 0; i < dbdata.length; i++){
			// JDBC parameter indexes start at 1. dbdata[0] binds to the first '?', and dbdata must
			// hold one value per placeholder.
			pstmt.setObject(i + 1, dbdata[i]);
        }
        
        rs = pstmt.executeQuery();
        numrows = 0;
	    rows = new Vector(rs.getFetchSize());

		numcols = VdData.size();
        
        while (rs.next()) {
            row = new Vector(numcols);
            for (i = 0; i < numcols; i++) {
                row.add(rs.getString( (String)VdData.get(i)));	//gets the column named by the ith entry
            }
            rows.add(row);
        }
        pstmt.close();
        return rows;

	}

    
    /** m_DeleteData
     * @param strQuery This is a string that represents
     * the SQL to use to DELETE a record from the Database
     * @throws SQLException SQL error occurred
     * @return boolean
     */
    private boolean m_DeleteData(String strQuery) throws SQLException {
        Statement stmt;
        stmt = m_Connection.createStatement();
        // The row count is not checked, so deleting zero rows still returns true. Failure is
        // signalled only by SQLException.
        stmt.executeUpdate(strQuery);
        stmt.close();
        
        return true;
    }
    
    /** m_SaveNewData
     * @param strQuery This is a string that represents
     * the SQL to use to INSERT new data into the Database
     * @throws SQLException SQL error occurred
     * @return boolean
     */
    private boolean m_SaveNewData(String strQuery) throws SQLException {
        Statement stmt;
        stmt = m_Connection.createStatement();
        
        // Returns true whenever executeUpdate does not throw, whatever the number of rows
        // affected.
        stmt.executeUpdate(strQuery);
        stmt.close();
        return true;
    }
    
    /** m_SaveNewData(strQuery, dbdata)
     * @param strQuery This is a string that represents
     * the SQL to use to INSERT new data into the Database
     * @param dbdata   This is an object array containing data to be stored in the db
     * @throws SQLException SQL error occurred
     * @return boolean
     */
    private boolean m_SaveNewData(String strQuery, Object[] dbdata) throws SQLException {
        PreparedStatement pstmt = m_Connection.prepareStatement(strQuery);
        //binding object parameters to the statement before sending to database
        for (int i = 0; i < dbdata.length; i++){
			// Same 1-based binding as the query: for "INSERT INTO T VALUES (?, ?)", dbdata {5,
			// "a"} sets the first ? to 5 and the second to "a".
			pstmt.setObject(i + 1, dbdata[i]);        	
        }
        pstmt.executeUpdate();
        pstmt.close();
        return true;
    }
    
    /** compact()
     * Perform database compaction
     * @throws SQLException SQL error occurred
     **/    
    public void compact() throws SQLException {
		// SHUTDOWN COMPACT also shuts the database down, so connect() is needed before any further
		// call.
		m_SaveNewData("SHUTDOWN COMPACT");
		
	}
	    
    /** checkpoint()
     *  execute checkpoint command
     * @throws SQLException SQL error occurred
     **/    
    public void checkpoint() throws SQLException {
		// CHECKPOINT runs on the current connection and leaves it open.
		m_SaveNewData("CHECKPOINT");
		
	}

	/** m_SaveBatchData
	 * Save to the database in one big transaction.
	 * @param strQuerys   Vector of SQL statements
	 * @throws SQLException SQL error occurred
	 * @return boolean
	 */
	private boolean m_SaveBatchData(Vector strQuerys) throws SQLException {
		Statement stmt;
		int	i;
		
		stmt = m_Connection.createStatement();                
	
		// Statements run in Vector order on one Statement object. Whether they form one
		// transaction depends on auto-commit having been turned off by the caller.
		for (i = 0; i < strQuerys.size(); i++){			
			stmt.executeUpdate((String) strQuerys.get(i));
		}
		
		if (strQuerys.size() > 0) stmt.getUpdateCount();
		
		stmt.close();
		return true;		
	}
	
	/** m_SaveBatchData(strQuerys, dbdatas)
	 * Save to the database in one big transaction.
	 *  Uses pre-compiled statements and parameters
	 * @param strQuerys   Vector of SQL statements
	 * @param dbdatas     Vector of param statements
	 * @throws SQLException SQL error occurred
	 * @return boolean
	 */
	private boolean m_SaveBatchData(Vector strQuerys, Vector dbdatas) throws SQLException {
		PreparedStatement stmt;
		Object [] args;
		
		// Each statement is prepared and run on the same connection, in order. dbdatas.get(i) must
		// be an Object[] for strQuerys.get(i), and dbdatas needs at least as many entries as
		// strQuerys.
		for (int i = 0; i < strQuerys.size(); i++){
			stmt = m_Connection.prepareStatement((String) strQuerys.get(i));
			
			args = (Object[]) dbdatas.get(i);
			// args.length must match the number of placeholders in the i-th statement.
			for (int j = 0; j < args.length; j++)
				stmt.setObject(j + 1, args[j]);
				
			stmt.executeUpdate();
			stmt.close();
		}
		return true;		
	}
	
	private void m_setAutoCommit(boolean value) throws SQLException { 
        m_Connection.setAutoCommit(value);
		// The field is set only after the driver call returns, so it mirrors the connection's mode
		// only when the change succeeded. The rollback checks in the wrappers read this field.
		m_autoCommit = value;
    }
    
    /** Delete all rows from every table in the database. */
    public boolean clearDatabase() throws SQLException, DatabaseAccessException {
        DatabaseMetaData dbdm = m_Connection.getMetaData(); 
        // "%" matches every table name, and the type filter "TABLE" leaves out views and system
        // tables. Column 3 of the metadata result is TABLE_NAME.
        ResultSet rs = dbdm.getTables(null, null, "%", new String [] {"TABLE"});
        
        boolean bReturn = false;
        // The prefix "Delete From " is 12 characters long. Each pass appends one table name, and
        // the buffer is cut back to those 12 characters afterwards.
        StringBuffer sb = new StringBuffer("Delete From ");
        int initialStringBufferLength = sb.length();
        
        // Auto-commit is off before the first delete so that each table's delete is committed
        // explicitly.
        this.setAutoCommit(false);
        while (rs.next()) {
            String tableName = rs.getString(3);
            sb.append(tableName);
            
            bReturn = this.m_DeleteData(sb.toString());
            if (!bReturn) {
            	System.err.println("Failed to Clear Table: '" + tableName + "'.");
            	return bReturn;
            }            
	        // The delete is committed per table, so a failure on a later table leaves the earlier
	        // ones empty.
	        Commit();
            // Cutting the buffer back keeps the previous table name from being carried into the
            // next statement.
            sb.setLength(initialStringBufferLength);
			this.setAutoCommit(true);
        }
        
        // Returns false when the database has no tables, since the loop never runs.
        return bReturn;
    }
}
