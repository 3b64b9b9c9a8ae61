/*
 * Tests how OptionalComponentLoader rewrites a PgxConfig from optional components. A component
 * that is used but not available has its fallback values written into the config and, for matching
 * fields, into its runtime config. Components are anonymous stubs with fixed answers. Each test
 * starts from a config whose memory allocator name is fast at both levels.
 */
package oracle.pgx.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import oracle.pgx.config.PgxConfig;
import oracle.pgx.config.RuntimeConfig;
import org.junit.jupiter.api.Test;

class OptionalComponentLoaderTest {

  /**
   * Builds a stub whose answers ignore the config passed in, so each test sets the two flags and
   * the fallback map directly.
   */
  private static OptionalComponent component(boolean used, boolean available, Map<PgxConfig.Field, Object> fallBack) {
    return new OptionalComponent() {
      @Override
      public boolean isComponentAvailable(PgxConfig pgxConfig) {
        return available;
      }

      @Override
      public boolean isComponentUsed(PgxConfig pgxConfig) {
        return used;
      }

      @Override
      public Map<PgxConfig.Field, Object> getFallBackConfig(PgxConfig pgxConfig) {
        return fallBack;
      }

      @Override
      public String getName() {
        return "allocator";
      }
    };
  }

  private static PgxConfig config() {
    return new PgxConfig(Map.of(PgxConfig.Field.MEMORY_ALLOCATOR_NAME, "fast"),
        new RuntimeConfig(Map.of(RuntimeConfig.Field.MEMORY_ALLOCATOR_NAME, "fast")));
  }

  @Test
  void usedButUnavailableComponentFallsBackInBothConfigs() {
    PgxConfig config = config();
    OptionalComponentLoader.checkOptionalComponentsAndUpdateConfig(config, component(true, false,
        Map.of(PgxConfig.Field.MEMORY_ALLOCATOR_NAME, "basic", PgxConfig.Field.PGX_SERVER_BASE_URL, "http://h")));
    assertEquals("basic", config.getValues().get(PgxConfig.Field.MEMORY_ALLOCATOR_NAME));
    // A fallback field with no runtime counterpart, such as the server base URL, changes only the
    // top-level config; the runtime map below still holds just the allocator.
    assertEquals("http://h", config.getPgxServerBaseUrl());
    assertEquals(Map.of(RuntimeConfig.Field.MEMORY_ALLOCATOR_NAME, "basic"), config.getRuntimeConfig().getValues());
  }

  @Test
  void onlyUsedAndUnavailableComponentsChangeTheConfigAndTheLaterOneWins() {
    PgxConfig config = config();
    OptionalComponentLoader.checkOptionalComponentsAndUpdateConfig(config,
        component(false, false, Map.of(PgxConfig.Field.MEMORY_ALLOCATOR_NAME, "unused")),
        component(true, true, Map.of(PgxConfig.Field.MEMORY_ALLOCATOR_NAME, "available")));
    // Unused components and available components leave the values untouched.
    assertEquals(Map.of(PgxConfig.Field.MEMORY_ALLOCATOR_NAME, "fast"), config.getValues());

    OptionalComponentLoader.checkOptionalComponentsAndUpdateConfig(config,
        component(true, false, Map.of(PgxConfig.Field.MEMORY_ALLOCATOR_NAME, "first")),
        component(true, false, Map.of(PgxConfig.Field.MEMORY_ALLOCATOR_NAME, "second")));
    // With two failing components applied in order, the second fallback overwrites the first at
    // both levels.
    assertEquals("second", config.getValues().get(PgxConfig.Field.MEMORY_ALLOCATOR_NAME));
    assertEquals("second", config.getRuntimeConfig().getValues().get(RuntimeConfig.Field.MEMORY_ALLOCATOR_NAME));
  }
}
