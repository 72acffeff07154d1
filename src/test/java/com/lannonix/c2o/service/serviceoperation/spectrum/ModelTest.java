/*
 * Reads model data in three shapes (CsCorbaModel, attribute value maps and info text), finds
 * models by filter, and writes maintenance, hibernation and attribute values. Writes that name a
 * non-standard, unknown or unconvertible attribute return false. The last test shows that such a
 * failure leaves the valid entries of the same call unwritten.
 */
package com.lannonix.c2o.service.serviceoperation.spectrum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class ModelTest extends StandInTestBase {

  @Test
  public void readsModels() throws Exception {
    // With true, the model also carries its type's attribute descriptions keyed by attribute ID.
    // With false, mTypeAttr is null, and an unknown handle gives null.
    SpectrumModel.CsCorbaModel model = conn.getCsCModel(0x400003, true);
    assertEquals("access-switch-3", model.name);
    assertEquals(4, model.domainID);
    assertEquals(0x2100b0, model.typeID);
    assertEquals("Switch", model.typeName);
    assertEquals("Is_Managed", model.mTypeAttr.get(SpectrumModel.IS_MANAGED).name);
    assertNull(conn.getCsCModel(0x400003, false).mTypeAttr);
    assertNull(conn.getCsCModel(0x4fffff, false));

    HashMap<Integer, SpectrumModel.ModelTypeAttrValue> all = conn.getModelAttrValList(0x400001, true);
    // 0x12c20 is a list attribute, so its value arrives in stringListValue rather than
    // stringValue.
    SpectrumModel.ModelTypeAttrValue interfaces = all.get(0x12c20);
    assertArrayEquals(new String[] {"Gi0/0", "Gi0/1", "Gi0/2"}, interfaces.stringListValue);
    assertTrue(interfaces.mTypeAttr.isList);
    // Unknown IDs such as 0x7777 are skipped, so three IDs give two values.
    assertEquals(2, conn.getModelAttrValList(0x400001,
        new int[] {SpectrumModel.MODEL_NAME, SpectrumModel.NOTES, 0x7777}).size());
    // Gives one map per handle, in the order given, holding standard attributes only, which is why
    // the list attribute 0x12c20 is absent.
    List<HashMap<Integer, SpectrumModel.ModelTypeAttrValue>> std =
        conn.getModelAttrValList(new int[] {0x400001, 0x400002});
    assertEquals("edge-router-2", std.get(1).get(SpectrumModel.MODEL_NAME).stringValue);
    assertFalse(std.get(0).containsKey(0x12c20));
    assertTrue(conn.getModelInfo(0x400001).contains("MODEL_NAME_E = Simple value : core-router-1\n"));

    assertArrayEquals(new int[] {0x400001, 0x400002}, conn.fetchModelIDList(
        filters.createModelTypeNameFilter(SpectrumFilterFactory.EQUALS, "Router")));
  }

  @Test
  public void changesModels() throws Exception {
    assertTrue(conn.setModelMaintenance(0x400001, true));
    assertTrue(conn.setModelHibernate(0x400002, true));
    // 0x400003 was already in maintenance and 0x400004 already hibernating, so each filter returns
    // the changed model plus one more.
    assertArrayEquals(new int[] {0x400001, 0x400003}, conn.fetchModelIDList(
        filters.createModelMaintenanceFilter(SpectrumFilterFactory.EQUALS, true)));
    assertArrayEquals(new int[] {0x400002, 0x400004}, conn.fetchModelIDList(
        filters.createModelHibernateFilter(SpectrumFilterFactory.EQUALS, true)));

    HashMap<Integer, String> std = new HashMap<Integer, String>();
    std.put(SpectrumModel.LOCATION, "Building B");
    // Values go in as text and are converted to the attribute's type: "120" converts, while
    // "often" in the last test does not.
    std.put(SpectrumModel.POLLING_INTERVAL, "120");
    assertTrue(conn.updateModelStdAttrs(0x400002, std));
    HashMap<Integer, String> any = new HashMap<Integer, String>();
    // A list attribute is written as comma-separated text and read back as an array.
    any.put(0x12c20, "Gi1/0,Gi1/1");
    assertTrue(conn.updateModelAnyAttrs(0x400002, any));

    HashMap<Integer, SpectrumModel.ModelTypeAttrValue> values = conn.getModelAttrValList(0x400002, false);
    assertEquals("Building B", values.get(SpectrumModel.LOCATION).stringValue);
    assertEquals("120", values.get(SpectrumModel.POLLING_INTERVAL).stringValue);
    assertArrayEquals(new String[] {"Gi1/0", "Gi1/1"}, values.get(0x12c20).stringListValue);
  }

  @Test
  public void nonStandardOrUnconvertibleValuesGiveFalse() {
    HashMap<Integer, String> values = new HashMap<Integer, String>();
    values.put(0x12c20, "Gi9/9");
    // 0x12c20 isn't a standard attribute, so updateModelStdAttrs refuses it.
    assertFalse(conn.updateModelStdAttrs(0x400001, values));
    values.clear();
    values.put(SpectrumModel.LOCATION, "Building C");
    values.put(SpectrumModel.POLLING_INTERVAL, "often");
    assertFalse(conn.updateModelStdAttrs(0x400001, values));
    // "often" fails in both methods. Since LOCATION still reads "Building A" at the end, the valid
    // entry in the same map was not written either.
    assertFalse(conn.updateModelAnyAttrs(0x400001, values));
    values.clear();
    values.put(0x7777, "x");
    assertFalse(conn.updateModelAnyAttrs(0x400001, values));
    assertFalse(conn.setModelMaintenance(0x4fffff, true));
    assertEquals("Building A", conn.getModelAttrValList(0x400001,
        new int[] {SpectrumModel.LOCATION}).get(SpectrumModel.LOCATION).stringValue);
  }
}
