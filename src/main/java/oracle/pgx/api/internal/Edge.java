/*
 * Models a graph edge keyed by table name and key, relying on Entity for key conversion and link
 * setup. Edges in the default table "E" receive label and vertex links besides a self link, while
 * edges of any other table get only a table-specific self link.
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
 * An edge of a graph, identified by its table name and key.
 */
public class Edge extends Entity {

  @JsonCreator
  public Edge(@JsonProperty("graphId") PgxId graphId,
      @JsonProperty("tableName") String tableName,
      @JsonProperty("idType") IdType keyType,
      @JsonProperty("key") Object key) {
    // A missing idType falls back to LONG before Entity converts the key, so JSON without an
    // idType still yields a typed key.
    super(graphId, tableName, keyType == null ? IdType.LONG : keyType, key);
  }

  public Edge(PgxId graphId, IdType idType, Object localId) {
    // Shortcut for edges in the default table "E".
    this(graphId, "E", idType, localId);
  }

  @Override
  public EntityType getEntityType() {
    return EntityType.EDGE;
  }

  @Override
  public void injectLinks() {
    if (Objects.equals("E", tableName)) {
      Link selfLink = new Link(LinkRel.SELF, LinkTemplate.EDGE_SELF.generateLink());
      Link labelLink = new Link(LinkRel.RELATED, LinkTemplate.EDGE_LABEL_SELF.generateLink());
      Link vertexLink = new Link(LinkRel.RELATED, LinkTemplate.VERTEX_FROM_EDGE.generateLink());
      addLinks(new Link[]{selfLink, labelLink, vertexLink});
    } else {
      Link selfInTableLink = new Link(LinkRel.SELF,
          LinkTemplate.EDGE_IN_TABLE_SELF.generateLink());

      addLinks(new Link[]{selfInTableLink});
    }
  }

  @Override
  public final boolean isFromDefaultTable() {
    // Uses the same "E" test as injectLinks, so this is true exactly for edges that received the
    // three default links.
    return Objects.equals("E", getTableName());
  }
}
