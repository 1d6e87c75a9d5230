package calypso.Network;

import calypso.InterfaceMainFrame;
import calypso.JMSAConstants;
import calypso.JMSADatabase;
import calypso.RuntimeFixture;
import calypso.Configuration.NetworkParameters;
import calypso.Network.Sockets.JMSAEventServer;

import java.io.File;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.DeviceStandIn;

/**
 * Starts, once per test JVM, what MainFrame starts for the network jobs (database, event server,
 * NTC thread) and the device stand-in of stubs/standin on loopback; runs NTC tasks the way the
 * dialogs do and waits for their completion.
 */
class StandInFixture implements NetUIInterface {
  static JMSADatabase db;
  static NTC ntc;
  static NetWHOISTHEREDATA who;
  static Vector<String> refreshed = new Vector<String>();
  static Vector discovered;

  static synchronized void start() throws Exception {
    if (ntc != null) return;
    db = RuntimeFixture.startDatabase();
    new JMSAConstants(new InterfaceMainFrame() {
      public void RefreshTree(int node) { refreshed.add("tree " + node); }
      public void setStatusBar(boolean b) {}
      public void setLogin() {}
    });
    who = new NetWHOISTHEREDATA();
    JMSAEventServer events = new JMSAEventServer(new JMSADatabase(), who);
    events.setDaemon(true);
    events.start();
    for (int i = 0; i < 50 && !events.Testme(); i++) Thread.sleep(100); // bound, as at the program's start
    ntc = new NTC(db, who);
    Thread t = new Thread(ntc);
    t.setDaemon(true);
    t.start();
  }

  /** The stand-in with the devices of its data file, using the program's configuration id. */
  static DeviceStandIn standIn() throws Exception {
    File f = new File("stubs/standin/devices.txt");
    DeviceStandIn s = new DeviceStandIn(f.exists() ? f : new File("../../stubs/standin/devices.txt"));
    new NetworkParameters();
    s.configId = NetworkParameters.m_UDPConfigurationID;
    s.broadcast = NetworkParameters.m_NETBROADCAST;
    s.start();
    return s;
  }

  /** Synchronises the system database once (Tools > Synchronize System Database, all AMSs). */
  static synchronized void synchronised() throws Exception {
    if (discovered != null) return;
    start();
    DeviceStandIn s = standIn();
    try {
      Vector amss = discover();
      StandInFixture f = new StandInFixture();
      ntc.beginCommissioning(f, amss, true);
      f.await();
      discovered = amss;
    } finally {
      s.stop();
    }
  }

  /** Discovery as NetDiscovery runs it: [AMS rows [EID, IP, name], messages]. */
  static Vector discover() throws Exception {
    StandInFixture f = new StandInFixture();
    ntc.beginDiscovery(f, who);
    f.await();
    return (Vector) f.result.get(0);
  }

  /** The values of one column, sorted and joined by commas. */
  static String column(String sql, String col) throws Exception {
    Vector cols = new Vector();
    cols.add(col);
    Vector rows = db.QueryData(sql, cols);
    Vector<String> v = new Vector<String>();
    for (Object r : rows) v.add((String) ((Vector) r).get(0));
    java.util.Collections.sort(v);
    return String.join(",", v);
  }

  /** Waits up to ten seconds for a condition the stand-in or the event server brings about. */
  static void waitFor(java.util.concurrent.Callable<Boolean> c) throws Exception {
    for (int i = 0; i < 100 && !c.call(); i++) Thread.sleep(100);
  }

  Vector result;
  int status = -1;
  final CountDownLatch done = new CountDownLatch(1);

  Vector await() throws InterruptedException {
    if (!done.await(240, TimeUnit.SECONDS)) throw new IllegalStateException("task did not complete");
    while (ntc.getOperationInProgress()) Thread.sleep(50); // NTC.completedStatus clears it after the callback
    return result;
  }

  public void currentStatus(Vector v) {}
  public void currentStepStatus() {}
  public void completedStepStatus() {}
  public void completedStatus(Vector v, int s) { status = s; completedStatus(v); }
  public void completedStatus(Vector v) { result = new Vector(v); done.countDown(); }
  public void taskFailed() { done.countDown(); }
}
