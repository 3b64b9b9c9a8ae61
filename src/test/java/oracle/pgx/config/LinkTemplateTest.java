/*
 * Tests how LinkTemplate fills its path templates, and how LinkTemplateUtils makes links absolute
 * once a config with a server base URL is set. The config is static, so it is cleared after each
 * test.
 */
package oracle.pgx.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.URI;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LinkTemplateTest {

  @AfterEach
  void forgetConfig() {
    LinkTemplateUtils.initConfig(null);
  }

  @Test
  void linksAreRelativeOrUnderTheBaseUri() {
    assertEquals(URI.create("core/v1/graphs/x-graph-id"), LinkTemplate.GRAPH_SELF.generateLink());
    // A base URI is joined with a slash, and a trailing slash on the base does not double it.
    assertEquals(URI.create("http://host:7007/pgx/core/v1/graphs/x-graph-id"),
        LinkTemplate.GRAPH_SELF.generateLink(URI.create("http://host:7007/pgx")));
    assertEquals("http://host:7007/pgx/core/v1/futures/x-future-id/value",
        LinkTemplate.FUTURE_VALUE.generateUrl(URI.create("http://host:7007/pgx/"), "core"));
    // Each argument fills the next template slot, here the API prefix and then the version.
    assertEquals(URI.create("control/v2"), LinkTemplate.VERSION_SELF.generateLink("control", "v2"));
  }

  @Test
  void configuredServerBaseUrlMakesLinksAbsolute() {
    // A config without a base URL leaves URIs relative.
    LinkTemplateUtils.initConfig(new PgxConfig(Map.of(), new RuntimeConfig(Map.of())));
    assertEquals(URI.create("version"), LinkTemplateUtils.createUri("version"));

    LinkTemplateUtils.initConfig(new PgxConfig(Map.of(PgxConfig.Field.PGX_SERVER_BASE_URL, "https://server:7007/"),
        new RuntimeConfig(Map.of())));
    assertEquals(URI.create("https://server:7007/control/v1/futures/x-future-id"),
        LinkTemplate.FUTURE_CANCEL.generateLink("control"));
    assertEquals(URI.create("https://server:7007/version"), LinkTemplateUtils.createUri("version"));
  }

  @Test
  void templateShortOfValuesThrows() {
    // Too few values for a template's slots throw IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> LinkTemplate.VERSION_SELF.generateLink("core"));
    assertThrows(IllegalArgumentException.class, () -> LinkTemplate.FUTURE_STATUS.generateLink());
  }
}
