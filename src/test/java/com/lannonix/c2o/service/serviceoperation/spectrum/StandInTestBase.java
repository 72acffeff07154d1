package com.lannonix.c2o.service.serviceoperation.spectrum;

import java.io.File;

import org.junit.Before;

import spectrumstandin.SpectrumStandIn;

/** Starts the Spectrum stand-in afresh and connects to it as the library's caller does. */
public abstract class StandInTestBase {

  protected static final File LANDSCAPE = new File("stubs/spectrumstandin/landscape.txt");
  protected static final String HOST = "spectrum-host";

  /**
   * JUnit builds a new instance for each test, so every test gets its own factory and connection
   * cache.
   */
  protected final SpectrumServerConnectionFactory factory = new SpectrumServerConnectionFactory();
  protected final SpectrumFilterFactory filters = factory.getFilterFactory("v9");
  protected SpectrumServerConnection conn;

  @Before
  public void startStandIn() throws Exception {
    // Restarting on the same host and port replaces the previous server, so each test sees the
    // landscape unchanged.
    SpectrumStandIn.start(HOST, 14006, LANDSCAPE);
    conn = factory.getServerXface("v9", HOST, "spectrum", "spectrum123", 14006);
  }
}
