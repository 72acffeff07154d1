package com.lannonix.c2o.service.serviceoperation.spectrum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lannonix.c2o.bean.C2OField;
import com.lannonix.c2o.bean.C2OValueMap;

import java.io.StringWriter;
import java.util.Date;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class AlarmTest extends StandInTestBase {

  /**
   * ID of the landscape alarm whose fields readsAlarms checks one by one.
   */
  private static final String LINK_DOWN = "5f1c0a2e-0002";

  @Test
  public void readsAlarms() {
    assertEquals(3, conn.fetchAlarms(false).length);
    SpectrumAlarm alarm = conn.getAlarm(LINK_DOWN, false);
    // A false refresh flag returns the cached object. A true flag fetches a new object with a new
    // local ID, and that new object then replaces the cached one.
    assertSame(alarm, conn.getAlarm(LINK_DOWN, false));
    SpectrumAlarm fresh = conn.getAlarm(LINK_DOWN, true);
    assertNotSame(alarm, fresh);
    assertTrue(fresh.getLocalIntID() != alarm.getLocalIntID());
    assertSame(fresh, conn.getAlarm(LINK_DOWN, false));

    assertSame(conn, alarm.getResolver());
    assertEquals("Bad link detected", alarm.getTitle());
    assertEquals(2, alarm.getSeverity());
    assertEquals(new Date(1780000600000L), alarm.getCreationDate());
    assertEquals(0x400002, alarm.getModelID());
    assertEquals("edge-router-2", alarm.getModelName());
    assertEquals(0x2100a0, alarm.getModelTypeID());
    assertTrue(alarm.isAcknowledged());
    assertEquals("Investigating", alarm.getStatus());
    assertEquals("TT-1002", alarm.getTroubleTicketID());
    assertEquals("jdoe", alarm.getTroubleshooter());
    assertEquals(65546, alarm.getCause());
    assertEquals(1L, alarm.getOccurences());
    assertEquals(2, alarm.getPriority());
    assertTrue(alarm.isPrimary() && alarm.isUserClearable() && !alarm.isPreexisting());
    // An alarm nobody cleared gives an empty string here, not null.
    assertEquals("", alarm.getClearedBy());
    assertEquals("http://example.com/alarms/2", alarm.getWebUrl());
    assertArrayEquals(new String[] {"ev-0002"}, alarm.getEventIDList());
    assertTrue(alarm.toString().contains("title=Bad link detected, severity=2"));

    // Unknown attribute IDs such as 0x7777 are dropped rather than failing the call, so three IDs
    // give two entries.
    assertEquals(2, conn.getAlarmAttributes(LINK_DOWN, new int[] {Alarm.SEVERITY, Alarm.TITLE, 0x7777}).size());
    SpectrumAlarm.SpectrumAlarmAttributes[] catalog = conn.getAlarmAttributesList();
    assertEquals(17, catalog.length);
    assertEquals("Severity", catalog[0].alarmAttrName);
    assertEquals("Enumeration", catalog[0].alarmAttrType);

    // Captures log4j output by adding a writer to the root logger, and removes it right after so
    // later logging doesn't land in it. SimpleLayout prints the level, a dash and the message.
    StringWriter log = new StringWriter();
    WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
    Logger.getRootLogger().addAppender(appender);
    conn.printAlarmData(alarm);
    Logger.getRootLogger().removeAppender(appender);
    assertTrue(log.toString().startsWith("INFO - Alarm " + LINK_DOWN));
  }

  @Test
  public void changesAlarms() {
    // Taken before the writes so the last assertion can check that an alarm object fetched earlier
    // also shows the new status.
    SpectrumAlarm kept = conn.getAlarm("5f1c0a2e-0001", false);
    assertTrue(conn.setAlarmAck("5f1c0a2e-0001", true));
    assertTrue(conn.setAlarmStatus("5f1c0a2e-0001", "Working"));
    assertTrue(conn.setAlarmTroubleshooter("5f1c0a2e-0001", "asmith"));
    assertTrue(conn.setAlarmTicketID("5f1c0a2e-0001", "TT-7"));
    assertTrue(conn.setAlarmWebURL("5f1c0a2e-0001", "http://example.com/7"));
    assertTrue(conn.setAlarmMultipleValues("5f1c0a2e-0001", new int[] {Alarm.PRIORITY, Alarm.STATUS},
        new String[] {"5", "Closed"}));
    // A priority that isn't a number makes the call return false, and the priority read back stays
    // 5 from the call before.
    assertFalse(conn.setAlarmMultipleValues("5f1c0a2e-0001", new int[] {Alarm.PRIORITY},
        new String[] {"high"}));
    SpectrumAlarm alarm = conn.getAlarm("5f1c0a2e-0001", true);
    assertTrue(alarm.isAcknowledged());
    assertEquals("Closed", alarm.getStatus());
    assertEquals("asmith", alarm.getTroubleshooter());
    assertEquals("TT-7", alarm.getTroubleTicketID());
    assertEquals("http://example.com/7", alarm.getWebUrl());
    assertEquals(5, alarm.getPriority());
    assertEquals("Closed", kept.getStatus());

    // Clearing drops the alarm from the cache as well, so even a non-refreshing getAlarm returns
    // null, and a refetch finds two of the three alarms.
    assertTrue(conn.clearAlarm("5f1c0a2e-0001"));
    assertNull(conn.getAlarm("5f1c0a2e-0001", false));
    assertEquals(2, conn.fetchAlarms(true).length);
  }

  @Test
  public void mapsAlarmToC2OValues() {
    // Each C2OField name selects one alarm value, and a name with no matching attribute is left
    // out. Five fields therefore give four entries, with severity as an Integer and
    // acknowledgement as a Boolean.
    C2OValueMap map = conn.toC2OAlarmValueMap(conn.getAlarm(LINK_DOWN, false), new C2OField[] {
        new C2OField("Alarm_Title"), new C2OField("Severity"), new C2OField("Model_Name"),
        new C2OField("Acknowledged"), new C2OField("No_Such_Attribute")});
    assertEquals(4, map.size());
    assertEquals("Bad link detected", map.get("Alarm_Title"));
    assertEquals(2, map.get("Severity"));
    assertEquals("edge-router-2", map.get("Model_Name"));
    assertEquals(true, map.get("Acknowledged"));
  }

  @Test
  public void unknownAlarmGivesNullAndFalse() {
    // Unknown IDs give null from reads and false from writes and clears, with no exception.
    assertNull(conn.getAlarm("no-such-alarm", false));
    assertNull(conn.getAlarmAttributes("no-such-alarm", new int[] {Alarm.SEVERITY}));
    assertFalse(conn.setAlarmAck("no-such-alarm", true));
    assertFalse(conn.clearAlarm("no-such-alarm"));
  }
}
