/*
 * Models a graph vertex keyed by table name and key, with Entity converting the key and calling
 * injectLinks during construction. Vertices in the default table "V" get self, label, neighbor and
 * connected-edge links; vertices in any other table get only a table-specific self link.
 */
package oracle.pgx.api.internal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import oracle.pgx.common.Link;
import oracle.pgx.common.LinkRel;
import oracle.pgx.common.PgxId;
import oracle.pgx.common.types.EntityType;
import oracle.pgx.common.types.IdType;
import oracle.pgx.config.LinkTemplate;

/**
 * A vertex of a graph, identified by its table name and key.
 */
public class Vertex extends Entity {

  @JsonCreator
  public Vertex(@JsonProperty("graphId") PgxId graphId,
      @JsonProperty("tableName") String tableName,
      @JsonProperty("idType") IdType keyType,
      @JsonProperty("key") Object key) {
    // Unlike Edge, no default is applied when keyType is null; the value goes to Entity as given.
    super(graphId, tableName, keyType, key);
  }

  public Vertex(PgxId graphId,
      IdType idType, Object localId) {
    this(graphId, "V", idType, localId);
  }

  public Vertex(
      IdType idType, Object id) {
    // Builds a default-table vertex with no graph id, so getGraphId returns null.
    this(null, idType, id);
  }

  @Override
  public EntityType getEntityType() {
    return EntityType.VERTEX;
  }

  @Override
  public void injectLinks() {
    if (Objects.equals("V", tableName)) {
      Link selfLink = new Link(LinkRel.SELF, LinkTemplate.VERTEX_SELF.generateLink());
      Link labelLink = new Link(LinkRel.RELATED, LinkTemplate.VERTEX_LABEL_SELF.generateLink());
      Link neighborsLink = new Link(LinkRel.RELATED, LinkTemplate.VERTEX_NEIGHBORS.generateLink());
      Link connectedEdgesLink = new Link(LinkRel.RELATED, LinkTemplate.CONNECTED_EDGES.generateLink());
      addLinks(new Link[]{selfLink, labelLink, neighborsLink, connectedEdgesLink});
    } else {
      Link selfInTableLink = new Link(LinkRel.SELF, LinkTemplate.VERTEX_IN_TABLE_SELF.generateLink());
      addLinks(new Link[]{selfInTableLink});
    }
  }

  @Override
  public final boolean isFromDefaultTable() {
    // Uses the same "V" test as injectLinks, so this is true exactly for vertices that received
    // the four default links.
    return Objects.equals("V", getTableName());
  }
}
