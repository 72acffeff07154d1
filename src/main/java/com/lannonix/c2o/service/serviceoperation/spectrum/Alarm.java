/*
 * Wraps one alarm's attribute map as the connection read it, merged with the name, type and handle
 * of the model the alarm is on. Getters do not copy values. They read the map on each call through
 * the connection's value, number and flag helpers, so when the connection writes new values into
 * the same map the getters show them. An absent attribute reads as null, 0 or false.
 */
package com.lannonix.c2o.service.serviceoperation.spectrum;

import static com.lannonix.c2o.service.serviceoperation.spectrum.SpectrumServerXface90.flag;
import static com.lannonix.c2o.service.serviceoperation.spectrum.SpectrumServerXface90.number;
import static com.lannonix.c2o.service.serviceoperation.spectrum.SpectrumServerXface90.value;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/**
 * A Spectrum alarm as its connection read it: each getter reads its attribute from the list.
 */
public class Alarm implements SpectrumAlarm {

  // Alarm attribute IDs
  public static final int SEVERITY = 0x11f56;
  public static final int TITLE = 0x12b4c;
  public static final int MODEL_HANDLE = 0x11f53;
  public static final int CREATION_DATE = 0x11f4e;
  public static final int ACKNOWLEDGED = 0x11f4d;
  public static final int STATUS = 0x11f4f;
  public static final int TROUBLE_TICKET_ID = 0x12022;
  public static final int CAUSE = 0x11f50;
  public static final int TROUBLESHOOTER = 0x12c01;
  public static final int USER_CLEARABLE = 0x12c02;
  public static final int OCCURRENCES = 0x12c03;
  public static final int PRIMARY = 0x12c04;
  public static final int PREEXISTING = 0x12c05;
  public static final int CLEARED_BY = 0x12c06;
  public static final int PRIORITY = 0x12c07;
  public static final int EVENT_ID_LIST = 0x12c08;
  public static final int WEB_URL = 0x12c09;

  /** The catalog group of the alarm attributes. */
  public static final int ATTR_GROUP = 0x2;

  private SpectrumServerConnection resolver;
  private final String id;
  /**
   * Counter value the connection gives each new Alarm or Event it builds, so a forced reread of
   * the same alarm gets a new one.
   */
  private final int localIntID;
  /**
   * Held by reference: the connection's setAlarmMultipleValues puts freshly read values into this
   * same map.
   */
  private final HashMap<Integer, SpectrumAttributeValue> attrs;

  public Alarm(SpectrumServerConnection resolver, String id, int localIntID,
      HashMap<Integer, SpectrumAttributeValue> attrs) {
    this.resolver = resolver;
    this.id = id;
    this.localIntID = localIntID;
    this.attrs = attrs;
  }

  public SpectrumServerConnection getResolver() {
    return resolver;
  }

  public void setResolver(SpectrumServerConnection resolver) {
    this.resolver = resolver;
  }

  public String getID() {
    return id;
  }

  public int getLocalIntID() {
    return localIntID;
  }

  public String getWebUrl() {
    return (String) value(attrs, WEB_URL);
  }

  /**
   * Returns the map the constructor received, not a copy, so changes through it change what every
   * getter returns; Filter tests this map when alarms are fetched.
   */
  public HashMap<Integer, SpectrumAttributeValue> getAttributeList() {
    return attrs;
  }

  public boolean isAcknowledged() {
    return flag(attrs, ACKNOWLEDGED);
  }

  public String getStatus() {
    return (String) value(attrs, STATUS);
  }

  public int getCause() {
    return (int) number(attrs, CAUSE);
  }

  public boolean isPreexisting() {
    return flag(attrs, PREEXISTING);
  }

  public String getClearedBy() {
    return (String) value(attrs, CLEARED_BY);
  }

  /**
   * A Date only where the catalog types the attribute as Date; any other typing makes this cast
   * throw ClassCastException.
   */
  public Date getCreationDate() {
    return (Date) value(attrs, CREATION_DATE);
  }

  public int getModelID() {
    return (int) number(attrs, MODEL_HANDLE);
  }

  public int getPriority() {
    return (int) number(attrs, PRIORITY);
  }

  /**
   * Comes from the alarm's model, merged into the map when the alarm was read, not from an alarm
   * attribute.
   */
  public int getModelTypeID() {
    return (int) number(attrs, SpectrumModel.MODEL_TYPE_HANDLE);
  }

  public long getOccurences() {
    return number(attrs, OCCURRENCES);
  }

  public boolean isPrimary() {
    return flag(attrs, PRIMARY);
  }

  /**
   * Narrowed from long to short, keeping the low 16 bits.
   */
  public short getSeverity() {
    return (short) number(attrs, SEVERITY);
  }

  public String getTroubleshooter() {
    return (String) value(attrs, TROUBLESHOOTER);
  }

  public String getTroubleTicketID() {
    return (String) value(attrs, TROUBLE_TICKET_ID);
  }

  public boolean isUserClearable() {
    return flag(attrs, USER_CLEARABLE);
  }

  public String getTitle() {
    return (String) value(attrs, TITLE);
  }

  public String getModelName() {
    return (String) value(attrs, SpectrumModel.MODEL_NAME);
  }

  /**
   * Holds a String[] only for an attribute the catalog marks as a list; null where absent.
   */
  public String[] getEventIDList() {
    return (String[]) value(attrs, EVENT_ID_LIST);
  }

  @Override
  public String toString() {
    // Calls every getter, so a value whose type does not match its getter's cast makes this throw;
    // cause, model and type handles are shown in hex.
    return "Alarm " + id + " (local ID " + localIntID + "): title=" + getTitle() + ", severity="
        + getSeverity() + ", status=" + getStatus() + ", acknowledged=" + isAcknowledged()
        + ", cause=0x" + Integer.toHexString(getCause()) + ", created=" + getCreationDate()
        + ", model=" + getModelName() + " (0x" + Integer.toHexString(getModelID()) + ", type 0x"
        + Integer.toHexString(getModelTypeID()) + "), priority=" + getPriority() + ", occurrences="
        + getOccurences() + ", primary=" + isPrimary() + ", preexisting=" + isPreexisting()
        + ", userClearable=" + isUserClearable() + ", clearedBy=" + getClearedBy()
        + ", troubleshooter=" + getTroubleshooter() + ", troubleTicketID=" + getTroubleTicketID()
        + ", webUrl=" + getWebUrl() + ", events=" + Arrays.toString(getEventIDList());
  }
}
