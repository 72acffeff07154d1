/*
 * Talks to a Spectrum server through a session that setAttributes opens, which must happen before
 * any read or write. The server gives each record as a map from attribute ID to text or a text
 * list. record and attrValue type each value by the attribute catalog, which is read once and
 * kept. withModel adds the model's name, type and handle to alarms and events. Writes go the other
 * way through convert, which checks each text against its type before the session gets any of it.
 * Alarms are cached by ID, and one counter numbers every Alarm and Event built.
 */
package com.lannonix.c2o.service.serviceoperation.spectrum;

import com.lannonix.c2o.bean.C2OField;
import com.lannonix.c2o.bean.C2OValueMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import spectrumstandin.SpectrumStandIn;

/**
 * Connection to a Spectrum 9 server. Values come from the server as text and are typed here by the
 * server's attribute catalog.
 */
public class SpectrumServerXface90 implements SpectrumServerConnection {

  protected static Logger logger = Logger.getLogger(SpectrumServerXface90.class);

  /** The SpectrumConstants code of each catalog type name; any other type is text. */
  private static final HashMap<String, Integer> TYPE_CODES = new HashMap<String, Integer>();
  static {
    TYPE_CODES.put("Integer", SpectrumConstants.INTEGER_VALUE);
    TYPE_CODES.put("Enumeration", SpectrumConstants.INTEGER_VALUE);
    TYPE_CODES.put("Boolean", SpectrumConstants.BOOLEAN_VALUE);
    TYPE_CODES.put("Date", SpectrumConstants.DATE_VALUE);
    TYPE_CODES.put("Model Handle", SpectrumConstants.MODEL_HANDLE_VALUE);
    TYPE_CODES.put("Model Type Handle", SpectrumConstants.MODEL_TYPE_HANDLE_VALUE);
    TYPE_CODES.put("IP Address", SpectrumConstants.INET_ADDRESS_VALUE);
    TYPE_CODES.put("Octet String", SpectrumConstants.OCTET_STRING_VALUE);
    TYPE_CODES.put("Time Ticks", SpectrumConstants.TIME_TICKS_VALUE);
    TYPE_CODES.put("Real", SpectrumConstants.DOUBLE_VALUE);
    TYPE_CODES.put("Counter", SpectrumConstants.LONG_VALUE);
  }

  /** The attributes of a model that an alarm or event on it shows as its own. */
  private static final int[] MODEL_LINK_ATTRS = {SpectrumModel.MODEL_HANDLE, SpectrumModel.MODEL_NAME,
      SpectrumModel.MODEL_TYPE_NAME, SpectrumModel.MODEL_TYPE_HANDLE};

  private String username;
  private String password;
  private String hostname;
  private String port;
  private SpectrumStandIn.Session session;
  /**
   * Start of the connection's age for isOld; setAttributes resets it on each login.
   */
  long createdAt = System.currentTimeMillis();
  /**
   * Shared by alarms and events and raised before each use, so the first object built gets 1 and
   * the next 2, whether alarm or event.
   */
  private int localIntIDs = 0;
  /**
   * Alarms by server ID, reused by getAlarm until a forced reread, a failed read or clearAlarm
   * replaces or removes them.
   */
  private final HashMap<String, Alarm> alarms = new HashMap<String, Alarm>();
  /**
   * Null until catalog() first reads it.
   */
  private LinkedHashMap<Integer, SpectrumAttributeProperty> catalog;

  public String[] GetServerXfaceParams() {
    return new String[] {username, password, hostname, port};
  }

  public String getVersion() {
    return V9;
  }

  public void disconnect() {
    if (session != null) {
      session.logout();
    }
  }

  public boolean connected() {
    return session != null && session.isConnected();
  }

  public String getID() {
    return session == null ? null : session.getID();
  }

  public String getUser() {
    return username;
  }

  public String getCacheId() {
    // Built from getVersion, so a Spectrum 8 connection to the same server and user gets a
    // different ID from a Spectrum 9 one.
    return SpectrumServerConnectionFactory.buildCacheId(getVersion(), hostname, username, password,
        port);
  }

