package calypso;

import calypso.database.checkDB;
import calypso.database.hsqlDB;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Starts the embedded database of the runtime files in the working directory once per test JVM,
 * the way Calypso.startDBServer and checkDB do at start, on a fresh copy of the shipped files.
 */
public class RuntimeFixture {
  static boolean started;

  public static synchronized JMSADatabase startDatabase() throws Exception {
    // started is set only after checkDB passes, so a failed start throws and the next call tries
    // again.
    if (!started) {
      freshRuntime();
      Thread t = new hsqlDB();
      t.setDaemon(true);
      t.start();
      new checkDB().startme();
      if (checkDB.fail()) {
        throw new IllegalStateException("database did not start");
      }
      started = true;
    }
    // The database starts once, but each caller gets its own JMSADatabase.
    return new JMSADatabase();
  }

  /** The shipped runtime files in place of what an earlier test class left in the working directory. */
  static void freshRuntime() throws IOException {
    // The shipped files come from the calypso.runtime property, or from ../../runtime by default.
    File shipped = new File(System.getProperty("calypso.runtime", "../../runtime"));
    // Only plain files are deleted; subdirectories stay. Files.copy without REPLACE_EXISTING
    // throws if a file of the same name is left behind.
    for (File f : new File(".").listFiles()) {
      if (f.isFile()) {
        f.delete();
      }
    }
    for (File f : shipped.listFiles()) {
      if (f.isFile()) {
        Files.copy(f.toPath(), new File(f.getName()).toPath());
      }
    }
  }
}
