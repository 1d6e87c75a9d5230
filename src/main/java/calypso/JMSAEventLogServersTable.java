package calypso;

/**
* The table to display server event log entries
**/
public class JMSAEventLogServersTable extends JMSAEventLogTable
  {

  // --------------------------------------------------------------------------------
  // Constructors
  // --------------------------------------------------------------------------------

    /**
    * Constructor
    * Creates the panel
    **/
    public JMSAEventLogServersTable(JMSATableDataSource datasource, int tabletype)
      {
      super(datasource, tabletype);
      }


    /**
    * Initialise the table model.
    * Return the table model to be used when displaying data.
    **/
    public void initialiseTableModel(JMSATableDataSource datasource, int tabletype)
      {
      try
        {
        // Type 1 shows server access and type 2 failed switches; any other type sets no model.
        switch (tabletype)
          {
          case 1:
            // Create the table model to be used.
            setModel(new JMSAEventLogServersTableModel_ServerAccess(datasource));
            break;
          case 2:
            // Create the table model to be used.
            setModel(new JMSAEventLogServersTableModel_FailedSwitches(datasource));
            break;
          default:
            break;
          }
        }
      catch(Exception ex)
        {
        // A failure creating the model is printed only, and the table keeps its previous model.
        System.err.println("Cannot create JMSAServerTable manager." + ex);
        }
      }
  }
