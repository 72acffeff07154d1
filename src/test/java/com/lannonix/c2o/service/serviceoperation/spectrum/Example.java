package com.lannonix.c2o.service.serviceoperation.spectrum;

import java.io.File;

import org.apache.log4j.BasicConfigurator;

import spectrumstandin.SpectrumStandIn;

/** The README's example: the caller's part, run against the Spectrum stand-in. */
public class Example {

  public static void main(String[] args) throws Exception {
    BasicConfigurator.configure();
    // The landscape path is relative, so this must run from the directory that holds stubs.
    SpectrumStandIn.start("localhost", 14006, new File("stubs/spectrumstandin/landscape.txt"));

    SpectrumServerConnectionFactory factory = new SpectrumServerConnectionFactory();
    SpectrumServerConnection conn =
        factory.getServerXface("v9", "localhost", "spectrum", "spectrum123", 14006);
    SpectrumFilterFactory filters = factory.getFilterFactory("v9");

    SpectrumAlarm[] alarms = conn.fetchAlarms(
        filters.createAlarmSeverityFilter(SpectrumFilterFactory.GREATER_THAN_OR_EQUALS, 2), false);
    System.out.println(alarms.length + " alarms of severity 2 or more");
    // Expects at least one matching alarm in the landscape.
    conn.setAlarmAck(alarms[0].getID(), true);
    conn.printAlarmData(conn.getAlarm(alarms[0].getID(), false));
  }
}
