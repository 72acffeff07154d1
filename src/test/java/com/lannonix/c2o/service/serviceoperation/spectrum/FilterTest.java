/*
 * Builds model and alarm filters with the v9 filter factory, joins them with AND and OR, and
 * checks which records the connection returns. A second test checks that operators not fitting a
 * filter's value type throw.
 */
package com.lannonix.c2o.service.serviceoperation.spectrum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Date;

import org.junit.Test;

public class FilterTest extends StandInTestBase {

  @Test
  public void combinedFiltersAcceptTheRecordsTheyShould() throws Exception {
    SpectrumFilter switchInMaintenance = filters.combineFilters(SpectrumFilterFactory.AND,
        filters.createModelTypeNameFilter(SpectrumFilterFactory.EQUALS, "Switch"),
        filters.createModelMaintenanceFilter(SpectrumFilterFactory.EQUALS, true));
    SpectrumFilter core = filters.createModelNameFilter(SpectrumFilterFactory.HAS_PREFIX_IGN_CASES, "CORE");
    // The OR acts as a union: core-router-1 (0x400001) matches the case-ignoring "CORE" prefix,
    // and 0x400003 is the switch already in maintenance.
    assertArrayEquals(new int[] {0x400001, 0x400003},
        conn.fetchModelIDList(filters.combineFilters(SpectrumFilterFactory.OR, core, switchInMaintenance)));
    // Both conditions must hold: an address ending in ".4" and hibernation.
    assertArrayEquals(new int[] {0x400004}, conn.fetchModelIDList(filters.combineFilters(
        SpectrumFilterFactory.AND,
        filters.createModelNetworkAddressFilter(SpectrumFilterFactory.HAS_SUFFIX_IGN_CASES, ".4"),
        filters.createModelHibernateFilter(SpectrumFilterFactory.EQUALS, true))));
    assertArrayEquals(new int[] {0x400002},
        conn.fetchModelIDList(filters.createModelHandleFilter(0x400002)));

    // Only 5f1c0a2e-0001 passes, because the other severe alarm, LINK_DOWN in AlarmTest, is
    // acknowledged.
    SpectrumFilter unacked = filters.combineFilters(SpectrumFilterFactory.AND,
        filters.createAlarmSeverityFilter(SpectrumFilterFactory.GREATER_THAN_OR_EQUALS, 2),
        filters.createAlarmAckFilter(SpectrumFilterFactory.DOES_NOT_EQUAL, true));
    SpectrumAlarm[] alarms = conn.fetchAlarms(unacked, false);
    assertEquals(1, alarms.length);
    assertEquals("5f1c0a2e-0001", alarms[0].getID());
    // The ticket filter ignores case, so "tt-" matches a ticket such as "TT-1002".
    SpectrumFilter earlyOrTicketed = filters.combineFilters(SpectrumFilterFactory.OR,
        filters.createAlarmCreationDateFilter(SpectrumFilterFactory.LESS_THAN_OR_EQUALS,
            new Date(1780000000000L)),
        filters.createTicketIDFilter(SpectrumFilterFactory.HAS_SUBSTRING_IGN_CASES, "tt-"));
    assertEquals(2, conn.fetchAlarms(earlyOrTicketed, false).length);
  }

  @Test
  public void conditionsThatDoNotFitTheirMethodThrow() throws Exception {
    // A valid filter, so the last assertion fails only on using EQUALS as the combining operator.
    SpectrumFilter name = filters.createModelNameFilter(SpectrumFilterFactory.EQUALS, "x");
    // Each call pairs an operator with a value it can't apply to: an ordering on text, a prefix on
    // a number, an ordering on a boolean, and the logical AND used as a comparison.
    assertThrows(Exception.class, () -> filters.createModelNameFilter(SpectrumFilterFactory.LESS_THAN_OR_EQUALS, "x"));
    assertThrows(Exception.class, () -> filters.createAlarmSeverityFilter(SpectrumFilterFactory.HAS_PREFIX_IGN_CASES, 1));
    assertThrows(Exception.class, () -> filters.createAlarmAckFilter(SpectrumFilterFactory.GREATER_THAN_OR_EQUALS, true));
    assertThrows(Exception.class, () -> filters.createEventSeverityFilter(SpectrumFilterFactory.AND, 1));
    assertThrows(Exception.class, () -> filters.combineFilters(SpectrumFilterFactory.EQUALS, name, name));
  }
}
