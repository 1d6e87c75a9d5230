package calypso;

/**
* The table to display all event log entries
**/
public class JMSAEventLogAllTable extends JMSAEventLogTable
  {

  // --------------------------------------------------------------------------------
  // Constructors
  // --------------------------------------------------------------------------------

    /**
    * Constructor
    * Creates the panel
    * datasource = the tabledatasource
    * tabletype = the type of table model to use
    **/
    public JMSAEventLogAllTable(JMSATableDataSource datasource, int tabletype)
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
        // Table type is ignored; this table always uses the all-events model.
        setModel(new JMSAEventLogAllTableModel(datasource)); 
        }
      catch(Exception ex)
        {
        // If the model cannot be built the error is only printed and the table keeps whatever
        // model it had.
        System.err.println("Cannot create JMSAEventLogAllTable manager." + ex);
        }
      }
  }
