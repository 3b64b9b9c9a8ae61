/*
 * Tests StopWatch: a summary watch records named split points and exports them as CSV, while a
 * quiet watch covers the error cases. The first test calls StopWatch.init with an empty runtime
 * config before starting a summary watch.
 */
package oracle.pgx.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import oracle.pgx.config.RuntimeConfig;
import org.junit.jupiter.api.Test;

class StopWatchTest {

  @Test
  void summaryWatchExportsRowsWithPercentagesAndATotal() throws Exception {
    StopWatch.init(new RuntimeConfig(Map.of()));
    StopWatch watch = StopWatch.startSummaryWatch("load");
    watch.split("read");
    // The pause keeps the gap from read to parse above zero nanoseconds.
    Thread.sleep(2);
    watch.split("parse");
    watch.stop();
    assertTrue(watch.differenceBetween("read", "parse", TimeUnit.NANOSECONDS) > 0);
    // start and (remaining) are tags the watch adds on its own besides the named splits.
    assertTrue(watch.differenceBetween("start", "(remaining)") >= 0);

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    watch.exportCsv(out);
    String[] rows = out.toString(StandardCharsets.UTF_8).split("\\R");
    // Six rows: a header, then start with zero duration, the splits, and a last (total) row at 100
    // percent.
    assertEquals(6, rows.length);
    assertEquals("\"stopwatch tag\", \"timepoint tag\", \"duration\", \"percentage\"", rows[0]);
    assertTrue(rows[1].matches("\"load\", \"start\", 0, 0"), rows[1]);
    assertTrue(rows[3].matches("\"load\", \"parse\", \\d+, \\d+"), rows[3]);
    assertTrue(rows[5].matches("\"load\", \"\\(total\\)\", \\d+, 100"), rows[5]);
  }

  @Test
  void unknownTagsAndRepeatedStartsOrStopsThrow() {
    StopWatch watch = StopWatch.startQuietWatch("q");
    assertThrows(IllegalArgumentException.class, () -> watch.differenceBetween("start", "missing"));
    // A watch is already running once created, so a second start throws, as does a second stop.
    assertThrows(IllegalStateException.class, watch::start);
    watch.stop();
    assertThrows(IllegalStateException.class, watch::stop);
  }
}
