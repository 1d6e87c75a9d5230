/*
 * A table of server groups: it passes its listeners, data source and popup manager to JMSATable.
 * It uses popup id 23 (POPUP_TABLE_SERVER_GROUP) and installs a JMSAServerGroupTableModel.
 */
package calypso;

public class JMSAServerGroupTable extends JMSATable
{
   public JMSAServerGroupTable(JMSATableSelectionListener managerTableSelectionListener,
                    JMSATableMouseDoubleClickEventListener botTableListener,
                    JMSATableDataSource dataSource,
                    JMSAPopupMenuManager botPopupMenuManager)
   {
      super(managerTableSelectionListener,botTableListener,dataSource,botPopupMenuManager);

      //  this must match the available popupmenu id's in JMSAPopupMenuManager
      m_PopupMenuID= 23;
   }

   public void initialiseTableModel(JMSATableDataSource dataSource)
   {
      try
      {
         this.setModel(new JMSAServerGroupTableModel(dataSource));
      }
      catch(Exception e)
      {
         System.err.println("Cannot create JMSATable managersg.");
      }
   }
}
