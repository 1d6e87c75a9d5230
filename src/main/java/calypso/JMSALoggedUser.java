/*
 * Manages one user's logins to AUPs, keyed by the user id m_ID and the AUP id m_AUPEID, using the
 * AUP_LOGIN table joined with USERS and AUPS through databaseConn. loginUser writes a login row,
 * and deserialize reads it back to fill the name, AUP name, login time and minutes logged in. The
 * logout methods first ask the NTC network client to log the user out and then remove the matching
 * AUP_LOGIN rows, except logoutUserFromServer, which only notifies the network. Database and
 * network failures are rethrown as NoDataException with a message from JMSAStringTable.
 */
package calypso;

import calypso.Network.NTC;
import calypso.Network.NetworkException;

import java.util.Date;
import java.util.Vector;

/** <p>Title:       Class JMSALoggedUser.java </p>
* <p>Description: Class containing details of logged in users </p>
*/


public class JMSALoggedUser {


    //--------------------------------------------------------------
    //------------Class Variables-----------------------------------
    //--------------------------------------------------------------
    private Vector LoggedInUsers;
    /**
     * User id used in every USER_CIID clause; it stays 0 unless a constructor with an id sets it.
     */
    private int m_ID=0;
    private String m_Name;
    /**
     * AUP id used in the AUP_EID clauses; it stays 0 unless it is set by a constructor or
     * setAUPEID.
     */
    private long m_AUPEID=0;
    private String m_AUPName;
    private String m_Time;
    /**
     * Minutes since login, computed by deserialize.
     */
    private long m_Duration;
    /**
     * Each logout method overwrites this with the NTC passed to it.
     */
    private NTC ntc = null;
    JMSASerializableDatasource databaseConn;

    //--------------------------------------------------------------
    //------------Class Constructors--------------------------------
    //--------------------------------------------------------------

   public JMSALoggedUser(JMSASerializableDatasource databaseConn)throws NoDataException{
      try
      {
         // Any failure while building the NTC is reported as NoDataException.
         ntc = new NTC();
         this.databaseConn = databaseConn;
      }
      catch (Exception e) {
         throw new NoDataException(JMSAStringTable.getString(600));
      }
   }

    public JMSALoggedUser(JMSASerializableDatasource databaseConn,String id,String AUPID)throws NoDataException{
       try
       {
          this.databaseConn = databaseConn;
          // Non-numeric id or AUPID text throws NumberFormatException, which the catch turns into
          // NoDataException.
          m_ID=new Integer(id).intValue();
          m_AUPEID=new Long(AUPID).longValue();
          ntc = new NTC();
       }
       catch (Exception e) {
          throw new NoDataException(JMSAStringTable.getString(600));
       }
    }

    public JMSALoggedUser(JMSASerializableDatasource databaseConn, String id)throws NoDataException{
       try
       {
          this.databaseConn = databaseConn;
          m_ID=new Integer(id).intValue();
          ntc = new NTC();
       }
       catch (Exception e) {
          throw new NoDataException(JMSAStringTable.getString(600));
       }
    }
   //--------------------------------------------------------------
   //------------Class Methods-------------------------------------
   //--------------------------------------------------------------


   public String getUserName(){
      return m_Name;
   }
   public void setUserName(String userName){
      m_Name=userName;
   }
   public String getAUPEID(){
      // Returned as decimal text, "0" when no AUP id was set.
      return ""+m_AUPEID;
   }
   public void setAUPEID(String aupID){
      // Non-numeric text throws NumberFormatException straight to the caller.
      m_AUPEID=new Long (aupID).longValue();
   }
   public long getDuration(){
      return m_Duration;
   }
   public String getAUPName(){
      return m_AUPName;
   }
   public void setAUPName(String AUPName){
      m_AUPName=AUPName;
   }
   public String getTime(){
      return m_Time;
   }

