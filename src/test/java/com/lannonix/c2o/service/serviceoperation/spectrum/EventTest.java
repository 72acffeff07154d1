package com.lannonix.c2o.service.serviceoperation.spectrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import spectrumstandin.SpectrumStandIn;

public class EventTest extends StandInTestBase {

  @Test
  public void readsEvents() throws Exception {
    assertEquals(3, conn.fetchEvents().length);
    // Creator and model type filters joined with AND leave only ev-0003.
    SpectrumEvent[] bySpectrum = conn.fetchEvents(filters.combineFilters(SpectrumFilterFactory.AND,
        filters.createEventCreatorFilter(SpectrumFilterFactory.EQUALS, "spectrum"),
        filters.createEventModelTypeFilter(SpectrumFilterFactory.EQUALS, "Switch")));
    assertEquals(1, bySpectrum.length);
    assertEquals("ev-0003", bySpectrum[0].getID());
    assertEquals(1, conn.fetchEvents(filters.createEventIDFilter("ev-0002")).length);

    SpectrumEvent event = conn.getEvent("ev-0002");
    assertEquals("operator", event.getCreator());
    assertEquals(new Date(1780000600000L), event.getCreationDate());
    assertEquals(65546, event.getEventType());
    assertEquals(2, event.getSeverity());
    assertEquals(0x400002, event.getModelHandle());
    assertEquals(0x400000, event.getDomainModelHandle());
    assertEquals(4, event.getDomainID());
    // Combining the domain handle 0x400000 with 0x2 gives back the model handle 0x400002.
    assertEquals(0x400002, event.calcModelHandle(event.getDomainModelHandle(), 0x2));
    assertEquals("edge-router-2", event.getModelName());
    // The model type comes back as hex text, while getModelTypeName gives its name.
    assertEquals("0x2100a0", event.getModelType());
    assertEquals("Router", event.getModelTypeName());
    assertTrue(event.toString().contains("creator=operator"));
  }

  @Test
  public void createsEvents() throws Exception {
    String id = conn.createEvent(0x400004, 65548, 2);
    SpectrumEvent event = conn.getEvent(id);
    assertEquals("spectrum", event.getCreator());
    assertEquals("lab-switch-4", event.getModelName());
    assertEquals(65548, event.getEventType());
    assertNotNull(event.getCreationDate());

    // The two arrays pair by position, so attribute 0x10307 gets "link flapping". Model, cause and
    // severity go in the public fields.
    SpectrumEvent.CreateEventAttributes attrs = new SpectrumEvent.CreateEventAttributes(
        new int[] {0x10307}, new String[] {"link flapping"});
    attrs.evModelID = 0x400001;
    attrs.evCauseID = 65549;
    attrs.evSeverity = 3;
    String withMessage = conn.createEvent(attrs);
    assertEquals(3, conn.getEvent(withMessage).getSeverity());
    assertEquals("link flapping", SpectrumStandIn.login(HOST, "14006", "operator", "op-pass")
        .read("event", withMessage).get(0x10307));
    // Three landscape events plus the two created here.
    assertEquals(5, conn.fetchEvents().length);
  }

  @Test
  public void unknownModelOrEventGivesNull() {
    // An unknown model handle, or an EVENT_TYPE value that isn't a number, yields null and creates
    // nothing, as the final count of three shows.
    assertNull(conn.createEvent(0x4fffff, 65548, 2));
    assertNull(conn.getEvent("no-such-event"));
    SpectrumEvent.CreateEventAttributes badValue = new SpectrumEvent.CreateEventAttributes(
        new int[] {Event.EVENT_TYPE}, new String[] {"not a number"});
    badValue.evModelID = 0x400001;
    assertNull(conn.createEvent(badValue));
    assertEquals(3, conn.fetchEvents().length);
  }
}
