/*
 * Tests that a DataListener counts as expired once the current time passes its open time plus its
 * timeout. It also checks that its string form lists open time, timeout, host and port, and that a
 * JSON round trip leaves out the expired flag yet restores an equal string form.
 */
package oracle.pgx.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.pgx.common.util.JsonUtil;
import org.junit.jupiter.api.Test;

class DataListenerTest {

  @Test
  void listenerExpiresAfterOpenTimePlusTimeout() throws Exception {
    long now = System.currentTimeMillis();
    assertFalse(new DataListener("host", 8080, now, 60_000).isExpired());
    // Opened 60001 ms ago with a 60000 ms timeout, the listener is 1 ms past its limit.
    assertTrue(new DataListener("host", 8080, now - 60_001, 60_000).isExpired());

    DataListener listener = new DataListener("host", 8080, 1000, 500);
    assertEquals("{1000, 500, host, 8080}", listener.toString());
    String json = JsonUtil.toJson(listener);
    assertFalse(json.contains("expired"));
    assertEquals(listener.toString(), JsonUtil.readValue(json, DataListener.class).toString());
  }
}
