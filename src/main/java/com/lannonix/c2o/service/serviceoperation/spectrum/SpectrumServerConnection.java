package com.lannonix.c2o.service.serviceoperation.spectrum;

import com.lannonix.c2o.bean.C2OField;
import com.lannonix.c2o.bean.C2OValueMap;

import java.util.HashMap;
import java.util.List;

/**
 * Class representing the Spectrum server. Contains functions to get and set
 * information about Spectrum objects.
 * 
 */
public interface SpectrumServerConnection {

  /**
   * These are the API version strings that getVersion is expected to return.
   */
  public static final String V9 = "v9";
  public static final String V8 = "v8";

  /**
   * This is the default port used when no port is supplied.
   */
  public final static int DEFAULT_SPECTRUM_NAMING_PORT = 14006;

  /**
   * Get the parameters used to set up the server interface.
   * 
   * @return Server interface parameters
   */
  public String[] GetServerXfaceParams();

  /**
   * Get the spectrum server API version as a string.
   * 
   * @return Version of the spectrum server
   */
  public String getVersion();

  /**
   * Use this method to close the database connection. It also closes all the
   * other database related members
   */
  public void disconnect();

  /**
   * Is the database connection established ?
   */
  public boolean connected();

  /**
   * Methods used to get Authentication info for user
   */
  public String getID();

  public String getUser();

  public String getCacheId();

  /**
   * Is the connection older than SpectrumServerConnectionFactory.MAX_CACHED_DELAY? The factory
   * then drops it from its cache.
   */
  public boolean isOld();

  /**
   * Set spectrum server connection attributes and init the resolver interface
   * for using the Spectrum JAVASDK CORBA API
   * 
   * @param username The username.
   * @param password The password.
   * @param hostname The host name.
   * @param port The connection port.
   */
  public void setAttributes(String username, String password, String hostname, String port);

  /**
   * Get the list of attributes associated with alarms
   * 
   * @return Alarm attributes
   */
  public SpectrumAlarm.SpectrumAlarmAttributes[] getAlarmAttributesList();

  /**
   * Fetches an array of all the alarms.
   * 
   * @return Array of Spectrum alarms
   */
  public SpectrumAlarm[] fetchAlarms(boolean getNewInstance);

  /**
   * Fetches an array of alarms that follows the filter criteria specified in
   * the filter parameter.
   * 
   * @param filter - Filter criteria
   * @return An array containing the filtered alarms
   */
  public SpectrumAlarm[] fetchAlarms(SpectrumFilter filter, boolean getNewInstance);

  /**
   * Get a single Alarm object by ID.
   * 
   * @param alarmID The id of the alarm.
   * @return the alarm associated with the given alarmID
   */
  public SpectrumAlarm getAlarm(String alarmID, boolean getNewInstance);

  /**
   * Get the attribute values for the attribute IDs given by array of attrIDs
   * "attrIDs".
   * 
   * @param alarmID alarm id
   * @param attrIDs attribute id array
   * @return hashmap of attr ID/attr value objects (null if alarm is inactive or
   *         invalid)
   */
  public HashMap<Integer, SpectrumAttributeValue> getAlarmAttributes(String alarmID, int[] attrIDs);

  /**
   * Sets an alarms acknowledge setting based on a flag.
   * 
   * @param alarmID Spectrum alarm id.
   * @param ack Value for setting.
   */
  public boolean setAlarmAck(String alarmID, boolean ack);

  /**
   * Sets an alarm's status.
   * 
   * @param alarmID Spectrum alarm id.
   * @param newAlarmStatus A string representing the alarm status.
   * @return Result of the set operation.
   */
  public boolean setAlarmStatus(String alarmID, String newAlarmStatus);

  /**
   * Sets the Alarm Troubleshooter attribute.
   * 
   * @param alarmID The alarm id.
   * @param troubleshooter Who to troubleshoot the alarm.
   * @return Result of the set operation.
   */
  public boolean setAlarmTroubleshooter(String alarmID, String troubleshooter);

  /**
   * Sets the trouble ticket ID of an alarm.
   * 
   * @param alarmID The alarm id.
   * @param id The new trouble ticket id of the alarm.
   * @return Result of the set operation.
   */
  public boolean setAlarmTicketID(String alarmID, String id);

