/*
 * Checks how the factory hands out connections: it reuses a cached one for the same server and
 * version, and builds a new one once the cached one is disconnected or older than
 * MAX_CACHED_DELAY. Refused logins still return connection objects, which report not connected.
 */
package com.lannonix.c2o.service.serviceoperation.spectrum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import spectrumstandin.SpectrumStandIn;

public class ConnectionFactoryTest extends StandInTestBase {

  @Test
  public void connectionsAreCachedUntilDisconnectedOrOld() {
    assertTrue(conn.connected());
    assertEquals(SpectrumServerConnection.V9, conn.getVersion());
    assertEquals("spectrum", conn.getUser());
    assertArrayEquals(new String[] {"spectrum", "spectrum123", HOST, "14006"},
        conn.GetServerXfaceParams());
    // Host case doesn't matter, and a null port gets the same cached connection as the explicit
    // 14006 that opened it.
    assertSame(conn, factory.getServerXface("v9", HOST.toUpperCase(), "spectrum", "spectrum123", null));

    SpectrumServerConnection v8 = factory.getServerXface("v8", HOST, "spectrum", "spectrum123", 14006);
    assertTrue(v8 instanceof SpectrumServerXface80);
    assertEquals(SpectrumServerConnection.V8, v8.getVersion());
    assertTrue(v8.connected());
    assertFalse(v8.getID().equals(conn.getID()));

    conn.disconnect();
    SpectrumServerConnection renewed = factory.getServerXface("v9", HOST, "spectrum", "spectrum123", 14006);
    assertNotSame(conn, renewed);
    assertTrue(renewed.connected());

    ((SpectrumServerXface90) renewed).createdAt -= SpectrumServerConnectionFactory.MAX_CACHED_DELAY + 1;
    // The line above moves createdAt back by one more than MAX_CACHED_DELAY. That makes the
    // connection old, so the factory replaces it.
    assertTrue(renewed.isOld());
    assertNotSame(renewed, factory.getServerXface("v9", HOST, "spectrum", "spectrum123", 14006));
  }

  @Test
  public void refusedLoginsAndStoppedServerGiveUnconnectedConnections() throws Exception {
    assertFalse(factory.getServerXface("v9", HOST, "spectrum", "wrong", 14006).connected());
    assertFalse(factory.getServerXface("v9", HOST, "nobody", "spectrum123", 14006).connected());
    assertFalse(factory.getServerXface("v9", HOST, "spectrum", "spectrum123", 14007).connected());

    SpectrumStandIn.start(HOST, 14006, LANDSCAPE).stop();
    assertFalse(conn.connected());
  }

  @Test
  public void versionLoaderResolvesJarsAgainstWorkingDirectoryWithoutHome() throws Exception {
    // With c2oHome unset, the v8 jar path is resolved against the working directory.
    System.clearProperty("c2oHome");
    assertEquals(new File("ext-deploy/spectrum/jars/v8/spectrumxface8.jar").toURI().toURL(),
        factory.getURLClassLoader("v8").getURLs()[0]);
  }
}
