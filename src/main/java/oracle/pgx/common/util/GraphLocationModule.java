/*
 * Reads a GraphLocation from JSON whose concrete class is named by an "@type" field; JsonUtil
 * registers this module on its ObjectMapper. The deserializer buffers the object as a tree, maps
 * the "@type" text to a GraphLocationType, and binds that same tree to the matching location class
 * through JsonUtil.
 */
package oracle.pgx.common.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;

import oracle.pgx.common.IllegalEnumConstantException;
import oracle.pgx.loaders.location.FileGraphLocation;
import oracle.pgx.loaders.location.GraphLocation;
import oracle.pgx.loaders.location.PgSqlGraphLocation;
import oracle.pgx.loaders.location.PgViewGraphLocation;

class GraphLocationModule extends SimpleModule {
  GraphLocationModule() {
    super("GraphLocationModule", Version.unknownVersion());
    addDeserializer(GraphLocation.class, new GraphLocationDeserializer());
  }

  public static class GraphLocationDeserializer extends JsonDeserializer<GraphLocation> {

    public GraphLocationDeserializer() {}

    @Override
    public GraphLocation deserialize(JsonParser p, DeserializationContext ctxt)
        throws IOException, JsonProcessingException {
      // Reading a tree lets "@type" be inspected and the fields then be bound again without
      // re-reading the parser; the object must carry an "@type" field.
      JsonNode rootNode = p.readValueAsTree();
      JsonNode typeNode = rootNode.get("@type");
      GraphLocation.GraphLocationType graphLocationType =
          GraphLocation.GraphLocationType.fromTypeId(typeNode.asText());

      switch (graphLocationType) {
        case FILE_GRAPH_LOCATION:
          // Binding to the concrete class does not re-enter this deserializer, which is registered
          // for GraphLocation itself only.
          return JsonUtil.treeToValue(rootNode, FileGraphLocation.class);
        case PG_VIEW_LOCATION:
          return JsonUtil.treeToValue(rootNode, PgViewGraphLocation.class);
        case PG_SQL_LOCATION:
          return JsonUtil.treeToValue(rootNode, PgSqlGraphLocation.class);
        default:
          throw new IllegalEnumConstantException(graphLocationType);
      }
    }
  }
}
