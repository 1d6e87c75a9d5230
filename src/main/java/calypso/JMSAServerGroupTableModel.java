/*
 * A table model whose rows are deserialized JMSAServerGroupProxy objects. Column 0 shows the group
 * name and column 1 the number of associated servers. loadData rebuilds m_Data from the proxy list
 * and then resets the sort indices. getRecordIndex finds a row by group name.
 */
package calypso;

import calypso.proxies.JMSAServerGroupProxy;

import java.util.Vector;

public class JMSAServerGroupTableModel extends JMSAAbstractTableModel
{
   public JMSAServerGroupTableModel(JMSATableDataSource dataSource)
   {
      super(dataSource);
   }

   //  actually create the column names
   protected void initialiseColumns()
   {
      m_ColumnNames = new String[2];
      m_ColumnNames[0] = JMSAStringTable.getString(626);
      m_ColumnNames[1] = JMSAStringTable.getString(627);
   }

   protected Object getRecordInternally(int rowIndex)
   {
      if(rowIndex < m_Data.size() )
      {
         Object obj = m_Data.get(rowIndex);
         if(obj instanceof JMSAServerGroupProxy)
         {
            return obj;
         }
      }
      return null;
   }

   protected Object getValueInternally(int rowIndex, int columnIndex)
   {
      if(rowIndex < m_Data.size() )
      {
         Object obj = m_Data.get(rowIndex);
         if(obj instanceof JMSAServerGroupProxy)
         {
            switch(columnIndex)
            {
               case 0: return ((JMSAServerGroupProxy)obj).getName();
               // Column 1 is a count: a group with three associated servers shows 3.
               case 1: return new Integer(((JMSAServerGroupProxy)obj).getAssociatedServers().size());
            }
         }
      }
      // Rows past the end of m_Data, non-proxy entries and unknown columns all show as an empty
      // string.
      return "";

   }

   public void loadData()
   {
      Vector proxyList = null;
      try
      {

         proxyList = new JMSAServerGroupProxy((JMSASerializableDatasource)m_DataSource).proxyList();

         if(JMSAConstants.getDebugOn())
         {
            System.out.println("PROXY LIST OK - "+proxyList.size());
         }
         Vector internalData = new Vector(0);

         Vector rowFromProxy;

         JMSAServerGroupProxy serverGroup;
         // m_Data is replaced before the loop. If a row fails to parse or deserialize, the table
         // keeps only the groups added so far, and resetSortIndices is skipped.
         m_Data = new Vector(0);

         // the id of each server group is in column 1 of the proxy rows
         for(int row = 0; row < proxyList.size(); row++)
         {
            rowFromProxy = (Vector)proxyList.get(row);
            // Column 1 must hold the id as a String. A non-numeric value throws
            // NumberFormatException, which ends the whole load.
            serverGroup = new JMSAServerGroupProxy( (JMSASerializableDatasource)m_DataSource, Integer.parseInt( (String)rowFromProxy.get(1) ) );
            serverGroup.deserialize();

            m_Data.add( serverGroup );
         }
         resetSortIndices();
      }
      catch(Exception e)
      {
         System.err.println("Cannot load table data in JMSAServerGroupTableModel. "+e.toString());
      }
   }

   public int getRecordIndex(Object record)
   {
      if(record instanceof JMSAServerGroupProxy)
      {
         String recordUid = ( (JMSAServerGroupProxy) record).getName();

         int max = m_Data.size();
         for(int i=0; i <max; i++)
         {
            // Matching is by name, not by identity: the first row with an equal name wins, and -1
            // means no match or a record that is not a proxy.
            if( ( (JMSAServerGroupProxy) m_Data.get(i)).getName().compareTo(recordUid) == 0)
            {
               return i;
            }
         }
      }
      return -1;
   }

}
