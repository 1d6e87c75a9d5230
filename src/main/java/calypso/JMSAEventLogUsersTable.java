/*
 * Concrete event log table that installs one of three user-related table models, chosen by the
 * Type code passed in.
 */
package calypso;

/**
 * Class used for displaying JTables for the system event logs.
 */

public class JMSAEventLogUsersTable extends JMSAEventLogTable {
   public JMSAEventLogUsersTable(JMSATableDataSource data, int Type) {
      super(data, Type);
   }

   public void initialiseTableModel(JMSATableDataSource data, int Type) {
      try {
         // Type 1 shows server access, 2 login times and 3 failed logins; any other code, or an
         // exception while building the model, leaves JTable's default model in place and only
         // prints to stderr.
         switch (Type) {
            case 1:
               setModel(new JMSAEventLogUsersTableModel_ServerAccess(data));
               break;
            case 2:
               setModel(new JMSAEventLogUsersTableModel_LoginTimes(data));
               break;
            case 3:
               setModel(new JMSAEventLogUsersTableModel_FailedLogins(data));
               break;
            default:
               break;
         }

      }
      catch (Exception e) {
         System.err.println("Cannot create JMSATable manager." + e);
      }
   }
}
