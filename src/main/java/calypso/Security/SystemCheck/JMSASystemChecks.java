/*
 * Probes whichever of a database or an event server was given at construction, while the other
 * field stays null. CheckDatabase reports true when a query on AUPTMP completes without throwing.
 * CheckEventServer passes on the server's own Testme result.
 */
package calypso.Security.SystemCheck;

import calypso.JMSADatabase;
import calypso.Network.Sockets.JMSAEventServer;

import java.util.Vector;

public class JMSASystemChecks {

	JMSADatabase database  = null;
	JMSAEventServer  eventServer = null;


	public JMSASystemChecks(JMSADatabase _database) {
		database = _database;
	}
	
	public JMSASystemChecks(JMSAEventServer _eventServer) {
		eventServer = _eventServer;
	}

	
	public boolean CheckDatabase() {
		Vector vt = new java.util.Vector ( 0 );
      try	{
			vt.add("AUP_NAME");
			database.QueryData( "Select * from AUPTMP",vt);
      } catch(Exception ex) {
      	return false;
      }      		
		return true;		
	}
	
	public boolean CheckEventServer() {
		return eventServer.Testme();		
	}


}
