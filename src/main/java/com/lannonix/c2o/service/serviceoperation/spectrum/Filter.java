/*
 * Holds either a leaf test on one attribute or an AND or OR of two Filters, and tests it against
 * the attribute map of one alarm, event or model as the connection reads it. The constructors
 * reject a condition that does not fit the value's type, so accepts can rely on it. The connection
 * applies a filter to each record after reading it, through the static accepts.
 */
package com.lannonix.c2o.service.serviceoperation.spectrum;

import java.util.Date;
import java.util.HashMap;

/**
 * A filter on one attribute (attribute ID, condition, value), or two filters joined by AND or OR.
 * It is tested on one record's attribute values as the connection read them.
 */
public class Filter implements SpectrumFilter {

  private final int condition;
  private final int attrID;
  private final Object value;
  private final Filter first;
  private final Filter second;

  public Filter(int attrID, int condition, Object value) throws Exception {
    // Equality conditions take any value, less or greater than only a Number or Date, and the
    // case-ignoring text conditions only a String; && binds before ||, giving these groups. For
    // example a severity of "3" with LESS_THAN_OR_EQUALS throws.
    boolean fits = condition == SpectrumFilterFactory.EQUALS
        || condition == SpectrumFilterFactory.DOES_NOT_EQUAL
        || (value instanceof Number || value instanceof Date)
            && (condition == SpectrumFilterFactory.LESS_THAN_OR_EQUALS
                || condition == SpectrumFilterFactory.GREATER_THAN_OR_EQUALS)
        || value instanceof String && (condition == SpectrumFilterFactory.HAS_SUBSTRING_IGN_CASES
            || condition == SpectrumFilterFactory.HAS_PREFIX_IGN_CASES
            || condition == SpectrumFilterFactory.HAS_SUFFIX_IGN_CASES);
    if (!fits) {
      throw new Exception("Filter condition " + condition + " does not fit attribute 0x"
          + Integer.toHexString(attrID) + " with value " + value);
    }
    this.condition = condition;
    this.attrID = attrID;
    this.value = value;
    this.first = null;
    this.second = null;
  }

  public Filter(int condition, SpectrumFilter first, SpectrumFilter second) throws Exception {
    if (condition != SpectrumFilterFactory.AND && condition != SpectrumFilterFactory.OR) {
      throw new Exception("Filter condition " + condition + " does not combine filters");
    }
    this.condition = condition;
    this.attrID = 0;
    this.value = null;
    // Both parts must be Filter instances, or these casts throw ClassCastException.
    this.first = (Filter) first;
    this.second = (Filter) second;
  }

  /** True where there is no filter or the filter accepts the record. */
  static boolean accepts(SpectrumFilter filter, HashMap<Integer, SpectrumAttributeValue> attrs) {
    return filter == null || ((Filter) filter).accepts(attrs);
  }

  public boolean accepts(HashMap<Integer, SpectrumAttributeValue> attrs) {
    if (condition == SpectrumFilterFactory.AND) {
      return first.accepts(attrs) && second.accepts(attrs);
    }
    if (condition == SpectrumFilterFactory.OR) {
      return first.accepts(attrs) || second.accepts(attrs);
    }
    Object actual = SpectrumServerXface90.value(attrs, attrID);
    // A missing attribute fails every leaf condition, DOES_NOT_EQUAL included.
    if (actual == null) {
      return false;
    }
    // Lower-cased with the default locale; only the substring, prefix and suffix cases use these.
    String text = String.valueOf(actual).toLowerCase();
    String wanted = String.valueOf(value).toLowerCase();
    switch (condition) {
      case SpectrumFilterFactory.EQUALS:
        return compare(actual) == 0;
      case SpectrumFilterFactory.DOES_NOT_EQUAL:
        return compare(actual) != 0;
      case SpectrumFilterFactory.LESS_THAN_OR_EQUALS:
        return compare(actual) <= 0;
      case SpectrumFilterFactory.GREATER_THAN_OR_EQUALS:
        return compare(actual) >= 0;
      case SpectrumFilterFactory.HAS_SUBSTRING_IGN_CASES:
        return text.contains(wanted);
      case SpectrumFilterFactory.HAS_PREFIX_IGN_CASES:
        return text.startsWith(wanted);
      // The leaf constructor leaves HAS_SUFFIX_IGN_CASES as the only other condition that can
      // reach here.
      default:
        return text.endsWith(wanted);
    }
  }

  private int compare(Object actual) {
    // Numbers compare as doubles, so an Integer 3 equals a Long 3; Dates compare by time; anything
    // else compares by its text, case-sensitively, so EQUALS "Open" does not accept "open".
    if (actual instanceof Number && value instanceof Number) {
      return Double.compare(((Number) actual).doubleValue(), ((Number) value).doubleValue());
    }
    if (actual instanceof Date && value instanceof Date) {
      return ((Date) actual).compareTo((Date) value);
    }
    return String.valueOf(actual).compareTo(String.valueOf(value));
  }
}
