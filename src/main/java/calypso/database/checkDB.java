/*
 * Polls the database every two seconds with a query on AMSS until a query succeeds or about a
 * minute has passed, and records the outcome in the static fail flag. Because fail is shared and
 * starts true, any later startme call after a success skips the loop.
 */
package calypso.database;

import calypso.JMSADatabase;

import java.util.Vector;

public class checkDB
{

	static boolean fail = true;

	public void startme(){
		Vector data = new Vector(0);
		String SQL;
		int stuckNum = 1;
		long startTime = System.currentTimeMillis();
		JMSADatabase mydb = null;
		
		while (fail && stuckNum != 0 ) {
			try
			{
				// Passing 60 s only zeroes stuckNum; the current attempt still runs, so one last
				// try happens before the loop ends.
				if((System.currentTimeMillis() - startTime) > (60 * 1000))
				{
					stuckNum = 0;
				}
				Thread.currentThread().sleep(2 * 1000);
					
			
				data.add("AMS_NAME");
				SQL = "Select * from AMSS";
				mydb = new JMSADatabase();
				mydb.QueryData(SQL,data);

				fail = false;
			
			}
			catch(Exception e)
			{
				fail = true;
			}
			finally
			{
			    try
			    {					
			    	// Each attempt shuts its connection down, and any exception from shutDown is
			    	// ignored.
			    	mydb.shutDown();
			    }
			     catch (Exception ee){}			 
			}
		}
	}    

    public static boolean fail(){
		return fail;
	}	
}
