/*
 * Jackson deserializer for edges that leaves all parsing to the shared entity helper and only
 * supplies edge defaults. Its constructor is private, so callers reuse the one instance returned
 * by the static getter.
 */
package oracle.pgx.common.util.internal;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import oracle.pgx.api.internal.Edge;
import oracle.pgx.common.types.IdType;

public class EdgeDeserializer extends JsonDeserializer<Edge> {

  private static final EdgeDeserializer DESERIALIZER = new EdgeDeserializer();

  public static EdgeDeserializer getDeserializer() {
    return DESERIALIZER;
  }

  private EdgeDeserializer() {
  }

  @Override
  public Edge deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
    // An absent tableName falls back to "E" and an absent idType to LONG, whose type class then
    // decides how the key is converted.
    return EntityDeserializationHelper.deserialize(jp, ctxt, "E", IdType.LONG, (graphId, tableName, keyType, key) -> new Edge(
        graphId, tableName, keyType, key));
  }

}
