/*
 * PART OF THE STAND-IN FOR THE DEVICES (DeviceStandIn) - not part of the product.
 *
 * The FTP side of the matrix switches the stand-in plays: an Apache FtpServer at each AMS's own
 * loopback address on port 21 (binding port 21 needs root), taking the program's upgrade user
 * (JMSAFTPSocket: adminupgrade_user and the password it sends) and storing what it receives under
 * <temp dir>/standin-ftp-.../<AMS address>/ (root below). A file is taken only while the program
 * has started FTP on that AMS (PROFTPFileStart). The stand-in answers the FTP stop and the
 * software upgrade (PROSWUpgrade) from the files received since the last FTP start: an AMS takes
 * pinitrd and pImage, a user station AUP.IMG, a SAM cipupdate.tar (NetAMSUpgrade, NetAUPUpgrade,
 * NetCIPUpgrade). Started by DeviceStandIn.start(); the servers last as long as the JVM, and a
 * stand-in started again in the same JVM takes them over.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpReply;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class DeviceFtpServer extends DefaultFtplet {

  static final int FTP_PORT = 21;
  static final String USER = "adminupgrade_user";
  static final String PASSWORD = "FTP_PASSWORD"; // as JMSAFTPSocket sends it

  /** The servers running, by AMS address. */
  private static final Map<String, DeviceFtpServer> servers = Collections.synchronizedMap(new HashMap<String, DeviceFtpServer>());
  /** Where the files arrive: one folder per AMS address. */
  public static File root;

  private final String ip;
  private volatile DeviceStandIn standIn;
  /** Names of the files received since the last FTP start. */
  private final List<String> received = Collections.synchronizedList(new ArrayList<String>());

  private DeviceFtpServer(String ip) {
    this.ip = ip;
  }

  /** Serves every AMS of the stand-in; an address that can't be bound is reported and left out. */
  static synchronized void start(DeviceStandIn s) throws IOException {
    if (root == null) root = Files.createTempDirectory("standin-ftp-").toFile();
    for (DeviceStandIn.Device a : s.amss) {
      DeviceFtpServer f = servers.get(a.ip);
      if (f != null) {
        f.standIn = s;
        f.received.clear();
        continue;
      }
      f = new DeviceFtpServer(a.ip);
      f.standIn = s;
      try {
        f.serve();
        servers.put(a.ip, f);
      } catch (Exception e) {
        System.err.println("standin: no FTP server at " + a.ip + ":" + FTP_PORT + " (" + e + ")");
      }
    }
  }

  private void serve() throws FtpException {
    File home = new File(root, ip);
    home.mkdirs();
    BaseUser user = new BaseUser();
    user.setName(USER);
    user.setPassword(PASSWORD);
    user.setHomeDirectory(home.getAbsolutePath());
    List<Authority> rights = new ArrayList<Authority>();
    rights.add(new WritePermission());
    user.setAuthorities(rights);
    UserManager users = new PropertiesUserManagerFactory().createUserManager();
    users.save(user);

    ListenerFactory listener = new ListenerFactory();
    listener.setServerAddress(ip);
    listener.setPort(FTP_PORT);
    DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
    data.setActiveLocalAddress(ip);
    data.setPassiveAddress(ip);
    listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());

    FtpServerFactory factory = new FtpServerFactory();
    factory.addListener("default", listener.createListener());
    factory.setUserManager(users);
    Map<String, org.apache.ftpserver.ftplet.Ftplet> ftplets = new HashMap<String, org.apache.ftpserver.ftplet.Ftplet>();
    ftplets.put("device", this);
    factory.setFtplets(ftplets);
    FtpServer server = factory.createServer();
    server.start();
  }

  private DeviceStandIn.Device ams() {
    for (DeviceStandIn.Device a : standIn.amss) if (a.ip.equals(ip)) return a;
    return null;
  }

  /** Files are taken only while the program has FTP started on the AMS. */
  public FtpletResult beforeCommand(FtpSession session, FtpRequest request) throws FtpException, IOException {
    DeviceStandIn.Device a = ams();
    if (request.getCommand().equalsIgnoreCase("STOR") && (a == null || !a.ftpOpen)) {
      session.write(new DefaultFtpReply(FtpReply.REPLY_550_REQUESTED_ACTION_NOT_TAKEN, "FTP not started on the device"));
      return FtpletResult.SKIP;
    }
    return FtpletResult.DEFAULT;
  }

  public FtpletResult afterCommand(FtpSession session, FtpRequest request, FtpReply reply) throws FtpException, IOException {
    if (request.getCommand().equalsIgnoreCase("STOR") && reply.getCode() == FtpReply.REPLY_226_CLOSING_DATA_CONNECTION) {
      String name = new File(request.getArgument()).getName();
      received.add(name);
      String line = "ftp " + ip + " " + name + " " + new File(new File(root, ip), name).length();
      standIn.log.add(line);
      System.out.println("standin: " + line + " bytes received");
    }
    return FtpletResult.DEFAULT;
  }

  // ---------------------------------------------------------------- answers of DeviceStandIn

  /** PROFTPFileStart (0x45/0x91): the AMS takes files from now on. */
  static byte[] started(DeviceStandIn.Device ams) {
    DeviceFtpServer f = servers.get(ams.ip);
    if (f != null) f.received.clear();
    return DeviceStandIn.status45(ams, 0x92);
  }

  /** PROFTPFileStop (0x45/0x93): confirmed (0x94) when a file has arrived since the start. */
  static byte[] stopped(DeviceStandIn.Device ams) {
    DeviceFtpServer f = servers.get(ams.ip);
    return DeviceStandIn.status45(ams, f != null && !f.received.isEmpty() ? 0x94 : 0x93);
  }

  /**
   * PROSWUpgrade (0x4D) of the device with EID eid through this AMS: the purpose of the reply,
   * 0x96 (upgrade ended) when a file the device takes has arrived since the last FTP start;
   * 0x01 invalid device, 0x04 no update file, 0x05 invalid update file (PROSWUpgrade.purposebyte).
   */
  static int upgrade(DeviceStandIn s, DeviceStandIn.Device ams, long eid) {
    DeviceStandIn.Device d = eid == ams.eid ? ams : s.find(eid);
    if (d == null || (d != ams && d.ams != ams)) return 0x01;
    String[] takes = d.kind.equals("ams") ? new String[] {"pinitrd", "pImage"}
        : d.kind.equals("aup") ? new String[] {"AUP.IMG"}
        : d.kind.equals("cip") ? new String[] {"cipupdate.tar"} : new String[0];
    if (takes.length == 0) return 0x01;
    DeviceFtpServer f = servers.get(ams.ip);
    if (f == null || f.received.isEmpty()) return 0x04;
    for (String name : takes) {
      if (f.received.contains(name) && new File(new File(root, ams.ip), name).length() > 0) {
        s.log.add("upgrade " + DeviceStandIn.hex(d.eid) + " " + name);
        return 0x96;
      }
    }
    return 0x05;
  }
}