  public boolean isOld() {
    // Age since the last setAttributes, not since the last use.
    return System.currentTimeMillis() - createdAt > SpectrumServerConnectionFactory.MAX_CACHED_DELAY;
  }

  public void setAttributes(String username, String password, String hostname, String port) {
    this.username = username;
    this.password = password;
    this.hostname = hostname;
    this.port = port;
    createdAt = System.currentTimeMillis();
    try {
      // On failure the error is logged and session keeps its earlier value, so a new connection
      // stays unconnected.
      session = SpectrumStandIn.login(hostname, port, username, password);
    } catch (Exception e) {
      logger.error("Failed to connect to Spectrum server " + hostname + ":" + port + " as " + username,
          e);
    }
  }

  public SpectrumAlarm.SpectrumAlarmAttributes[] getAlarmAttributesList() {
    ArrayList<SpectrumAlarm.SpectrumAlarmAttributes> list =
        new ArrayList<SpectrumAlarm.SpectrumAlarmAttributes>();
    // Alarm attributes are those of catalog group Alarm.ATTR_GROUP, listed in the catalog's order.
    for (SpectrumAttributeProperty p : catalog().values()) {
      if (p.groupId == Alarm.ATTR_GROUP) {
        SpectrumAlarm.SpectrumAlarmAttributes a = new SpectrumAlarm.SpectrumAlarmAttributes();
        a.alarmAttrID = p.id;
        a.alarmAttrName = p.name;
        a.alarmAttrGroupID = p.groupId;
        a.alarmAttrType = p.typeName;
        a.readable = p.readable;
        a.writable = p.writable;
        a.isList = p.isList;
        list.add(a);
      }
    }
    return list.toArray(new SpectrumAlarm.SpectrumAlarmAttributes[0]);
  }

  public SpectrumAlarm[] fetchAlarms(boolean getNewInstance) {
    return fetchAlarms(null, getNewInstance);
  }

  public SpectrumAlarm[] fetchAlarms(SpectrumFilter filter, boolean getNewInstance) {
    ArrayList<SpectrumAlarm> list = new ArrayList<SpectrumAlarm>();
    // Each ID goes through getAlarm, so kept alarms are reused unless getNewInstance is set;
    // alarms the server no longer has are skipped.
    for (String alarmID : session.ids("alarm")) {
      SpectrumAlarm alarm = getAlarm(alarmID, getNewInstance);
      if (alarm != null && Filter.accepts(filter, alarm.getAttributeList())) {
        list.add(alarm);
      }
    }
    return list.toArray(new SpectrumAlarm[0]);
  }

  public SpectrumAlarm getAlarm(String alarmID, boolean getNewInstance) {
    Alarm alarm = alarms.get(alarmID);
    // A forced reread builds a new Alarm with a new local ID instead of updating the kept one, so
    // callers holding the old object keep its values.
    if (alarm == null || getNewInstance) {
      HashMap<Integer, SpectrumAttributeValue> attrs = alarmRecord(alarmID);
      if (attrs == null) {
        // Drops a kept alarm the server no longer has.
        alarms.remove(alarmID);
        return null;
      }
      alarm = new Alarm(this, alarmID, ++localIntIDs, attrs);
      alarms.put(alarmID, alarm);
    }
    return alarm;
  }

  public HashMap<Integer, SpectrumAttributeValue> getAlarmAttributes(String alarmID, int[] attrIDs) {
    HashMap<Integer, SpectrumAttributeValue> attrs = alarmRecord(alarmID);
    // Holds only the requested IDs the record has; an ID it lacks is left out, not mapped to null.
    return attrs == null ? null : select(attrs, attrIDs);
  }

  public boolean setAlarmAck(String alarmID, boolean ack) {
    // Sent as "true" or "false", the only texts the boolean case of toValue accepts.
    return setAlarmValue(alarmID, Alarm.ACKNOWLEDGED, String.valueOf(ack));
  }

  public boolean setAlarmStatus(String alarmID, String newAlarmStatus) {
    return setAlarmValue(alarmID, Alarm.STATUS, newAlarmStatus);
  }

  public boolean setAlarmTroubleshooter(String alarmID, String troubleshooter) {
    return setAlarmValue(alarmID, Alarm.TROUBLESHOOTER, troubleshooter);
  }

