/*
 * Tests JSON handling through JsonUtil. Vertex and edge entities round-trip with graph id, table,
 * id type, key class and links intact, and missing fields take defaults.
 * EntityDeserializationHelper tells entity nodes from plain values, and FutureProgress subclasses
 * are chosen by an @type field. Null fields are written only on request, and small helpers wrap,
 * reparse and stream values.
 */
package oracle.pgx.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import oracle.pgx.api.DataListener;
import oracle.pgx.api.DefaultFutureProgress;
import oracle.pgx.api.FutureProgress;
import oracle.pgx.api.GraphLoadingProgress;
import oracle.pgx.api.internal.Edge;
import oracle.pgx.api.internal.Entity;
import oracle.pgx.api.internal.Vertex;
import oracle.pgx.common.Either;
import oracle.pgx.common.Link;
import oracle.pgx.common.LinkRel;
import oracle.pgx.common.PgxId;
import oracle.pgx.common.types.IdType;
import oracle.pgx.common.util.internal.EntityDeserializationHelper;
import org.junit.jupiter.api.Test;

class JsonUtilTest {

  private static final PgxId GRAPH_ID = PgxId.fromString(UUID.randomUUID().toString());

  /**
   * Renders each link as method, rel and href, so link lists compare as plain strings.
   */
  private static List<String> links(Entity entity) {
    return entity.getLinks().stream().map(link -> link.getMethod() + " " + link.getRel() + " " + link.getHref())
        .collect(Collectors.toList());
  }

  /**
   * Compares entities field by field, including the key's class and the rendered links.
   */
  private static void assertSameEntity(Entity expected, Entity actual) {
    assertEquals(expected.getClass(), actual.getClass());
    assertEquals(expected.getGraphId(), actual.getGraphId());
    assertEquals(expected.getTableName(), actual.getTableName());
    assertEquals(expected.getIdType(), actual.getIdType());
    assertEquals(expected.getKey(), actual.getKey());
    assertEquals(expected.getKey().getClass(), actual.getKey().getClass());
    assertEquals(links(expected), links(actual));
  }

  @Test
  void entitiesRoundTripThroughJson() throws Exception {
    Vertex vertex = new Vertex(GRAPH_ID, IdType.LONG, 7L);
    assertSameEntity(vertex, JsonUtil.readValue(JsonUtil.toJson(vertex), Vertex.class));
    Edge edge = new Edge(GRAPH_ID, "knows", IdType.STRING, "e1");
    assertSameEntity(edge, JsonUtil.readValue(JsonUtil.toJson(edge), Edge.class));
  }

  @Test
  void entityNodesWithoutTableAndIdTypeTakeTheDefaults() throws Exception {
    // With only a key, a vertex defaults to table V and INTEGER ids, so 7 stays an Integer; an
    // edge defaults to table E and LONG ids, so the same 7 becomes 7L.
    Vertex vertex = JsonUtil.readValue("{\"key\": 7}", Vertex.class);
    assertEquals("V", vertex.getTableName());
    assertEquals(IdType.INTEGER, vertex.getIdType());
    assertEquals(7, vertex.getKey());
    Edge edge = JsonUtil.readValue("{\"key\": 7}", Edge.class);
    assertEquals("E", edge.getTableName());
    assertEquals(IdType.LONG, edge.getIdType());
    assertEquals(7L, edge.getKey());
  }

  @Test
  void deserializeEntityOrKeyTellsEntitiesFromPlainValues() throws Exception {
    Edge edge = new Edge(GRAPH_ID, IdType.INTEGER, 3);
    // A serialized entity is recognized and returned on the left side of the Either.
    Either<Entity, Object> entity =
        EntityDeserializationHelper.deserializeEntityOrKey(JsonUtil.readTopLevelJsonToTree(JsonUtil.toJson(edge)));
    assertTrue(entity.isLeft());
    assertSameEntity(edge, entity.getLeft());

    // A node holding only a key is not taken as an entity and comes back on the right as a plain
    // map.
    Either<Entity, Object> value = EntityDeserializationHelper.deserializeEntityOrKey(
        JsonUtil.readTopLevelJsonToTree("{\"key\": 3}"));
    assertFalse(value.isLeft());
    assertEquals(Map.of("key", 3), value.getRight());
  }

