/*
 * Verifies that PgxSensitiveDataLogger forwards to the given SLF4J logger only while the static
 * sensitive data flag is on. A JDK dynamic proxy records each logger call as its method name plus
 * its arguments.
 */
package oracle.pgx.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.pgx.config.StaticConfig;
import org.junit.jupiter.api.Test;
import org.slf4j.Logger;

class PgxSensitiveDataLoggerTest {

  @Test
  void logsOnlyOnceSensitiveDataLoggingIsEnabled() {
    List<String> calls = new ArrayList<>();
    Logger log = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(), new Class<?>[] {Logger.class},
        (proxy, method, args) -> {
          calls.add(method.getName() + Arrays.deepToString(args));
          return null;
        });

    PgxSensitiveDataLogger.info(log, "vertex {}", 42);
    assertEquals(List.of(), calls);

    StaticConfig.get().setLogSensitiveData(true);
    try {
      PgxSensitiveDataLogger.info(log, "vertex {}", 42);
      PgxSensitiveDataLogger.error(log, "edge {} {} {}", 1, 2, 3);
    } finally {
      // The flag lives in shared static config, so it is reset in finally to keep other tests
      // unaffected.
      StaticConfig.get().setLogSensitiveData(false);
    }
    // The three error arguments reach the logger as one array, which deepToString prints nested.
    assertEquals(List.of("info[vertex {}, 42]", "error[edge {} {} {}, [1, 2, 3]]"), calls);
  }
}