  public boolean setAlarmTicketID(String alarmID, String id) {
    return setAlarmValue(alarmID, Alarm.TROUBLE_TICKET_ID, id);
  }

  public boolean setAlarmWebURL(String alarmID, String webUrl) {
    return setAlarmValue(alarmID, Alarm.WEB_URL, webUrl);
  }

  private boolean setAlarmValue(String alarmID, int attrID, String value) {
    return setAlarmMultipleValues(alarmID, new int[] {attrID}, new String[] {value});
  }

  public boolean setAlarmMultipleValues(String alarmID, int[] attrIDs, String[] values) {
    if (!write("alarm", alarmID, attrIDs, values, false)) {
      return false;
    }
    // A kept Alarm shows what was written.
    Alarm alarm = alarms.get(alarmID);
    if (alarm != null) {
      // Reread after the write so the kept Alarm's map, which its getters read, holds the server's
      // values, merged model values included.
      alarm.getAttributeList().putAll(alarmRecord(alarmID));
    }
    return true;
  }

  public boolean clearAlarm(String alarmID) {
    // Dropped from the cache before the server call, whatever that call returns.
    alarms.remove(alarmID);
    return session.clearAlarm(alarmID);
  }

  public C2OValueMap toC2OAlarmValueMap(SpectrumAlarm alarm, C2OField[] fields) {
    C2OValueMap map = new C2OValueMap();
    for (C2OField field : fields) {
      for (SpectrumAttributeValue av : alarm.getAttributeList().values()) {
        // Matches a field by each attribute's catalog name; a field that matches none is left out
        // of the map, and where several match, the last in the map's iteration order wins.
        if (av.property().name.equals(field.getName())) {
          map.put(field.getName(), plain(av.value()));
        }
      }
    }
    return map;
  }

  public void printAlarmData(SpectrumAlarm spAlarm) {
    logger.info(spAlarm.toString());
  }

  public SpectrumEvent[] fetchEvents() {
    return fetchEvents(null);
  }

  /**
   * Each event is read afresh, merged with its model and tested by the filter before an Event is
   * built.
   */
  public SpectrumEvent[] fetchEvents(SpectrumFilter filter) {
    ArrayList<SpectrumEvent> list = new ArrayList<SpectrumEvent>();
    for (String eventID : session.ids("event")) {
      HashMap<Integer, SpectrumAttributeValue> attrs = eventRecord(eventID);
      if (attrs != null && Filter.accepts(filter, attrs)) {
        // Events are not cached: each fetch builds new Events with new local IDs.
        list.add(new Event(this, eventID, ++localIntIDs, attrs));
      }
    }
    return list.toArray(new SpectrumEvent[0]);
  }

  public SpectrumEvent getEvent(String id) {
    HashMap<Integer, SpectrumAttributeValue> attrs = eventRecord(id);
    return attrs == null ? null : new Event(this, id, ++localIntIDs, attrs);
  }

  private HashMap<Integer, SpectrumAttributeValue> alarmRecord(String alarmID) {
    // Null where the alarm is unknown; withModel passes the null through.
    return withModel(record("alarm", alarmID), Alarm.MODEL_HANDLE);
  }

  private HashMap<Integer, SpectrumAttributeValue> eventRecord(String eventID) {
    HashMap<Integer, SpectrumAttributeValue> attrs =
        withModel(record("event", eventID), Event.MODEL_HANDLE);
    if (attrs != null) {
      // Added so filters made by createEventIDFilter can match the ID; it is typed by the catalog
      // like any other value.
      attrs.put(Event.EVENT_ID, attrValue(Event.EVENT_ID, eventID));
    }
    return attrs;
  }

  public String createEvent(int modelHandle, int eventTypeId, int severity) {
    SpectrumEvent.CreateEventAttributes eventAttrs = new SpectrumEvent.CreateEventAttributes();
    eventAttrs.evModelID = modelHandle;
    eventAttrs.evCauseID = eventTypeId;
    eventAttrs.evSeverity = severity;
    return createEvent(eventAttrs);
  }