  @Test
  void progressComesBackAsTheSubclassNamedByItsType() throws Exception {
    // The serialized progress names its subclass in @type, which readValue on FutureProgress uses
    // to pick GraphLoadingProgress.
    String json = JsonUtil.toJson(new GraphLoadingProgress("g", 1, 2, 3, 4, 5, 6, 7, 8, "LOADING"));
    assertTrue(json.contains("\"@type\":\"GraphLoadingProgress\""));
    GraphLoadingProgress loading = (GraphLoadingProgress) JsonUtil.readValue(json, FutureProgress.class);
    // Vertex and edge counts come back as longs and provider counts as ints, so the boxed types in
    // this list must match.
    assertEquals(List.of("g", 1L, 2L, 3L, 4L, 5, 6, 7, 8, "LOADING"), List.of(loading.getGraphName(),
        loading.getNumLoadedVertices(), loading.getNumLoadedEdges(), loading.getTotalVertices(),
        loading.getTotalEdges(), loading.getNumLoadedVertexProviders(), loading.getNumLoadedEdgeProviders(),
        loading.getTotalVertexProviders(), loading.getTotalEdgeProviders(), loading.getGraphLoadingProgressState()));

    json = JsonUtil.toJson(new DefaultFutureProgress(DefaultFutureProgress.State.DONE));
    FutureProgress done = JsonUtil.readValue(json, FutureProgress.class);
    // A DefaultFutureProgress gives its state name as the progress string and is not a graph
    // loading progress.
    assertEquals("DONE", ((DefaultFutureProgress) done).getProgress());
    assertTrue(done.asGraphLoadingProgress().isEmpty());

    // An unknown @type name throws IllegalArgumentException.
    assertThrows(IllegalArgumentException.class,
        () -> JsonUtil.readValue("{\"@type\": \"OtherProgress\"}", FutureProgress.class));
  }

  @Test
  void nullFieldsAreWrittenOnlyByToJsonNullable() throws Exception {
    // The null address is dropped by toJson but written as null by toJsonNullable.
    DataListener listener = new DataListener(null, 80, 1, 2);
    assertFalse(JsonUtil.toJson(listener).contains("address"));
    assertTrue(JsonUtil.toJsonNullable(listener).contains("\"address\":null"));
  }

  @Test
  void conversionsKeepTheirValues() throws Exception {
    Link link = new Link(LinkRel.SELF, URI.create("core/v1/scalars"));
    // wrapPrimitiveEntity parses the entity string and nests it with the links and the id in one
    // node.
    JsonNode wrapped = JsonUtil.wrapPrimitiveEntity("{\"a\": 1}", List.of(link), "id-1");
    assertEquals("core/v1/scalars", wrapped.get("links").get(0).get("href").asText());
    assertEquals(1, wrapped.get("entity").get("a").asInt());
    assertEquals("id-1", wrapped.get("id").asText());

    // reparseObject converts the Integer 5 to 5L.
    assertEquals(5L, JsonUtil.reparseObject(5, Long.class));
    // Reading into STRING_SET_CLASS drops the duplicate a.
    assertEquals(Set.of("a", "b"), JsonUtil.readValue("[\"a\", \"b\", \"a\"]", JsonUtil.STRING_SET_CLASS));
    Map<?, ?> map = Map.of("k", List.of(1, 2));
    // A map sent through the input stream helpers comes back equal.
    assertEquals(map, JsonUtil.fromJsonInputStream(JsonUtil.toJsonInputStream(map), Map.class));
  }
}
