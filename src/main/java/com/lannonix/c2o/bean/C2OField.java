package com.lannonix.c2o.bean;

/**
 * A field of a C2O document, named as the Spectrum attribute that fills it.
 */
public class C2OField {

  /**
   * Matched exactly against catalog attribute names when alarm values are mapped.
   */
  private final String name;

  public C2OField(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
