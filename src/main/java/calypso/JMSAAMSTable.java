/*
 * Table for AMS records. It selects popup menu 25 and builds its model as a JMSAAMSTableModel over
 * the given data source.
 */
package calypso;

public class JMSAAMSTable extends JMSATable{

  public JMSAAMSTable(JMSATableSelectionListener Listener, JMSATableMouseDoubleClickEventListener DoubleClickListener,
                      JMSATableDataSource datasource, JMSAPopupMenuManager popupmenumanager ){
    super(Listener, DoubleClickListener, datasource, popupmenumanager);

    // Assigned after the superclass constructor returns, so it replaces any value set there.
    m_PopupMenuID = 25;
  }

  public void initialiseTableModel(JMSATableDataSource datasource){
    try{
      setModel(new JMSAAMSTableModel(datasource));
    }catch (Exception e) {
      System.err.println("Cannot create JMSATable managerams.");
    }
  }
}
