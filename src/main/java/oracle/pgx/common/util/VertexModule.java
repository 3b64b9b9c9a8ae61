/*
 * Jackson module that makes the mapper build Vertex values with the deserializer from
 * VertexDeserializer.getDeserializer(); JsonUtil registers it on its ObjectMapper.
 */
package oracle.pgx.common.util;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.module.SimpleModule;

import oracle.pgx.api.internal.Vertex;
import oracle.pgx.common.util.internal.VertexDeserializer;

/** Jackson module that registers the deserializer for {@link Vertex}. */
public class VertexModule extends SimpleModule {

  public VertexModule() {
    super("VertexModule", Version.unknownVersion());
    addDeserializer(Vertex.class, VertexDeserializer.getDeserializer());
  }
}
