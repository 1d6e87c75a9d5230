/*
 * Table model for user login times: the column names come from JMSAMTLoginEvent's login header
 * list, and the rows come from getUserLogins on a JMSAMTLoginEvent built over the model's data
 * source. loadData chooses between an unfiltered, a range-only, a filter-only and a
 * filter-plus-range query. Each row is a JMSAlogDatasource whose values vector gives the cells by
 * column index, and every successful load resets the sort indices.
 */
package calypso;

import calypso.LogEvents.Events.JMSAlogDatasource;
import calypso.LogEvents.JMSAMTLoginEvent;

import java.util.Vector;

public class JMSAEventLogUsersTableModel_LoginTimes extends JMSAAbstractEvTableModel {

   //--------------------------------------------------------------
   //------------Class Variables-----------------------------------
   //--------------------------------------------------------------

   JMSAMTLoginEvent userevent;


   //--------------------------------------------------------------
   //------------Constructors--------------------------------------
   //--------------------------------------------------------------

   public JMSAEventLogUsersTableModel_LoginTimes(JMSATableDataSource data) {
      super(data);
   }

   //--------------------------------------------------------------
   //------------Utility Methods-----------------------------------
   //--------------------------------------------------------------

   protected void initialiseColumns() {
      try {
         // m_Data temporarily holds the header strings here; loadData later replaces it with the
         // login rows.
         m_Data = new JMSAMTLoginEvent().getLoginsHeaders();
         if (m_Data.size() != 0) {
            m_ColumnNames = new String[m_Data.size()];
            for (int i = 0; i < m_Data.size(); i++) {
               m_ColumnNames[i] = (String) m_Data.get(i);
            }
         }
         else {
            // No headers gives an empty name array, so the table shows no columns.
            m_ColumnNames = new String[0];
         }
      }
      catch (Exception e) {
         System.err.println("Cannot load column headers for JMSAEventLogUsersTableModel_LoginTimes : " + e);
      }
   }


   protected Object getRecordInternally(int row) {
      if (row < m_Data.size()) {
         // Rows past the end give null.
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
         // Cells are returned unconverted; a column index beyond the values vector throws, since
         // nothing here catches it.
         return tempvector.get(col);
      }
      // A row past the end shows as an empty string.
      return "";
   }

   //--------------------------------------------------------------
   //------------Abstract Methods----------------------------------
   //--------------------------------------------------------------




   public void loadData() {
      try {

         // A failed load prints the exception and leaves the previous rows in m_Data.
         userevent = new JMSAMTLoginEvent((JMSASerializableDatasource) m_DataSource, true);
         m_Data = userevent.getUserLogins();
         resetSortIndices();
      }
      catch (Exception e) {
         System.err.println("Cannot load table data in JMSAEventLogUsersTableModel_LoginTimes." + e);
      }
   }


   public void loadData(String filter, String from, String to) {
      try {

         // An empty filter uses the range-only constructor; a filter with both from and to empty
         // uses the filter-only constructor; otherwise the filter and the range are combined.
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
         m_Data = userevent.getUserLogins();
         // Sort indices must be reset after each new row set so sorting matches the new row count.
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
