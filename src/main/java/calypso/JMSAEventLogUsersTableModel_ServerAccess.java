/*
 * Table model for server access events grouped by user: the column names come from
 * JMSAMTSwitchEvent's header list, and the rows come from getSwitchByUser on a JMSAMTSwitchEvent
 * built over the model's data source. Unfiltered and range-only loads ask for grouped rows, while
 * filtered loads ask for ungrouped rows. Column 6 is converted through JMSAUtility.getHex for
 * display, and each load resets the sort indices.
 */
package calypso;

import calypso.LogEvents.Events.JMSAlogDatasource;
import calypso.LogEvents.JMSAMTSwitchEvent;
import calypso.Utilities.JMSAUtility;

import java.util.Vector;

public class JMSAEventLogUsersTableModel_ServerAccess extends JMSAAbstractEvTableModel {

   //--------------------------------------------------------------
   //------------Class Variables-----------------------------------
   //--------------------------------------------------------------

   JMSATableDataSource datasource = null;
   /**
    * Holds the event object from the most recent load; each loadData call replaces it.
    */
   JMSAMTSwitchEvent switchevent;

   //--------------------------------------------------------------
   //------------Constructors--------------------------------------
   //--------------------------------------------------------------

   public JMSAEventLogUsersTableModel_ServerAccess(JMSATableDataSource data) {
      super(data);
      // Keeps its own reference to the source that is also given to the superclass.
      datasource = data;
   }

   //--------------------------------------------------------------
   //------------Utility Methods-----------------------------------
   //--------------------------------------------------------------

   protected void initialiseColumns() {
      try {
         // m_Data briefly holds the header strings until loadData swaps in the access rows.
         m_Data = new JMSAMTSwitchEvent().getSwitchHeaders();
         if (m_Data.size() != 0) {
            m_ColumnNames = new String[m_Data.size()];
            for (int i = 0; i < m_Data.size(); i++) {
               m_ColumnNames[i] = (String) m_Data.get(i);
            }
         }
         else {
            m_ColumnNames = new String[0];
         }
      }
      catch (Exception e) {
         System.err.println("Cannot load column headers for JMSAEventLogUsersTableModel_LoginTimes : " + e);
      }
   }


   protected Object getRecordInternally(int row) {
      if (row < m_Data.size()) {
         return (JMSAlogDatasource) m_Data.get(row);
      }
      else {
         return null;
      }
   }

   protected Object getValueInternally(int row, int col) {
      // Any exception here, such as a column past the end of the values vector, is caught,
      // reported only when debugging is on, and the cell shows an empty string.
      try {
         if (row < m_Data.size()) {
            Vector tempvector;
            JMSAlogDatasource dObj = (JMSAlogDatasource) m_Data.get(row);
            tempvector = dObj.getValues();

            // Column 6 is converted with JMSAUtility.getHex; all other columns are returned as
            // stored.
            if (col == 6) {
               String tempip = (String) tempvector.get(col);
               tempip = JMSAUtility.getHex(tempip);
               return tempip;
            }
            else
               return tempvector.get(col);
         }
      }
      catch (Exception e) {
         if (JMSAConstants.getDebugOn()) {
            System.out.println("Error table model server access" + e.toString());
         }
      }
      return "";
   }

   //--------------------------------------------------------------
   //------------Abstract Methods----------------------------------
   //--------------------------------------------------------------

   public void loadData() {
      try {
         switchevent = new JMSAMTSwitchEvent((JMSASerializableDatasource) m_DataSource);
         boolean group = true;
         // The unfiltered load always asks for rows grouped by user.
         m_Data = switchevent.getSwitchByUser(group);
         resetSortIndices();
      }
      catch (Exception e) {
         System.err.println("Cannot load table data in JMSAEventLogUsersTableModel_FailedLogins.");
      }
   }


   public void loadData(String filter, String from, String to) {
      try {

         // With no filter only the from/to range applies and rows are grouped; with a filter the
         // range is added only when from or to is non-empty, and rows are not grouped. The
         // argument order here is from, to, filter, unlike the login models.
         if ("".equals(filter)) {
            switchevent = new JMSAMTSwitchEvent((JMSASerializableDatasource) m_DataSource, from, to);
            boolean group = true;
            m_Data = switchevent.getSwitchByUser(group);
         }
         else {

            if ("".equals(from) && "".equals(to)) {
               switchevent = new JMSAMTSwitchEvent((JMSASerializableDatasource) m_DataSource, filter);
            }
            else {
               switchevent = new JMSAMTSwitchEvent((JMSASerializableDatasource) m_DataSource, from, to, filter);
            }
            boolean group = false;
            m_Data = switchevent.getSwitchByUser(group);
         }

         // Reset runs only after a load succeeds; on an exception m_Data may still hold the
         // earlier rows.
         resetSortIndices();
      }
      catch (Exception e) {
         System.err.println("Cannot load table data in JMSAEventLogUsersTableModel_FailedLogins.");
      }
   }

   public int getRecordIndex(Object record) {
      return 0;
   }

}