  /**
   * Set the webUrl attribute of the alarm.
   * 
   * @param alarmID Alarm id.
   * @param webUrl New webUrl.
   * @return return result of set operation.
   */
  public boolean setAlarmWebURL(String alarmID, String webUrl);

  /**
   * Set one or several alarm attributes.
   * 
   * @param alarmID Alarm Id.
   * @param attrIDs Attribute Id.
   * @param values New values.
   * @return Result of the set operation.
   */
  public boolean setAlarmMultipleValues(String alarmID, int[] attrIDs, String[] values);

  /**
   * Clear a specific alarm.
   * 
   * @param alarmID The alarm id to clear.
   */
  public boolean clearAlarm(String alarmID);

  /**
   * Convert a Spectrum alarm to a C2O alarm
   * 
   * @param alarm - The Spectrum alarm.
   * @param fields - Array of possible fields of the alarm
   * @return - Corresponding C2O doc&value map
   */
  public C2OValueMap toC2OAlarmValueMap(SpectrumAlarm alarm, C2OField[] fields);

  /**
   * Convert a Spectrum alarm to a text to print.
   * 
   * @param spAlarm - Spectrum Alarm to print
   */
  public void printAlarmData(SpectrumAlarm spAlarm);

  /**
   * Fetches an array of all the events from the Spectrum server.
   * 
   * @return an array containing all the event objects
   */
  public SpectrumEvent[] fetchEvents();

  /**
   * Fetches an array of events from the server that falls under the filter
   * criteria.
   * 
   * @param filter - Filter criteria to be used for the query
   * @return An array containing all the events with the filter criteria
   *         specified.
   */
  public SpectrumEvent[] fetchEvents(SpectrumFilter filter);

  /**
   * Get a single Event object by ID.
   * 
   * @param id
   * @return An object containing the event.
   */
  public SpectrumEvent getEvent(String id);

  /**
   * Create a new event with the given attributes on the Spectrum server.
   * 
   * @param modelHandle
   * @param eventTypeId The type of the event.
   * @param severity The severity number (server specific).
   * @return Id of the created event.
   */
  public String createEvent(int modelHandle, int eventTypeId, int severity);

  /**
   * Create a new event with the given attributes on the Spectrum server.
   * 
   * @param eventAttrs Input params for event creation
   * @return Id of the created event.
   */
  public String createEvent(SpectrumEvent.CreateEventAttributes eventAttrs);

  /**
   * @param modelID identifier
   */
  public String getModelInfo(int modelID);

  /**
   * When getMTypeInfo is true, the returned model carries a non-null mTypeAttr map.
   */
  public SpectrumModel.CsCorbaModel getCsCModel(int modelID, boolean getMTypeInfo);

  public HashMap<Integer, SpectrumModel.ModelTypeAttrValue> getModelAttrValList(int modelID,
      boolean getMTypeAttr);

  /**
   * This overload fetches only the listed attribute IDs, while the boolean overload decides
   * whether type metadata is attached.
   */
  public HashMap<Integer, SpectrumModel.ModelTypeAttrValue> getModelAttrValList(int modelID,
      int[] attrIDs);

  /**
   * Fetch root model with domain linking maintained
   * 
   * @param filter Model filter
   * @return A list of Models starting from root, filtered
   */
  public int[] fetchModelIDList(SpectrumFilter filter);

  /**
   * Get all the model attribute values for the list of model IDs given by array
   * "modelIDList"
   * 
   * @param modelIDList model ID array
   */
  public List<HashMap<Integer, SpectrumModel.ModelTypeAttrValue>> getModelAttrValList(
      int[] modelIDList);

  public boolean setModelMaintenance(int modelID, boolean maintenance);

  public boolean setModelHibernate(int modelID, boolean hibernate);

  /**
   * The map keys are attribute IDs, such as the SpectrumModel constants, and the map values are
   * text to be written.
   */
  public boolean updateModelStdAttrs(int modelID, HashMap<Integer, String> stdAttrValues);

  public boolean updateModelAnyAttrs(int modelID, HashMap<Integer, String> anyAttrValues);

}