  public String createEvent(SpectrumEvent.CreateEventAttributes eventAttrs) {
    // An event on an unknown model is refused before anything is sent.
    if (session.read("model", modelKey(eventAttrs.evModelID)) == null) {
      logger.warn("No model 0x" + Integer.toHexString(eventAttrs.evModelID) + " for a new event");
      return null;
    }
    // Extra attributes follow the three fixed ones only when evAddAttrs is set; the value list
    // must then hold at least as many entries as the ID list, or arraycopy throws.
    int added = eventAttrs.evAddAttrs ? eventAttrs.evAddAttrIDList.length : 0;
    int[] attrIDs = new int[3 + added];
    String[] values = new String[3 + added];
    attrIDs[0] = Event.MODEL_HANDLE;
    values[0] = modelKey(eventAttrs.evModelID);
    attrIDs[1] = Event.EVENT_TYPE;
    values[1] = String.valueOf(eventAttrs.evCauseID);
    attrIDs[2] = Event.SEVERITY;
    values[2] = String.valueOf(eventAttrs.evSeverity);
    System.arraycopy(eventAttrs.evAddAttrIDList, 0, attrIDs, 3, added);
    System.arraycopy(eventAttrs.evAddAttrValList, 0, values, 3, added);
    // Typed by the catalog, not by ModelAttributesEnum; one value that does not convert cancels
    // the event.
    HashMap<Integer, Object> raw = convert(attrIDs, values, false);
    return raw == null ? null : session.createEvent(raw);
  }

  public String getModelInfo(int modelID) {
    HashMap<Integer, SpectrumModel.ModelTypeAttrValue> values =
        getModelAttrValList(modelID, SpectrumModel.StdModelAttributes);
    if (values == null) {
      return null;
    }
    StringBuilder info = new StringBuilder();
    for (int attrID : SpectrumModel.StdModelAttributes) {
      if (values.containsKey(attrID)) {
        // One "NAME = value" line for each standard attribute the model has, in the order of
        // StdModelAttributes.
        info.append(SpectrumModel.ModelAttributesEnum.get(attrID).name()).append(" = ")
            .append(values.get(attrID)).append('\n');
      }
    }
    return info.toString();
  }

  public SpectrumModel.CsCorbaModel getCsCModel(int modelID, boolean getMTypeInfo) {
    HashMap<Integer, SpectrumAttributeValue> attrs = record("model", modelKey(modelID));
    if (attrs == null) {
      return null;
    }
    SpectrumModel.CsCorbaModel model = new SpectrumModel.CsCorbaModel(getMTypeInfo);
    model.id = modelID;
    model.name = (String) value(attrs, SpectrumModel.MODEL_NAME);
    // Top 12 bits of the handle, as in Event.getDomainID: 0x00500123 gives 5.
    model.domainID = modelID >>> 20;
    model.typeID = (int) number(attrs, SpectrumModel.MODEL_TYPE_HANDLE);
    model.typeName = (String) value(attrs, SpectrumModel.MODEL_TYPE_NAME);
    if (getMTypeInfo) {
      for (SpectrumAttributeValue av : attrs.values()) {
        model.mTypeAttr.put(av.id(), typeAttribute(av.property()));
      }
    }
    return model;
  }

  public HashMap<Integer, SpectrumModel.ModelTypeAttrValue> getModelAttrValList(int modelID,
      boolean getMTypeAttr) {
    // Values stay as the server's text, not typed by the catalog as record does.
    Map<Integer, Object> raw = session.read("model", modelKey(modelID));
    if (raw == null) {
      return null;
    }
    HashMap<Integer, SpectrumModel.ModelTypeAttrValue> values =
        new HashMap<Integer, SpectrumModel.ModelTypeAttrValue>();
    for (Map.Entry<Integer, Object> e : raw.entrySet()) {
      SpectrumModel.ModelTypeAttrValue v = e.getValue() instanceof String[]
          ? new SpectrumModel.ModelTypeAttrValue((String[]) e.getValue())
          : new SpectrumModel.ModelTypeAttrValue((String) e.getValue());
      if (getMTypeAttr) {
        v.mTypeAttr = typeAttribute(catalog().get(e.getKey()));
      }
      values.put(e.getKey(), v);
    }
    return values;
  }

