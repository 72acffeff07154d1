/*
 * Describes a network model that is reached through a SpectrumServerConnection resolver, and holds
 * the data types used to carry its attributes. ModelAttributesEnum links each integer attribute ID
 * declared in this interface to a name string and a SpectrumConstants value-type code, and indexes
 * itself by ID in a static map for lookups. CsCorbaModel holds a model's identity, with an
 * optional map of per-attribute type descriptions. ModelTypeAttribute is one such description.
 * ModelTypeAttrValue holds one attribute value, either as a single string or as a string list.
 */
package com.lannonix.c2o.service.serviceoperation.spectrum;

import java.util.HashMap;

/**
 * Interface for Spectrum models. Contain retrieval methods to get information
 * about the modeled object.
 * 
 */
public interface SpectrumModel {

  /**
   * Each of the 27 entries takes its ID from an int constant declared further down. Those are
   * compile-time constants, so using them before their declaration compiles and yields their
   * values.
   */
  static enum ModelAttributesEnum {
    CONTACT_PERSON_E(CONTACT_PERSON, "Contact_Person", SpectrumConstants.TEXT_VALUE),
    DESCRIPTION_E(DESCRIPTION, "Description", SpectrumConstants.TEXT_VALUE),
    DEVICE_LOCATION_E(DEVICE_LOCATION, "Device_Location", SpectrumConstants.TEXT_VALUE),
    DEVICE_TYPE_E(DEVICE_TYPE, "Device_Type", SpectrumConstants.TEXT_VALUE),
    EVENT_CRT_ENABLE_E(EVENT_CREATE_ENABLE, "Event_Create_Enable", SpectrumConstants.BOOLEAN_VALUE),
    ICMP_PACKET_SIZE_E(ICMP_PACKET_SIZE, "ICMP_Packet_Size", SpectrumConstants.INTEGER_VALUE),
    IS_LAN_DISCOVERY_E(IS_LAN_DISCOVERY, "Is_LAN_Discovery", SpectrumConstants.BOOLEAN_VALUE),
    IS_MANAGED_E(IS_MANAGED, "Is_Managed", SpectrumConstants.BOOLEAN_VALUE),
    IS_MOVABLE_E(IS_MOVABLE, "Is_Movable", SpectrumConstants.BOOLEAN_VALUE),
    IS_NOT_HIBERNATING_E(IS_NOT_HIBERNATING, "Is_Not_Hibernating", SpectrumConstants.BOOLEAN_VALUE),
    LOCATION_E(LOCATION, "Location", SpectrumConstants.TEXT_VALUE),
    MODEL_CLASS_E(MODEL_CLASS, "Model_Class", SpectrumConstants.INTEGER_VALUE),
    MODEL_CREATE_TIME_E(MODEL_CREATE_TIME, "Create_Time", SpectrumConstants.DATE_VALUE),
    MODEL_HANDLE_E(MODEL_HANDLE, "Model_Handle", SpectrumConstants.MODEL_HANDLE_VALUE),
    MODEL_MAC_ADDRESS_E(MODEL_MAC_ADDRESS, "MAC_Address", SpectrumConstants.OCTET_STRING_VALUE),
    MODEL_MODIFY_TIME_E(MODEL_MODIFY_TIME, "Modify_Time", SpectrumConstants.DATE_VALUE),
    MODEL_NAME_E(MODEL_NAME, "Model_Name", SpectrumConstants.TEXT_VALUE),
    MODEL_TYPE_NAME_E(MODEL_TYPE_NAME, "Model_Type_Name", SpectrumConstants.TEXT_VALUE),
    MODEL_TYPE_HANDLE_E(MODEL_TYPE_HANDLE, "Model_Type_Handle",
        SpectrumConstants.MODEL_TYPE_HANDLE_VALUE),
    NETWORK_ADDRESS_E(NETWORK_ADDRESS, "Network_Address", SpectrumConstants.INET_ADDRESS_VALUE),
    NOTES_E(NOTES, "Notes", SpectrumConstants.TEXT_VALUE),
    POLLING_INTERVAL_E(POLLING_INTERVAL, "Polling_Interval", SpectrumConstants.TIME_TICKS_VALUE),
    SECURE_DOMAIN_ADDRESS_E(SECURE_DOMAIN_ADDRESS, "Secure_Domain_Add",
        SpectrumConstants.INET_ADDRESS_VALUE),
    SYSTEM_UP_TIME_E(SYSTEM_UP_TIME, "System_UpTime", SpectrumConstants.INTEGER_VALUE),
    THRESHOLD_ORANGE_E(THRESHOLD_ORANGE, "Orange_Threshold", SpectrumConstants.INTEGER_VALUE),
    THRESHOLD_RED_E(THRESHOLD_RED, "Red_Threshold", SpectrumConstants.INTEGER_VALUE),
    THRESHOLD_YELLOW_E(THRESHOLD_YELLOW, "Yellow_Threshold", SpectrumConstants.INTEGER_VALUE);

