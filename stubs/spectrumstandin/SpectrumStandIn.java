/*
 * STAND-IN, not the real thing: it plays the Spectrum server and its Java SDK, which can't be had
 * here. It runs inside the caller's JVM (no sockets, no threads) under a host name and a port, loads
 * its landscape from a plain data file (landscape.txt beside it) and holds only the members that
 * the connection calls. Values are kept as the text that the data file or a writer gives; typing,
 * filtering and model handles are the connection's business.
 */
package spectrumstandin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SpectrumStandIn {

  /** Event attributes that the server fills in itself when it creates an event. */
  public static final int EVENT_CREATION_TIME = 0x10305;
  public static final int EVENT_CREATOR = 0x10306;

  private static final Map<String, SpectrumStandIn> RUNNING = new HashMap<String, SpectrumStandIn>();

  /** One entry of the attribute catalog. */
  public static class Attribute {
    public int id;
    public String name;
    public int typeId;
    public String typeName;
    public int group;
    public boolean readable;
    public boolean writable;
    public boolean list;
  }

  /** A login: what the SDK hands its caller once the server has taken user and password. */
  public class Session {
    private final String id = UUID.randomUUID().toString();
    private final String user;
    private boolean open = true;

    Session(String user) {
      this.user = user;
    }

    public String getID() {
      return id;
    }

    public boolean isConnected() {
      return open && running;
    }

    public void logout() {
      open = false;
    }

    public List<Attribute> catalog() {
      check();
      return new ArrayList<Attribute>(catalog);
    }

    public List<String> ids(String kind) {
      check();
      return new ArrayList<String>(records(kind).keySet());
    }

    /** The record's values by attribute ID (String, or String[] for a list), or null. */
    public Map<Integer, Object> read(String kind, String recordID) {
      check();
      Map<Integer, Object> values = records(kind).get(recordID);
      return values == null ? null : new HashMap<Integer, Object>(values);
    }

    public boolean write(String kind, String recordID, Map<Integer, Object> values) {
      check();
      Map<Integer, Object> record = records(kind).get(recordID);
      if (record == null) {
        return false;
      }
      record.putAll(values);
      return true;
    }

    public String createEvent(Map<Integer, Object> values) {
      check();
      Map<Integer, Object> record = new HashMap<Integer, Object>(values);
      record.put(EVENT_CREATION_TIME, String.valueOf(System.currentTimeMillis() / 1000));
      record.put(EVENT_CREATOR, user);
      String eventID = UUID.randomUUID().toString();
      records("event").put(eventID, record);
      return eventID;
    }

    public boolean clearAlarm(String alarmID) {
      check();
      return records("alarm").remove(alarmID) != null;
    }

    private void check() {
      if (!isConnected()) {
        throw new IllegalStateException("Session " + id + " is not connected");
      }
    }
  }

  private final String key;
  private boolean running = true;
  private final Map<String, String> users = new HashMap<String, String>();
  private final List<Attribute> catalog = new ArrayList<Attribute>();
  private final Map<String, Map<String, Map<Integer, Object>>> records =
      new HashMap<String, Map<String, Map<Integer, Object>>>();

  private SpectrumStandIn(String key, File landscape) throws IOException {
    this.key = key;
    HashMap<Integer, Attribute> byID = new HashMap<Integer, Attribute>();
    for (String line : Files.readAllLines(landscape.toPath(), StandardCharsets.UTF_8)) {
      if (line.trim().isEmpty() || line.startsWith("#")) {
        continue;
      }
      String[] f = line.trim().split("\\|");
      if (f[0].equals("user")) {
        users.put(f[1], f[2]);
      } else if (f[0].equals("attr")) {
        Attribute a = new Attribute();
        a.id = Integer.decode(f[1]);
        a.name = f[2];
        a.typeId = Integer.decode(f[3]);
        a.typeName = f[4];
        a.group = Integer.decode(f[5]);
        a.readable = Boolean.parseBoolean(f[6]);
        a.writable = Boolean.parseBoolean(f[7]);
        a.list = Boolean.parseBoolean(f[8]);
        catalog.add(a);
        byID.put(a.id, a);
      } else {
        Map<Integer, Object> values = new HashMap<Integer, Object>();
        for (int i = 2; i < f.length; i++) {
          int eq = f[i].indexOf('=');
          Integer attrID = Integer.decode(f[i].substring(0, eq));
          String text = f[i].substring(eq + 1);
          Attribute a = byID.get(attrID);
          values.put(attrID, a != null && a.list ? (Object) text.split(",") : text);
        }
        records(f[0]).put(f[1], values);
      }
    }
  }

  /** Starts a stand-in under host and port, in place of any that runs there already. */
  public static synchronized SpectrumStandIn start(String host, int port, File landscape)
      throws IOException {
    String key = host.toLowerCase() + ":" + port;
    SpectrumStandIn old = RUNNING.get(key);
    if (old != null) {
      old.stop();
    }
    SpectrumStandIn server = new SpectrumStandIn(key, landscape);
    RUNNING.put(key, server);
    return server;
  }

  public void stop() {
    synchronized (SpectrumStandIn.class) {
      running = false;
      RUNNING.remove(key);
    }
  }

  /** Logs in, or throws where no stand-in runs at host and port or user and password don't match. */
  public static synchronized Session login(String host, String port, String user, String password)
      throws IOException {
    SpectrumStandIn server = RUNNING.get(host.toLowerCase() + ":" + port);
    if (server == null) {
      throw new IOException("No Spectrum server at " + host + ":" + port);
    }
    if (password == null || !password.equals(server.users.get(user))) {
      throw new IOException("Login refused for user " + user);
    }
    return server.new Session(user);
  }

  private Map<String, Map<Integer, Object>> records(String kind) {
    Map<String, Map<Integer, Object>> kindRecords = records.get(kind);
    if (kindRecords == null) {
      kindRecords = new LinkedHashMap<String, Map<Integer, Object>>();
      records.put(kind, kindRecords);
    }
    return kindRecords;
  }
}
