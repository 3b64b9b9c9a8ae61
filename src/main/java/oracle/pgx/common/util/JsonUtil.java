package oracle.pgx.common.util;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import oracle.pgx.common.Link;

/**
 * Static facade over one shared instance. Every public static method delegates to UTIL, whose
 * ObjectMapper carries the modules registered below.
 */
public final class JsonUtil extends ConfigJsonUtil {
  /**
   * Wraps a primitive entity together with its links and id into a single wrapped-entity object
   * with the fields "links", "entity" and "id".
   *
   * @param strEntity the entity to wrap
   * @param links a list of all generated links
   * @param id the id of the entity
   * @return {@link JsonNode} representing the wrapped entity
   */
  public static JsonNode wrapPrimitiveEntity(String strEntity, List<Link> links, String id)
      throws IOException {
    return getUtil().instanceWrapPrimitiveEntity(strEntity, links, id);
  }

  /** @return an empty deserialization context */
  public static DeserializationContext getDeserializationContext() {
    return getUtil().getInstanceDeserializationContext();
  }

  /**
   * Parses the TreeNode into {@link JsonParser} that can be used to read the node property by
   * property without mapping it to an object.
   *
   * @param node tree node
   * @return new parser
   */
  public static JsonParser treeAsTokens(TreeNode node) {
    return getUtil().instanceTreeAsTokens(node);
  }

  /**
   * Converts a node into an instance of specified type
   *
   * @param node node to deserialize from
   * @param type class of target POJO
   */
  public static <T> T treeToValue(TreeNode node, Class<T> type) throws JsonProcessingException {
    return getUtil().instanceTreeToValue(node, type);
  }

  /**
   * Clones an object by serializing and deserializing the object using the same ObjectMapper.
   * Beware that this function could be very costly and is usually not recommended.
   *
   * @param object object to clone
   * @param newType class of target POJO
   */
  public static <T> T reparseObject(Object object, Class<T> newType) throws IOException {
    return getUtil().instanceReparseObject(object, newType);
  }

  /**
   * Serializing any object to Json but allowing Nulls
   *
   * @param object
   * @return a JsonValue
   */
  public static String toJsonNullable(Object object) throws JsonProcessingException {
    return getUtil().instanceToJsonNullable(object);
  }

  /**
   * Serializing any object to Json
   *
   * @param object
   * @return a JsonValue
   */
  public static String toJson(Object object) throws JsonProcessingException {
    return getUtil().instanceToJson(object);
  }

  /**
   * Converts a Json node to an instance of specified type
   *
   * @param node Json node wrapper for a string
   */
  public static <T> T fromJsonNode(JsonNode node, Class<T> type)
      throws JsonProcessingException {
    return getUtil().instanceFromJsonNode(node, type);
  }

  /**
   * Converts a Json input stream to an instance of specified type
   *
   * @param jsonInputStream inputstream wrapper for a string
   */
  public static <T> T fromJsonInputStream(InputStream jsonInputStream, Class<T> type)
      throws JsonParseException, JsonMappingException, IOException {
    return getUtil().instanceFromJsonInputStream(jsonInputStream, type);
  }

  /**
   * Serializing any object to an inputstream
   *
   * @param object
   * @return an inputstream
   */
  public static InputStream toJsonInputStream(Object object) throws JsonProcessingException {
    return getUtil().instanceToJsonInputStream(object);
  }

  /** Read a {@link JsonNode} from a file. */
  public static JsonNode readTree(File file) throws IOException, JsonProcessingException {
    return getUtil().instanceReadTree(file);
  }

  /**
   * Converts any value to a {@link JsonNode}
   *
   * @param fromValue
   * @return A {@link JsonNode} containing the given value.
   */
  static <T extends JsonNode> T valueToTree(Object fromValue) throws IllegalArgumentException {
    return getUtil().instanceValueToTree(fromValue);
  }

  public static JsonParser getValues(JsonNode node, String value) {
    // Reads only the child under the given field name. JsonNode.get yields null when that field is
    // absent.
    return JsonUtil.treeAsTokens(node.get(value));
  }

  public static TypeFactory getTypeFactory() {
    return getUtil().instanceGetTypeFactory();
  }

  public static JsonNode readTopLevelJsonToTree(String json)
      throws JsonGenerationException, JsonMappingException, IOException {
    return getUtil().instanceReadTopLevelJsonToTree(json);
  }