    private final int id;
    private final String param;
    private final int type;

    private static final HashMap<Integer, ModelAttributesEnum> lookup =
        new HashMap<Integer, ModelAttributesEnum>();

    static {
      // The enum's static block runs only after every entry is built, so values() is complete when
      // the map is filled. Every entry has a distinct ID, so no entry overwrites another.
      for (ModelAttributesEnum mua : ModelAttributesEnum.values()) {
        lookup.put(mua.id(), mua);
      }
    }

    ModelAttributesEnum(int id, String param, int type) {
      this.id = id;
      this.param = param;
      this.type = type;
    }

    public int id() {
      return id;
    }

    public String param() {
      return param;
    }

    public int type() {
      return type;
    }

    /**
     * Answers whether an ID belongs to one of the entries; an ID not in the map gives false.
     */
    public static boolean exists(int id) {
      try {
        return lookup.containsKey(id);
      } catch (Exception ex) {
        return false;
      }
    }

    /**
     * Returns null for an unknown ID, so callers must either call exists first or test the result
     * for null.
     */
    public static ModelAttributesEnum get(int id) {
      return lookup.get(id);
    }
  }

  // Standard attributes for each model object
  public static final int CONTACT_PERSON = 2293772;
  /**
   * ModelAttributesEnum takes its IDs from these integer constants.
   */
  public static final int DESCRIPTION = 2293783;
  public static final int DEVICE_LOCATION = 71885;
  public static final int DEVICE_TYPE = 2293774;
  public static final int EVENT_CREATE_ENABLE = 76280;
  public static final int ICMP_PACKET_SIZE = 76455;
  public static final int IS_LAN_DISCOVERY = 69944;
  public static final int IS_MANAGED = 76125;
  public static final int IS_MOVABLE = 72320;
  public static final int IS_NOT_HIBERNATING = 76490;
  public static final int LOCATION = 2293773;
  public static final int MODEL_CLASS = 73448;
  public static final int MODEL_CREATE_TIME = 69674;
  public static final int MODEL_HANDLE = 76282;
  public static final int MODEL_MAC_ADDRESS = 69855;
  public static final int MODEL_MODIFY_TIME = 69676;
  public static final int MODEL_NAME = 65646;
  public static final int MODEL_TYPE_NAME = 65536;
  public static final int MODEL_TYPE_HANDLE = 65537;
  public static final int NETWORK_ADDRESS = 77183;
  public static final int NOTES = 71012;
  public static final int POLLING_INTERVAL = 65649;
  public static final int SECURE_DOMAIN_ADDRESS = 77187;
  public static final int SYSTEM_UP_TIME = 2293784;
  public static final int THRESHOLD_ORANGE = 65553;
  public static final int THRESHOLD_RED = 65554;
  public static final int THRESHOLD_YELLOW = 65552;

  /**
   * Holds 18 of the declared IDs, and each is also an entry of ModelAttributesEnum, so get finds a
   * match for every one. The device location, event create, ICMP, LAN discovery, movable, model
   * class and three threshold IDs are left out. The array's type fits the int[] parameter of
   * getModelAttrValList(int, int[]).
   */
  public static final int[] StdModelAttributes = new int[] {MODEL_HANDLE, MODEL_NAME,
      MODEL_TYPE_NAME, MODEL_TYPE_HANDLE, DEVICE_TYPE, NETWORK_ADDRESS, SECURE_DOMAIN_ADDRESS,
      MODEL_CREATE_TIME, MODEL_MODIFY_TIME, MODEL_MAC_ADDRESS, SYSTEM_UP_TIME, CONTACT_PERSON,
      LOCATION, DESCRIPTION, POLLING_INTERVAL, IS_MANAGED, IS_NOT_HIBERNATING, NOTES};

