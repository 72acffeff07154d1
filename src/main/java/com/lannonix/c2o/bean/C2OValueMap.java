package com.lannonix.c2o.bean;

import java.util.HashMap;

/**
 * The values of a C2O document, each under the name of its field.
 */
public class C2OValueMap extends HashMap<String, Object> {

  /**
   * Serialization version; the class adds no state of its own to HashMap.
   */
  private static final long serialVersionUID = 1L;
}
