/*
 * Tests how Vertex and Edge turn a raw key into their id type through Entity.adaptKey, and which
 * hypermedia links each gets. Entities built without a table name get a self link plus related
 * links, while those given a table name get a single self link under tables. Hrefs hold
 * placeholder text such as x-graph-id, not the real ids. An edge with a null id type falls back to
 * LONG.
 */
package oracle.pgx.api.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import oracle.pgx.common.Link;
import oracle.pgx.common.LinkRel;
import oracle.pgx.common.PgxId;
import oracle.pgx.common.types.IdType;
import oracle.pgx.common.util.ErrorMessages;
import org.junit.jupiter.api.Test;

class EntityTest {

  private static final PgxId GRAPH_ID = PgxId.fromString(UUID.randomUUID().toString());

  /**
   * Renders each link as its relation and href, leaving out the method, so a whole link list
   * compares as one list of strings.
   */
  static List<String> links(Entity entity) {
    return entity.getLinks().stream().map(link -> link.getRel() + " " + link.getHref())
        .collect(Collectors.toList());
  }

  @Test
  void entitiesAdaptTheirKeysAndGetTheirLinks() {
    Vertex vertex = new Vertex(GRAPH_ID, IdType.INTEGER, "7");
    // The key is given as the string "7" and comes back as the Integer 7 for IdType.INTEGER.
    assertEquals(7, vertex.getKey());
    assertEquals(List.of(
        "SELF core/v1/graphs/x-graph-id/vertices/x-vertex-id",
        "RELATED core/v1/graphs/x-graph-id/vertices/x-vertex-id/labelsSet",
        "RELATED core/v1/graphs/x-graph-id/vertices/x-vertex-id/neighbors",
        "RELATED core/v1/graphs/x-graph-id/vertices/x-vertex-id/connectedEdges"), links(vertex));

    Edge edge = new Edge(GRAPH_ID, "knows", IdType.LONG, 3);
    // The int 3 becomes the Long 3L for IdType.LONG, so the expected value must be a long literal.
    assertEquals(3L, edge.getKey());
    assertEquals(List.of("SELF core/v1/graphs/x-graph-id/tables/x-table-name/edges/x-edge-id"), links(edge));
  }

  @Test
  void adaptKeyConvertsToTheIdTypeAndRefusesOtherClasses() {
    assertEquals(3L, Entity.adaptKey(IdType.LONG, 3));
    assertEquals("42", Entity.adaptKey(IdType.STRING, 42));
    assertEquals(7, Entity.adaptKey(IdType.INTEGER, 7L));
    // A Double is refused, and the expected message is the UNSUPPORTED_KEY_TYPE text filled with
    // the simple class name.
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
        () -> Entity.adaptKey(IdType.INTEGER, 1.5));
    assertEquals(ErrorMessages.getMessage("UNSUPPORTED_KEY_TYPE", "Double"), e.getMessage());
  }

  @Test
  void defaultTableEdgesGetRelatedLinksAndOtherTablesOneSelfLink() {
    Edge edge = new Edge(GRAPH_ID, IdType.LONG, 1L);
    assertEquals(List.of(
        "SELF core/v1/graphs/x-graph-id/edges/x-edge-id",
        "RELATED core/v1/graphs/x-graph-id/edges/x-edge-id/label",
        "RELATED core/v1/graphs/x-graph-id/edges/x-edge-id/vertex"), links(edge));
    // Only the first link's method is checked, and it is GET.
    assertEquals(Link.Method.GET, edge.getLinks().get(0).getMethod());

    Vertex person = new Vertex(GRAPH_ID, "Person", IdType.STRING, "p");
    assertEquals(List.of("SELF core/v1/graphs/x-graph-id/tables/x-table-name/vertices/x-vertex-id"), links(person));

    // With a null id type the int 5 still becomes 5L, because the edge takes IdType.LONG.
    Edge withoutIdType = new Edge(GRAPH_ID, "E", null, 5);
    assertEquals(IdType.LONG, withoutIdType.getIdType());
    assertEquals(5L, withoutIdType.getKey());
    assertEquals(LinkRel.SELF, withoutIdType.getLinks().get(0).getRel());
  }
}
