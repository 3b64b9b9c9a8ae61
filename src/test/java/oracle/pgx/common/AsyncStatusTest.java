/*
 * Checks that an AsyncStatus builds two links whose path prefix comes from its context. One is a
 * GET self link to the status path and the other a DELETE abort link to the future path; both
 * carry the x-future-id segment rather than the id passed in.
 */
package oracle.pgx.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URI;
import java.util.List;

import org.junit.jupiter.api.Test;

class AsyncStatusTest {

  @Test
  void statusLinksFollowTheContext() {
    List<Link> links = new AsyncStatus("f-1", AsyncStatus.Context.CORE).getLinks();
    assertEquals(URI.create("core/v1/futures/x-future-id/status"), links.get(0).getHref());
    assertEquals(LinkRel.SELF, links.get(0).getRel());
    assertEquals(Link.Method.GET, links.get(0).getMethod());
    assertEquals(URI.create("core/v1/futures/x-future-id"), links.get(1).getHref());
    assertEquals(LinkRel.ABORT, links.get(1).getRel());
    assertEquals(Link.Method.DELETE, links.get(1).getMethod());

    // Only the first link is checked here; the CONTROL context swaps the core prefix for control.
    Link control = new AsyncStatus("f-2", AsyncStatus.Context.CONTROL).getLinks().get(0);
    assertEquals(URI.create("control/v1/futures/x-future-id/status"), control.getHref());
  }
}
