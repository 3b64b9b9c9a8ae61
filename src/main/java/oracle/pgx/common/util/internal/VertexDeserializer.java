/*
 * Jackson deserializer for vertices that leaves all parsing to the shared entity helper and only
 * supplies vertex defaults. Its constructor is private, so callers reuse the one instance returned
 * by the static getter.
 */
package oracle.pgx.common.util.internal;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import oracle.pgx.api.internal.Vertex;
import oracle.pgx.common.types.IdType;

public final class VertexDeserializer extends JsonDeserializer<Vertex> {

  private static final VertexDeserializer DESERIALIZER = new VertexDeserializer();

  public static VertexDeserializer getDeserializer() {
    return DESERIALIZER;
  }

  private VertexDeserializer() {
  }

  @Override
  public Vertex deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
    // An absent tableName falls back to "V" and an absent idType to INTEGER, unlike edges, which
    // default to LONG.
    return EntityDeserializationHelper.deserialize(jp, ctxt, "V", IdType.INTEGER, (graphId, tableName, keyType, key) -> new Vertex(
        graphId,
        tableName, keyType, key));
  }

}