   public boolean deserialize()throws NoDataException{
      try{
         Vector temp=new Vector(0);
         Vector userdetails;
         //[0][2][3][4] user name,aup eid, aup name and time
         userdetails=(Vector)getLoggedinUserDetails().elementAt(0);
         m_Name=(String)userdetails.elementAt(0);
         m_AUPEID=Long.parseLong((String)userdetails.elementAt(2));
         m_AUPName=(String)userdetails.elementAt(3);
         long loginTime = Long.parseLong((String)userdetails.elementAt(4));
         // Whole minutes, truncated: a login 150,000 ms ago gives 150000 / 60000 = 2.
         m_Duration = (System.currentTimeMillis() - loginTime) / (1000 * 60);
         Date d = new Date(loginTime);
         m_Time = JMSAConstants.DATE_FORMAT.format(d);
         return true;
      }catch(Exception e){
         if (JMSAConstants.getDebugOn()){
         System.out.println("error : "+e.toString());
         }
      }
      return false;
   }
    /**
     Logout all users.
     */
    public boolean LogoutAllUsers(NTC ntc)throws NoDataException{
      this.ntc = ntc;
      try{
         // The network logout runs first; a NetworkException skips the database delete and maps to
         // message 601.
         ntc.LogoutAllUsers("OctoWare Admin");
         // Deletes every AUP_LOGIN row, for all users.
         String sqlStatement = "DELETE FROM AUP_LOGIN";
         databaseConn.setAutoCommit(true);
         // DeleteData returning false is turned into NoDataException with error string 14.
         if (databaseConn.DeleteData(sqlStatement))
         return true;
         else
           throw new NoDataException(JMSAStringTable.getErrorString(14));
      } catch (NetworkException e){
         throw new NoDataException(JMSAStringTable.getString(601));
      }catch(DatabaseAccessException dbe){
         throw new NoDataException(JMSAStringTable.getString(602));
      }
   }
    /**
     Logout a user from all AUPs.
     */
    public boolean LogoutUserFromAllAUPs(NTC ntc)throws NoDataException{
      this.ntc = ntc;
      try{
         // The user is loaded by m_ID only to get the name the network logout needs.
         JMSAUser usr = new JMSAUser(databaseConn,m_ID);
         usr.deserialize();
         ntc.LogoutUser(usr.getName(),"OctoWare Admin");
         // Removes this user's rows for every AUP.
         String sqlStatement = "DELETE FROM AUP_LOGIN WHERE USER_CIID = "+m_ID;
         databaseConn.setAutoCommit(true);
         if(databaseConn.DeleteData(sqlStatement))
            return true;
          else
            throw new NoDataException(JMSAStringTable.getErrorString(14));
      } catch (NetworkException e){
         throw new NoDataException(JMSAStringTable.getString(603));
      }catch(DatabaseAccessException dbe){
         throw new NoDataException(JMSAStringTable.getString(602));
      }
    }
    /**
      proxyList() returns vector of user name and user id of the users with an AUP login.
     **/
   public Vector proxyList()throws NoDataException{
      String sqlStatement;
      Vector temp = new Vector(0);
      Vector columns = new Vector(0);
      try{
         // DISTINCT lists a user with several AUP logins only once.
         sqlStatement = "SELECT DISTINCT USERS.USER_NAME, USERS.USER_CIID FROM USERS,AUP_LOGIN WHERE USERS.USER_CIID = AUP_LOGIN.USER_CIID";
         columns.add("USER_NAME");
         columns.add("USER_CIID");
         databaseConn.setAutoCommit(true);
         temp = databaseConn.QueryData(sqlStatement,columns);
      }catch(DatabaseAccessException dbe){
         throw new NoDataException(JMSAStringTable.getString(604));
      }
      return temp;
   }
   /**
     Get AUPS for a user
     Returns vector containing vector of AUPnames and EID
    **/

   public Vector getAUPSForUser()throws NoDataException{
       String sqlStatement;
       Vector temp = new Vector(0);
       Vector columns = new Vector(0);
       try{
           // Lists each AUP the user m_ID is logged into, once per AUP.
           sqlStatement = "SELECT DISTINCT AUPS.AUP_NAME, AUPS.AUP_EID FROM AUPS,AUP_LOGIN WHERE AUPS.AUP_EID = AUP_LOGIN.AUP_EID AND AUP_LOGIN.USER_CIID = "+m_ID;
           columns.add("AUP_NAME");
           columns.add("AUP_EID");
           databaseConn.setAutoCommit(true);
           temp = databaseConn.QueryData(sqlStatement,columns);
       } catch (DatabaseAccessException dbe){
         throw new NoDataException(JMSAStringTable.getString(605));
       }

       return temp;
   }

