/*
 * Thread that starts an HSQLDB server by passing JMSADatabase.strDB as the only command-line
 * argument to Server.main; any exception it throws is swallowed.
 */
package calypso.database;

import calypso.JMSADatabase;

import org.hsqldb.Server;

public class hsqlDB extends Thread
{	
	boolean listening = true;
	 
	public hsqlDB(){	    
	}
	public void run()
 	{
	   try
	   {
          
          String[] dbstring = new String[1];
         
          dbstring[0] = JMSADatabase.strDB;
          
	   		Server.main(dbstring);
	   		  
	   } catch( Exception e ) 
	     {  }
	}
   
   public boolean Testme(){
		try{			
			return true;
		}
		catch(Exception e){
			return false;
		}
	}
}