  public static <T> T readTopLevelJson(String json, Class<T> type)
      throws IOException, JsonParseException, JsonMappingException {
    return getUtil().instanceReadTopLevelJson(json, type);
  }

  public static <T> T readTopLevelJson(String json, JavaType valueType)
      throws IOException, JsonParseException, JsonMappingException {
    return getUtil().instanceReadTopLevelJson(json, valueType);
  }

  public static <T> T readValue(JsonParser p, TypeReference<T> valueTypeRef)
      throws IOException, JsonParseException, JsonMappingException {
    return getUtil().instanceReadValue(p, valueTypeRef);
  }

  public static <T> T readValue(JsonParser p, JavaType valueType)
      throws IOException, JsonParseException, JsonMappingException {
    return getUtil().instanceReadValue(p, valueType);
  }

  public static <T> T readValue(JsonParser p, Class<T> type)
      throws IOException, JsonParseException, JsonMappingException {
    return getUtil().instanceReadValue(p, type);
  }

  public static <T> T readValue(String content, JavaType valueType)
      throws IOException, JsonParseException, JsonMappingException {
    // Null or empty content returns null without parsing. The Class overload below has no such
    // check and passes the string straight to the mapper.
    if (content == null || content.length() == 0) {
      return null;
    }
    return getUtil().instanceReadValue(content, valueType);
  }

  public static <T> T readValue(File content, JavaType valueType) throws IOException {
    return getUtil().instanceReadValue(content, valueType);
  }

  public static <T> T readValue(String content, Class<T> valueType)
      throws IOException, JsonParseException, JsonMappingException {
    return getUtil().instanceReadValue(content, valueType);
  }

  public static <T> T readValue(InputStream src, TypeReference<T> valueTypeRef)
      throws IOException, JsonParseException, JsonMappingException {
    return getUtil().instanceReadValue(src, valueTypeRef);
  }

  public static byte[] writeValueAsBytes(Object value) throws JsonProcessingException {
    return getUtil().instanceWriteValueAsBytes(value);
  }

  static ObjectWriter writerWithDefaultPrettyPrinter() {
    return getUtil().instanceWriterWithDefaultPrettyPrinter();
  }

  // Begin internal implementation

  private static JsonUtil getUtil() {
    return UTIL;
  }

  /**
   * This is the sole instance. Because the constructor is private, every static entry point goes
   * through it.
   */
  private static final JsonUtil UTIL = new JsonUtil();

  // Must be initialized after UTIL, since getTypeFactory() uses it.
  public static final JavaType STRING_SET_CLASS =
      getTypeFactory().constructCollectionType(Set.class, String.class);

  private JsonUtil() {}

  /**
   * Called for the shared mapper. The parent's modules are registered first, and then the vertex,
   * edge, graph-location and future-progress deserializers are added on top.
   */
  @Override
  protected void registerModules(ObjectMapper objectMapper) {
    super.registerModules(objectMapper);
    objectMapper.registerModule(new VertexModule());
    objectMapper.registerModule(new EdgeModule());
    objectMapper.registerModule(new GraphLocationModule());
    objectMapper.registerModules(new FutureProgressModule());
  }

  /**
   * Builds {"links": [...], "entity": <parsed>, "id": id}. strEntity must itself be valid JSON
   * because it is parsed rather than stored as text. For example, "42" becomes the number 42, and
   * "[1,2]" becomes an array. An empty links list yields "links": [].
   */
  private JsonNode instanceWrapPrimitiveEntity(String strEntity, List<Link> links, String id)
      throws IOException {
    ObjectNode wrappedEntity = getObjectMapper().createObjectNode();
    ArrayNode linkNode = getObjectMapper().createArrayNode();
    JsonNode entity = getObjectMapper().readTree(strEntity);
    links.forEach(
        new Consumer<Link>() {
          @Override
          public void accept(Link link) {
            // Each link is converted with the same mapper, so any custom serialization of Link
            // applies here.
            linkNode.add(getObjectMapper().valueToTree(link));
          }
        });
    wrappedEntity.put("links", linkNode);
    wrappedEntity.put("entity", entity);
    // The id is stored as a JSON string. A null id is written as JSON null.
    wrappedEntity.put("id", id);
    return wrappedEntity;
  }
}