   /**
    * Update / save the aup_login details for a logged on user's EID,
    * using the current system time as the login time.
    * @return, true for succesful
    * @throws NoDataException, error
    */
    public boolean loginUser()throws NoDataException{
       try{
          long loginTime = System.currentTimeMillis();
          // Autocommit is off so the delete and the insert commit together; deleting the user's
          // existing row for this AUP first makes a repeated login replace that row instead of
          // adding a second one.
          databaseConn.setAutoCommit(false);
          String sqlStatement = "DELETE FROM AUP_LOGIN WHERE USER_CIID = "+m_ID+" AND AUP_EID = "+m_AUPEID;
          databaseConn.DeleteData(sqlStatement);
          // The values are given by position as login time, AUP id, user id, so they rely on the
          // column order of AUP_LOGIN.
          sqlStatement = "INSERT INTO AUP_LOGIN VALUES ("+loginTime+ ", "+m_AUPEID+ ","+m_ID+")";
          databaseConn.SaveNewData(sqlStatement);
          databaseConn.Commit();
          databaseConn.setAutoCommit(true);
          return true;
       }catch(DatabaseAccessException e){
          try{
             // Autocommit is restored on failure; an error while restoring is ignored so the
             // original failure is the one reported.
             databaseConn.setAutoCommit(true);
          }catch(Exception ee){}
          throw new NoDataException(JMSAStringTable.getString(607));

       }
    }
   /**
    * Logs out user from a certain AUP. Deletes the entry from aup_login table
    * @return true, for success.
    * @throws NoDataException, error
    */
    public boolean logoutUserFromAUP(NTC ntc)throws NoDataException{
        this.ntc = ntc;
        boolean rs = false;
        try{
            JMSAUser usr = new JMSAUser(databaseConn,m_ID);
            usr.deserialize();
            String userName = usr.getName();
            // With a null ntc the network step is skipped and only the database row is removed; if
            // the network refuses, false is returned and the row is kept.
            if (ntc!=null){
              rs = ntc.logoutFromAUP(userName,"OctoWare Admin",""+m_AUPEID);
              if (!rs)
            return false;
            }
            String sqlStatement = "DELETE FROM AUP_LOGIN WHERE USER_CIID = "+m_ID+" AND AUP_EID = "+m_AUPEID;
            databaseConn.setAutoCommit(true);
            // A failed delete becomes NoDataException with error string 14 rather than a false
            // return.
            if(databaseConn.DeleteData(sqlStatement))
            rs = true;
            else
            throw new NoDataException(JMSAStringTable.getErrorString(14));

       }catch(DatabaseAccessException e){
         throw new NoDataException(JMSAStringTable.getString(602));

      }
      return rs;
    }
    public boolean logoutUserFromServer(String serverID,NTC ntc)throws NoDataException{
       this.ntc       = ntc;
       long serverEID = 0;
       boolean rs = false;
       try{
           // Non-numeric serverID, and any failure while loading the user or calling the network,
           // is reported as NoDataException 602; no database rows change here.
           serverEID = Long.parseLong(serverID);
           JMSAUser usr = new JMSAUser(databaseConn,m_ID);
           usr.deserialize();
           String userName = usr.getName();
           if (ntc!=null){
             rs = ntc.logoutFromServer(serverEID+"", userName,"OctoWare Admin",""+m_AUPEID);
             if (!rs)
           return false;
           }

       }catch(Exception e){
            throw new NoDataException(JMSAStringTable.getString(602));
     }
   // Also returns true when ntc is null, because no network call is made.
   return true;
    }

   private Vector getLoggedinUserDetails()throws NoDataException{
      String sqlStatement;
      Vector temp = new Vector(0);
      Vector columns = new Vector(0);
      try{
         // Restricted to this user and AUP, so normally at most one row; ORDER BY AUP name only
         // matters if more rows match.
         sqlStatement = "SELECT USERS.USER_NAME, USERS.USER_CIID, AUP_LOGIN.AUP_EID, AUP_LOGIN.LOGIN_TIME, AUPS.AUP_NAME FROM USERS,AUP_LOGIN, AUPS WHERE USERS.USER_CIID = AUP_LOGIN.USER_CIID AND AUP_LOGIN.AUP_EID = AUPS.AUP_EID AND AUP_LOGIN.USER_CIID = "+m_ID+" AND AUP_LOGIN.AUP_EID = "+m_AUPEID+" ORDER BY AUPS.AUP_NAME";
         columns.add("USER_NAME");
         columns.add("USER_CIID");
         columns.add("AUP_EID");
         columns.add("AUP_NAME");
         columns.add("LOGIN_TIME");
         databaseConn.setAutoCommit(true);
         temp = databaseConn.QueryData(sqlStatement,columns);
      }catch(DatabaseAccessException dbe){
         throw new NoDataException(JMSAStringTable.getString(608));
      }
      return temp;
   }
}
