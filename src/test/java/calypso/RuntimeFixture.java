package calypso;

import calypso.database.checkDB;
import calypso.database.hsqlDB;

/**
 * Starts the embedded database of the runtime files in the working directory once per test JVM,
 * the way Calypso.startDBServer and checkDB do at start.
 */
public class RuntimeFixture {
  static boolean started;

  public static synchronized JMSADatabase startDatabase() throws Exception {
    if (!started) {
      Thread t = new hsqlDB();
      t.setDaemon(true);
      t.start();
      new checkDB().startme();
      if (checkDB.fail()) {
        throw new IllegalStateException("database did not start");
      }
      started = true;
    }
    return new JMSADatabase();
  }
}
