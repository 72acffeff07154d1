/*
 * Copies an event's values out of its attribute map at construction, so later changes to the
 * server or the map do not reach it, unlike Alarm, which reads its map on each call. Model name
 * and type come from the model that the connection merged in when it read the record. The handle
 * helpers split a model handle into a top 12-bit domain part and a low 20-bit model part.
 */
package com.lannonix.c2o.service.serviceoperation.spectrum;

import static com.lannonix.c2o.service.serviceoperation.spectrum.SpectrumServerXface90.number;
import static com.lannonix.c2o.service.serviceoperation.spectrum.SpectrumServerXface90.value;

import java.util.Date;
import java.util.HashMap;

/**
 * A Spectrum event, built from the event's record as its connection read it.
 */
public class Event implements SpectrumEvent {

  // Event attribute IDs
  public static final int EVENT_ID = 0x10301;
  public static final int EVENT_TYPE = 0x10302;
  public static final int MODEL_HANDLE = 0x10303;
  public static final int SEVERITY = 0x10304;
  public static final int CREATION_DATE = 0x10305;
  public static final int CREATOR = 0x10306;

  private SpectrumServerConnection resolver;
  private final String id;
  private final int localIntID;
  private final Date creationDate;
  private final String creator;
  private final int eventType;
  private final int modelHandle;
  private final int severity;
  private final String modelName;
  private final String modelType;
  private final String modelTypeName;

  public Event(SpectrumServerConnection resolver, String id, int localIntID,
      HashMap<Integer, SpectrumAttributeValue> attrs) {
    this.resolver = resolver;
    this.id = id;
    this.localIntID = localIntID;
    creationDate = (Date) value(attrs, CREATION_DATE);
    creator = (String) value(attrs, CREATOR);
    eventType = (int) number(attrs, EVENT_TYPE);
    modelHandle = (int) number(attrs, MODEL_HANDLE);
    severity = (int) number(attrs, SEVERITY);
    modelName = (String) value(attrs, SpectrumModel.MODEL_NAME);
    // Kept as hex text, e.g. a type handle of 0x10 becomes "0x10"; null where the record has no
    // type handle.
    Object typeHandle = value(attrs, SpectrumModel.MODEL_TYPE_HANDLE);
    modelType = typeHandle == null ? null : "0x" + Integer.toHexString((Integer) typeHandle);
    modelTypeName = (String) value(attrs, SpectrumModel.MODEL_TYPE_NAME);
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

  public Date getCreationDate() {
    return creationDate;
  }

  public String getCreator() {
    return creator;
  }

  public int getEventType() {
    return eventType;
  }

  public int getModelHandle() {
    return modelHandle;
  }

  /**
   * Keeps the top 12 bits: handle 0x00500123 gives 0x00500000.
   */
  public int getDomainModelHandle() {
    return modelHandle & 0xFFF00000;
  }

  /**
   * Unsigned shift, so the result is the top 12 bits as 0 to 4095: 0x00500123 gives 5.
   */
  public int getDomainID() {
    return modelHandle >>> 20;
  }

  /**
   * Joins a domain part, as from getDomainModelHandle, with the low 20 bits of modelID:
   * (0x00500000, 0x123) gives 0x00500123, and bits of modelID above the low 20 are dropped.
   */
  public int calcModelHandle(int domainModelID, int modelID) {
    return domainModelID | (modelID & 0xFFFFF);
  }

  public String getModelName() {
    return modelName;
  }

  public String getModelType() {
    return modelType;
  }

  public String getModelTypeName() {
    return modelTypeName;
  }

  public int getSeverity() {
    return severity;
  }

  @Override
  public String toString() {
    return "Event " + id + " (local ID " + localIntID + "): type=0x" + Integer.toHexString(eventType)
        + ", severity=" + severity + ", created=" + creationDate + ", creator=" + creator
        + ", model=" + modelName + " (0x" + Integer.toHexString(modelHandle) + ", domain "
        + getDomainID() + ", domain model 0x" + Integer.toHexString(getDomainModelHandle())
        + "), modelType=" + modelType + ", modelTypeName=" + modelTypeName;
  }
}
