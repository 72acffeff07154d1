package com.lannonix.c2o.service.serviceoperation.spectrum;

/**
 * Class to describe the native Spectrum attribute values and their properties.
 * 
 */
public class SpectrumAttributeValue {

  /**
   * Either value or property may be null, depending on which constructor built the object.
   */
  private SpectrumValue value;
  private SpectrumAttributeProperty property;

  private int id = 0;

  /**
   * Constructor
   * 
   * @param id - Attribute id
   * @param value - Native Spectrum value structure
   * @param property - Native Spectrum attribute property structure
   */
  public SpectrumAttributeValue(int id, SpectrumValue value, SpectrumAttributeProperty property) {
    this.id = id;
    this.value = value;
    this.property = property;
  }

  /**
   * Constructor
   * 
   * @param id - Attribute id
   * @param value - Native Spectrum value structure
   */
  public SpectrumAttributeValue(int id, SpectrumValue value) {
    // This constructor is for value-only results; property() then returns null.
    this.id = id;
    this.value = value;
    this.property = null;
  }

  /**
   * Constructor
   * 
   * @param id - Attribute id
   * @param property - For attribute properties
   */
  public SpectrumAttributeValue(int id, SpectrumAttributeProperty property) {
    // This constructor is for property-only results; value() then returns null.
    this.id = id;
    this.value = null;
    this.property = property;
  }

  /**
   * Get the attribute ID.
   * 
   * @return attribute id
   */
  public int id() {
    return id;
  }

  /**
   * Get Spectrum value for the attribute.
   * 
   * @return SpectrumValue object.
   */
  public SpectrumValue value() {
    return value;
  }

  /**
   * Get Spectrum attribute property.
   * 
   * @return Attribute properties
   */
  public SpectrumAttributeProperty property() {
    return property;
  }

  @Override
  public String toString() {
    // Each part is appended only when present, so an object holding neither part prints an empty
    // string.
    String desc = "";
    if (this.value != null) {
      desc = desc + this.value.toString() + "\n";
    }
    if (this.property != null) {
      desc = desc + this.property.toString();
    }
    return desc;
  }
}
