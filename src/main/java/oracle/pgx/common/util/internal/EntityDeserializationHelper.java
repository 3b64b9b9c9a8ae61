/*
 * Builds graph entities from JSON trees. deserialize reads graphId, an optional tableName and
 * idType, and then the key, converted with the key type's class. A caller-supplied constructor
 * builds the entity, and links read from the same node are attached to it. The vertex and edge
 * deserializers both call deserialize with their own defaults. deserializeEntityOrKey uses a
 * node's entityType field to choose between a vertex or edge, parsed through those deserializers,
 * and a plain value.
 */
package oracle.pgx.common.util.internal;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import oracle.pgx.api.internal.Entity;
import oracle.pgx.common.Either;
import oracle.pgx.common.PgxId;
import oracle.pgx.common.Self;
import oracle.pgx.common.types.EntityType;
import oracle.pgx.common.types.IdType;
import oracle.pgx.common.util.ErrorMessages;
import oracle.pgx.common.util.JsonUtil;
import oracle.pgx.common.util.function.QuadFunction;

public final class EntityDeserializationHelper {

  private EntityDeserializationHelper() {
  }

  public static <E extends Entity> E deserialize(JsonParser jp, DeserializationContext ctxt, String defaultTableName,
      IdType defaultIdType,
      QuadFunction<PgxId, String, IdType, Object, E> newEntity)
      throws IOException {
    // Reads the whole object as a tree so fields can be looked up by name in any order.
    JsonNode node = jp.readValueAsTree();
    PgxId graphId = JsonUtil.fromJsonNode(node.get("graphId"), PgxId.class);
    JsonNode tableNameNode = node.get("tableName");
    String tableName;
    // An absent tableName or idType field takes the caller's default, while a field that is
    // present is converted instead.
    if (tableNameNode == null) {
      tableName = defaultTableName;
    } else {
      tableName = JsonUtil.fromJsonNode(tableNameNode, String.class);
    }
    JsonNode idTypeNode = node.get("idType");
    IdType keyType = idTypeNode == null ? defaultIdType : JsonUtil.fromJsonNode(idTypeNode, IdType.class);
    // The key type has to be resolved before the key, because its type class drives the
    // conversion; for example, an edge with no idType parses its key with LONG's class.
    Object key = JsonUtil.fromJsonNode(node.get("key"), keyType.getTypeClass());
    // Links come from a second conversion of the same node, read as Self.
    Self self = JsonUtil.fromJsonNode(node, Self.class);
    E e = newEntity.apply(graphId, tableName, keyType, key);
    e.setLinks(self.getLinks());
    return e;
  }

  public static Either<Entity, Object> deserializeEntityOrKey(JsonNode valueNode)
      throws IOException {
    JsonNode entityTypeNode = valueNode.get("entityType");
    EntityType entityType = entityTypeNode != null
            ? JsonUtil.fromJsonNode(entityTypeNode, EntityType.class)
            : null;
    if (entityType != null) {
      // The tree is replayed as a token stream so the regular deserializers can consume it.
      JsonParser parser = JsonUtil.treeAsTokens(valueNode);
      DeserializationContext ctxt = JsonUtil.getDeserializationContext();
      switch (entityType) {
        case VERTEX:
          return Either.left(VertexDeserializer.getDeserializer().deserialize(parser, ctxt));
        case EDGE:
          return Either.left(EdgeDeserializer.getDeserializer().deserialize(parser, ctxt));
        default:
          throw new IllegalArgumentException(ErrorMessages.getMessage("UNSUPPORTED_ENTITY_TYPE", entityType));
      }
    } else {
      // Without an entityType field, the node becomes a plain converted value on the right side.
      return Either.right(JsonUtil.fromJsonNode(valueNode, Object.class));
    }
  }

}