  /**
   * Get the parameter that should be used to resolve the attribute values and
   * send to Spectrum.
   * 
   * @return - Resolver to be used to fetch the attribute values.
   */
  public SpectrumServerConnection getResolver();

  /**
   * Sets the parameter to be used for resolving the attribute values.
   * 
   * @param resolver Resolver to be used to fetch the attribute values.
   */
  public void setResolver(SpectrumServerConnection resolver);

  /**
   * Returns information about the object.
   * 
   * @return String value of all model's properties
   */
  public String toString();

  class CsCorbaModel {
    public int id = 0;
    public String name = null;
    public int domainID = 0;
    public int typeID = 0;
    public String typeName = null;
    public HashMap<Integer, ModelTypeAttribute> mTypeAttr;

    /**
     * Only a true flag allocates mTypeAttr; with false the field stays null, so code that reads it
     * must test for null first.
     */
    public CsCorbaModel(boolean getMTypeAttr) {
      if (getMTypeAttr) {
        this.mTypeAttr = new HashMap<Integer, ModelTypeAttribute>();
      } else {
        this.mTypeAttr = null;
      }
    }
  }

  /**
   * Has the same descriptive fields as SpectrumAttributeProperty except the ID. Its toString
   * prints typeId and groupId in decimal, where that class prints them in hex.
   */
  class ModelTypeAttribute {
    public String name;
    public String typeName;
    public int typeId;
    public int groupId;
    public boolean readable;
    public boolean writable;
    public boolean isList;

    @Override
    public String toString() {
      return " name=" + this.name + ", typeName=" + this.typeName + ", typeId=" + this.typeId
          + ", groupId=" + this.groupId + ", readable=" + this.readable + ", writable="
          + this.writable + ", isList=" + this.isList + "\n";
    }
  }

  /**
   * Each constructor sets only its own flag, and toString chooses its branch from these flags.
   */
  class ModelTypeAttrValue {
    public boolean isSimpleString = false;
    public boolean isListString = false;
    public String stringValue = null;
    public String[] stringListValue;
    public ModelTypeAttribute mTypeAttr = null;

    public ModelTypeAttrValue(String stringValue) {
      this.isSimpleString = true;
      // A null argument makes new String throw NullPointerException, so this constructor needs a
      // non-null value.
      this.stringValue = new String(stringValue);
    }

    public ModelTypeAttrValue(String[] stringListValue) {
      this.isListString = true;

      // Null or empty input becomes a zero-length array, so stringListValue is never null after
      // this constructor. Other input is copied into a new array, so later changes to the caller's
      // array do not reach this object.
      if ((stringListValue != null) && (stringListValue.length > 0)) {
        this.stringListValue = new String[stringListValue.length];
        System.arraycopy(stringListValue, 0, this.stringListValue, 0, stringListValue.length);
      } else {
        this.stringListValue = new String[0];
      }
    }

    /**
     * Joins at most the first 16 entries with ", " and marks longer lists. For [a, b] the loop
     * builds "a, b, " and the cut leaves "a, b". A list of 20 entries prints the first 16 followed
     * by the truncation note. Null or empty input returns an empty string.
     */
    protected String toStringFromList(String[] strList) {
      String retStr = "";
      final int MAX_PRINT_INDEX = 16;
      int maxIndex = 0;

      if ((strList != null) && (strList.length > 0)) {

        // maxIndex is at least 1 here, so the loop always leaves a two-character separator at the
        // end for the cut below to remove.
        maxIndex = Math.min(strList.length, MAX_PRINT_INDEX);

        for (int i = 0; i < maxIndex; i++) {
          retStr += (strList[i] + ", ");
        }

        // Drop the trailing separator
        retStr = retStr.substring(0, retStr.length() - 2);

        if (strList.length > MAX_PRINT_INDEX) {
          retStr += " [VALUES TRUNCATED AFTER INDEX " + MAX_PRINT_INDEX + "]";
        }
      }

      return retStr;
    }

    /**
     * A simple value whose public stringValue was later set to null falls to the last branch, as
     * does an object with neither flag set. mTypeAttr is never printed.
     */
    @Override
    public String toString() {
      String desc = "";

      if (this.isSimpleString && (this.stringValue != null)) {
        desc = "Simple value : " + this.stringValue;
      } else if (this.isListString) {
        desc = "List value : " + this.toStringFromList(this.stringListValue);
      } else {
        desc = "No value initialized";
      }

      return desc;
    }
  }
}