  public HashMap<Integer, SpectrumModel.ModelTypeAttrValue> getModelAttrValList(int modelID,
      int[] attrIDs) {
    HashMap<Integer, SpectrumModel.ModelTypeAttrValue> values = getModelAttrValList(modelID, false);
    return values == null ? null : select(values, attrIDs);
  }

  public int[] fetchModelIDList(SpectrumFilter filter) {
    ArrayList<Integer> handles = new ArrayList<Integer>();
    for (String key : session.ids("model")) {
      HashMap<Integer, SpectrumAttributeValue> attrs = record("model", key);
      // A null filter accepts every model.
      if (Filter.accepts(filter, attrs)) {
        handles.add((int) number(attrs, SpectrumModel.MODEL_HANDLE));
      }
    }
    int[] ids = new int[handles.size()];
    for (int i = 0; i < ids.length; i++) {
      ids[i] = handles.get(i);
    }
    // Sorted as signed ints, so a handle with the top bit set comes first.
    Arrays.sort(ids);
    return ids;
  }

  public List<HashMap<Integer, SpectrumModel.ModelTypeAttrValue>> getModelAttrValList(
      int[] modelIDList) {
    List<HashMap<Integer, SpectrumModel.ModelTypeAttrValue>> list =
        new ArrayList<HashMap<Integer, SpectrumModel.ModelTypeAttrValue>>();
    for (int modelID : modelIDList) {
      // A model the server does not have gives a null entry, so the list keeps one entry for each
      // requested ID, in order.
      list.add(getModelAttrValList(modelID, SpectrumModel.StdModelAttributes));
    }
    return list;
  }

  public boolean setModelMaintenance(int modelID, boolean maintenance) {
    // Maintenance is stored inverted: maintenance true writes "false" to IS_MANAGED.
    return write("model", modelKey(modelID), new int[] {SpectrumModel.IS_MANAGED},
        new String[] {String.valueOf(!maintenance)}, true);
  }

  public boolean setModelHibernate(int modelID, boolean hibernate) {
    return write("model", modelKey(modelID), new int[] {SpectrumModel.IS_NOT_HIBERNATING},
        new String[] {String.valueOf(!hibernate)}, true);
  }

  public boolean updateModelStdAttrs(int modelID, HashMap<Integer, String> stdAttrValues) {
    return updateModel(modelID, stdAttrValues, true);
  }

  public boolean updateModelAnyAttrs(int modelID, HashMap<Integer, String> anyAttrValues) {
    return updateModel(modelID, anyAttrValues, false);
  }

  private boolean updateModel(int modelID, HashMap<Integer, String> attrValues, boolean standard) {
    int[] attrIDs = new int[attrValues.size()];
    String[] values = new String[attrIDs.length];
    int i = 0;
    for (Map.Entry<Integer, String> e : attrValues.entrySet()) {
      attrIDs[i] = e.getKey();
      // One shared index keeps each ID beside its value; the order is the map's iteration order.
      values[i++] = e.getValue();
    }
    return write("model", modelKey(modelID), attrIDs, values, standard);
  }

  /** Writes the values, each converted to its attribute's type, or nothing where one fails. */
  private boolean write(String kind, String recordID, int[] attrIDs, String[] values,
      boolean standard) {
    HashMap<Integer, Object> raw = convert(attrIDs, values, standard);
    // The session is asked to write only after every value has converted, so one bad value writes
    // nothing.
    return raw != null && session.write(kind, recordID, raw);
  }

