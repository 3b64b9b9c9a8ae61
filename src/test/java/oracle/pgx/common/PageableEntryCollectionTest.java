/*
 * Checks that PageableEntryCollection sets its key and value wrapped flags from the first of its
 * items. An Edge or Vertex counts as wrapped and a plain string does not, and each setItems call
 * recomputes the flags.
 */
package oracle.pgx.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import oracle.pgx.api.internal.Edge;
import oracle.pgx.api.internal.Vertex;
import oracle.pgx.common.types.IdType;
import org.junit.jupiter.api.Test;

class PageableEntryCollectionTest {

  @Test
  void wrappedFlagsFollowTheFirstEntry() {
    PageableEntryCollection<Object, Object> entries = new PageableEntryCollection<>(
        List.of(Map.entry(new Edge(null, IdType.LONG, 1L), "a")), List.of());
    assertEquals(Boolean.TRUE, entries.isKeyWrapped());
    assertEquals(Boolean.FALSE, entries.isValueWrapped());

    entries.setItems(List.of(Map.entry("k", new Vertex(IdType.INTEGER, 1))));
    assertEquals(Boolean.FALSE, entries.isKeyWrapped());
    assertEquals(Boolean.TRUE, entries.isValueWrapped());

    // An empty list has no first entry, so both flags fall back to false.
    entries.setItems(List.of());
    assertEquals(Boolean.FALSE, entries.isKeyWrapped());
    assertEquals(Boolean.FALSE, entries.isValueWrapped());
  }
}
