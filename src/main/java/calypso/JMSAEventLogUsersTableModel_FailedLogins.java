/*
 * Table model for failed login events: the column names come from JMSAMTLoginEvent's failed-login
 * header list, and the rows come from a JMSAMTLoginEvent built over the model's data source,
 * optionally filtered by a filter string and a from/to range. Each row is a JMSAlogDatasource
 * whose getValues vector supplies the cells, with column 3 converted through JMSAUtility.getHex.
 * Each successful load replaces m_Data and then resets the sort indices to match the new rows.
 */
package calypso;

import calypso.LogEvents.Events.JMSAlogDatasource;
import calypso.LogEvents.JMSAMTLoginEvent;
import calypso.Utilities.JMSAUtility;

import java.util.Vector;

public class JMSAEventLogUsersTableModel_FailedLogins extends JMSAAbstractEvTableModel {

   //--------------------------------------------------------------
   //------------Class Variables-----------------------------------
   //--------------------------------------------------------------

   JMSAMTLoginEvent userevent;

   //--------------------------------------------------------------
   //------------Constructors--------------------------------------
   //--------------------------------------------------------------

   public JMSAEventLogUsersTableModel_FailedLogins(JMSATableDataSource data) {
      super(data);
   }

   //--------------------------------------------------------------
   //------------Utility Methods-----------------------------------
   //--------------------------------------------------------------

   protected void initialiseColumns() {
      try {
         // m_Data is used here to hold the header strings; it only holds row objects once loadData
         // assigns the failed-login rows.
         m_Data = new JMSAMTLoginEvent().getLoginsFailedHeaders();
         if (m_Data.size() != 0) {
            m_ColumnNames = new String[m_Data.size()];
            for (int i = 0; i < m_Data.size(); i++) {
               m_ColumnNames[i] = (String) m_Data.get(i);
            }
         }
         else {
            // An empty header list gives a zero-length name array rather than null, so the column
            // count is 0.
            m_ColumnNames = new String[0];
         }
      }
      catch (Exception e) {
         System.err.println("Cannot load column headers for JMSAEventLogUsersTableModel_LoginTimes : " + e);
      }
   }


   protected Object getRecordInternally(int row) {
      if (row < m_Data.size()) {
         // Rows past the end yield null instead of throwing.
         return (JMSAlogDatasource) m_Data.get(row);
      }
      else {
         return null;
      }
   }

   protected Object getValueInternally(int row, int col) {

      if (row < m_Data.size()) {
         Vector tempvector;
         JMSAlogDatasource dObj = (JMSAlogDatasource) m_Data.get(row);
         tempvector = dObj.getValues();
         // column 3 is shown in hex form
         if (col == 3) {
            String tempip = (String) tempvector.get(col);
            tempip = JMSAUtility.getHex(tempip);
            return tempip;
         }
         else return tempvector.get(col);
      }
      // Rows past the end show as an empty string.
      return "";
   }

   //--------------------------------------------------------------
   //------------Abstract Methods----------------------------------
   //--------------------------------------------------------------



   public void loadData() {
      try {
         // The unfiltered load reads over the whole data source; on failure m_Data keeps its
         // previous contents.
         userevent = new JMSAMTLoginEvent((JMSASerializableDatasource) m_DataSource, true);
         m_Data = userevent.getLoginsFailed();
         resetSortIndices();
      }
      catch (Exception e) {
         System.err.println("Cannot load table data in JMSAEventLogUsersTableModel_FailedLogins.");
      }
   }


   public void loadData(String filter, String from, String to) {
      try {

         // An empty filter chooses the range-only query; a filter with both from and to empty
         // chooses the filter-only query; anything else uses the filter plus the range. A null
         // filter is not equal to "", so it takes a filtered branch.
         if ("".equals(filter)) {
            userevent = new JMSAMTLoginEvent((JMSASerializableDatasource) m_DataSource, true, from, to);
         }
         else {

            if ("".equals(from) && "".equals(to)) {
               userevent = new JMSAMTLoginEvent((JMSASerializableDatasource) m_DataSource, filter);
            }
            else {
               userevent = new JMSAMTLoginEvent((JMSASerializableDatasource) m_DataSource, filter, from, to);
            }
         }
         m_Data = userevent.getLoginsFailed();
         // Sort indices are rebuilt after m_Data changes so they match the new row count.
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