  /**
   * The text of each value for the server, once it converts to its attribute's type: the type code
   * of ModelAttributesEnum where standard, else the catalog's. Null where an attribute is unknown
   * or a value does not convert.
   */
  private HashMap<Integer, Object> convert(int[] attrIDs, String[] values, boolean standard) {
    HashMap<Integer, Object> raw = new HashMap<Integer, Object>();
    for (int i = 0; i < attrIDs.length; i++) {
      SpectrumAttributeProperty p = catalog().get(attrIDs[i]);
      // Standard writes also need the attribute in ModelAttributesEnum, and they use its type code
      // instead of the catalog's.
      if (p == null || (standard && !SpectrumModel.ModelAttributesEnum.exists(attrIDs[i]))) {
        logger.warn("Attribute 0x" + Integer.toHexString(attrIDs[i]) + " can't be written here");
        return null;
      }
      int code = standard ? SpectrumModel.ModelAttributesEnum.get(attrIDs[i]).type() : typeCode(p);
      try {
        SpectrumValue v = toValue(p.typeId, code, values[i]);
        // The converted value serves only as a check: the original text is sent, or the split
        // array for a list.
        raw.put(attrIDs[i], v.strList() != null ? v.strList() : values[i]);
      } catch (RuntimeException e) {
        logger.warn("Value " + values[i] + " does not fit attribute " + p.name, e);
        return null;
      }
    }
    return raw;
  }

  /** The record's attribute values; null for an unknown record. */
  private HashMap<Integer, SpectrumAttributeValue> record(String kind, String recordID) {
    // Null from the session means an unknown record; each returned value is typed by attrValue,
    // which throws on text its type rejects.
    Map<Integer, Object> raw = session.read(kind, recordID);
    if (raw == null) {
      return null;
    }
    HashMap<Integer, SpectrumAttributeValue> attrs = new HashMap<Integer, SpectrumAttributeValue>();
    for (Map.Entry<Integer, Object> e : raw.entrySet()) {
      attrs.put(e.getKey(), attrValue(e.getKey(), e.getValue()));
    }
    return attrs;
  }

  /** Adds to an alarm's or event's values those of the model that its attribute modelAttr names. */
  private HashMap<Integer, SpectrumAttributeValue> withModel(
      HashMap<Integer, SpectrumAttributeValue> attrs, int modelAttr) {
    // A null record, or one without a model handle, gets no model values; the handle names the
    // model record by its hex key.
    Object handle = attrs == null ? null : value(attrs, modelAttr);
    Map<Integer, Object> model =
        handle == null ? null : session.read("model", modelKey((Integer) handle));
    for (int attrID : MODEL_LINK_ATTRS) {
      if (model != null && model.containsKey(attrID)) {
        // Model values overwrite any alarm or event value under the same ID.
        attrs.put(attrID, attrValue(attrID, model.get(attrID)));
      }
    }
    return attrs;
  }

  private SpectrumAttributeValue attrValue(int attrID, Object raw) {
    SpectrumAttributeProperty p = catalog().get(attrID);
    // A list from the server is kept as a text list; a single text is typed by its catalog type
    // and throws where it does not convert.
    SpectrumValue v = raw instanceof String[]
        ? new SpectrumValue(p.typeId, SpectrumConstants.TEXT_LIST, (String[]) raw)
        : toValue(p.typeId, typeCode(p), (String) raw);
    return new SpectrumAttributeValue(attrID, v, p);
  }

  private LinkedHashMap<Integer, SpectrumAttributeProperty> catalog() {
    // Read on first use and kept for the connection's life, so catalog changes on the server after
    // that are not seen; the LinkedHashMap keeps the session's order.
    if (catalog == null) {
      LinkedHashMap<Integer, SpectrumAttributeProperty> read =
          new LinkedHashMap<Integer, SpectrumAttributeProperty>();
      for (SpectrumStandIn.Attribute a : session.catalog()) {
        SpectrumAttributeProperty p = new SpectrumAttributeProperty();
        p.id = a.id;
        p.name = a.name;
        p.typeId = a.typeId;
        p.typeName = a.typeName;
        p.groupId = a.group;
        p.readable = a.readable;
        p.writable = a.writable;
        p.isList = a.list;
        read.put(a.id, p);
      }
      catalog = read;
    }
    return catalog;
  }

  private static SpectrumModel.ModelTypeAttribute typeAttribute(SpectrumAttributeProperty p) {
    SpectrumModel.ModelTypeAttribute t = new SpectrumModel.ModelTypeAttribute();
    t.name = p.name;
    t.typeName = p.typeName;
    t.typeId = p.typeId;
    t.groupId = p.groupId;
    t.readable = p.readable;
    t.writable = p.writable;
    t.isList = p.isList;
    return t;
  }

