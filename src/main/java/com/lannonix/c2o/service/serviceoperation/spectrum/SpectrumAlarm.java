package com.lannonix.c2o.service.serviceoperation.spectrum;

import java.util.Date;
import java.util.HashMap;

/**
 * Defines a Spectrum alarm.
 * 
 * 
 */
public interface SpectrumAlarm {

  // List of possible alarm attributes
  static class SpectrumAlarmAttributes {
    /**
     * Every field starts at zero, null or false, so a freshly built instance describes no
     * attribute until a caller fills it in.
     */
    public int alarmAttrID = 0;
    public String alarmAttrName = null;
    public int alarmAttrGroupID = 0;
    public String alarmAttrType = null;
    /**
     * The readable, writable and isList flags mirror the same flags in SpectrumAttributeProperty
     * and ModelTypeAttribute.
     */
    public boolean readable = false;
    public boolean writable = false;
    public boolean isList = false;
  }
  
  /**
   * Get the parameter that should be used to resolve the attribute values and
   * send to spectrum.
   * 
   * @return - Resolver to be used to fetch the attribute values.
   */
  public SpectrumServerConnection getResolver();

  /**
   * Sets the parameter to be used for resolving the attribute values.
   * 
   * @param resolver - Resolver to be used to fetch the attribute values.
   */
  public void setResolver(SpectrumServerConnection resolver);

  /**
   * Returns the ID of the alarm. To get attribute values, ID and user/cache
   * id have to be sent to the Spectrum server.
   * 
   * @return ID of alarm.
   */
  public String getID();

  /**
   * This function returns the local integer ID of this alarm (for local look up
   * purposes in the alarm hash map etc.). Note the local ID may repeat in other
   * instances of this class (for example when different remote Spectrum alarms
   * are created).
   * 
   * @return ID of alarm
   */
  public int getLocalIntID();

  /**
   * Returns the webUrl attribute of the alarm.
   * 
   * @return Web URL of the alarm
   */
  public String getWebUrl();

  /**
   * Returns the native Spectrum attribute list value (as per Spectrum Java API).
   * 
   * @return List of attributes
   */
  public HashMap<Integer, SpectrumAttributeValue> getAttributeList();

  /**
   * Checks if the Alarm is acknowledged
   * 
   * @return Is the alarm acknowledged?
   */
  public boolean isAcknowledged();

  /**
   * Provides the current alarm State.
   * 
   * @return Status of alarm
   */
  public String getStatus();

  /**
   * Cause Id (refer to the Spectrum SDK).
   * 
   * @return Cause
   */
  public int getCause();

  /**
   * Alarm pre-existing?
   * 
   * @return Is the alarm pre-existing?
   */
  public boolean isPreexisting();
  
  /**
   * Cleared by whom
   * 
   * @return Cleared by whom
   */
  public String getClearedBy();

  /**
   * Timestamp of the event.
   * 
   * @return Date of alarm's creation.
   */
  public Date getCreationDate();

  /**
   * Id of the model associated with this alarm
   * 
   * @return ModelId
   */
  public int getModelID();

  /**
   * The priority of the alarm
   * 
   * @return Priority of alarm.
   */
  public int getPriority();

  /**
   * The id of the model type associated with this alarm
   * 
   * @return Model type Id
   */
  public int getModelTypeID();

  /**
   * Number of occurrences
   * 
   * @return Occurrences
   */
  public long getOccurences();

  /**
   * Primary Alarm ?
   * 
   * @return Is this a primary alarm?
   */
  public boolean isPrimary();

  /**
   * IDs for the possible severity of the alarm. Refer to Spectrum API.
   * 
   * @return Severity of alarm
   */
  public short getSeverity();

  /**
   * The troubleshooter of the alarm.
   * 
   * @return Troubleshooter of alarm.
   */
  public String getTroubleshooter();

  /**
   * The Trouble Ticket ID associated with this alarm.
   * 
   * @return TroubleTicketId of alarm.
   */
  public String getTroubleTicketID();

  /**
   * Can the user clear the alarm?
   * 
   * @return Can user clear?
   */
  public boolean isUserClearable();

  /**
   * Title of the alarm.
   * 
   * @return Alarm title
   */
  public String getTitle();

  /**
   * Name of the Model this alarm is associated with.
   * 
   * @return Model name associated with this alarm
   */
  public String getModelName();

  /**
   * The array of event IDs mapped to this alarm.
   * 
   * @return Returns an array of event IDs mapped to this alarm
   */
  public String[] getEventIDList();

  /**
   * Returns string object information.
   * 
   * @return String value of all alarm's properties.
   */
  public String toString();
}