  private static <V> HashMap<Integer, V> select(HashMap<Integer, V> all, int[] attrIDs) {
    HashMap<Integer, V> listed = new HashMap<Integer, V>();
    for (int attrID : attrIDs) {
      // Requested IDs the source lacks are left out, so the result may be smaller than attrIDs.
      if (all.containsKey(attrID)) {
        listed.put(attrID, all.get(attrID));
      }
    }
    return listed;
  }

  static String modelKey(int modelHandle) {
    // Hex key of a handle: 0x123 gives "0x123", and a negative handle gives its unsigned hex, e.g.
    // -1 gives "0xffffffff".
    return "0x" + Integer.toHexString(modelHandle);
  }

  static int typeCode(SpectrumAttributeProperty p) {
    Integer code = TYPE_CODES.get(p.typeName);
    // A list attribute is a text list whatever its type name; a type name missing from TYPE_CODES
    // is plain text.
    return p.isList ? SpectrumConstants.TEXT_LIST : code == null ? SpectrumConstants.TEXT_VALUE : code;
  }

  /** Types a value's text by its SpectrumConstants code; throws where it does not convert. */
  static SpectrumValue toValue(int specType, int code, String text) {
    switch (code) {
      case SpectrumConstants.BOOLEAN_VALUE:
        // Checked first because Boolean.parseBoolean turns any other text into false.
        if (!text.equalsIgnoreCase("true") && !text.equalsIgnoreCase("false")) {
          throw new IllegalArgumentException("Not a boolean: " + text);
        }
        return new SpectrumValue(specType, code, Boolean.parseBoolean(text));
      case SpectrumConstants.INTEGER_VALUE:
      case SpectrumConstants.TIME_TICKS_VALUE:
        // The trim lets " 42 " read as 42; time ticks share this int parsing.
        return new SpectrumValue(specType, code, Integer.parseInt(text.trim()));
      case SpectrumConstants.MODEL_HANDLE_VALUE:
      case SpectrumConstants.MODEL_TYPE_HANDLE_VALUE:
      case SpectrumConstants.HEX_VALUE:
        // Long.decode accepts "0x", "#" and decimal forms; intValue keeps the low 32 bits, so
        // "0xffffffff" gives -1.
        return new SpectrumValue(specType, code, Long.decode(text.trim()).intValue());
      // E.g. "1000" becomes the Date 1,000,000 ms after the epoch.
      case SpectrumConstants.DATE_VALUE:
        // Spectrum dates are seconds since the epoch.
        return new SpectrumValue(specType, code, new Date(Long.parseLong(text.trim()) * 1000));
      case SpectrumConstants.DOUBLE_VALUE:
        return new SpectrumValue(specType, code, Double.valueOf(text.trim()));
      case SpectrumConstants.LONG_VALUE:
        return new SpectrumValue(specType, code, Long.valueOf(text.trim()));
      case SpectrumConstants.TEXT_LIST:
        // Split on commas without trimming: "a, b" gives "a" and " b".
        return new SpectrumValue(specType, code, text.split(","));
      default:
        return new SpectrumValue(specType, code, text);
    }
  }

  /** The one value that a SpectrumValue holds. */
  static Object plain(SpectrumValue v) {
    // Returns the first of these getters' results that is not null, in this order.
    Object[] held = {v.boolValue(), v.dateValue(), v.doubValue(), v.intValue(), v.longValue(),
        v.strValue(), v.strList()};
    for (Object o : held) {
      if (o != null) {
        return o;
      }
    }
    return null;
  }

  static Object value(HashMap<Integer, SpectrumAttributeValue> attrs, int attrID) {
    SpectrumAttributeValue av = attrs.get(attrID);
    return av == null ? null : plain(av.value());
  }

  static long number(HashMap<Integer, SpectrumAttributeValue> attrs, int attrID) {
    Object v = value(attrs, attrID);
    // Anything other than a Number, null included, counts as 0.
    return v instanceof Number ? ((Number) v).longValue() : 0;
  }

  static boolean flag(HashMap<Integer, SpectrumAttributeValue> attrs, int attrID) {
    // Only a Boolean true counts; null or any other value is false.
    return Boolean.TRUE.equals(value(attrs, attrID));
  }
}
