/*
 * Keeps one lazily built Jackson ObjectMapper per instance and routes every JSON read, write and
 * tree conversion through it, so all calls share one configuration: unknown properties ignored and
 * null fields omitted. A second mapper is copied from the first on demand, set to include nulls,
 * and used only by instanceToJsonNullable. Subclasses add Jackson modules through registerModules,
 * which runs on the new mapper before it is stored. Both getters are synchronized on the instance,
 * so concurrent first calls build each mapper once.
 */
package oracle.pgx.common.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base of {@link JsonUtil}: holds the ObjectMapper, made on first use, and does the work of each
 * JSON call with it. Null fields are left out, except by {@link #instanceToJsonNullable(Object)};
 * unknown properties are ignored, since objects write read-only properties that they do not take
 * back.
 */
public abstract class ConfigJsonUtil {

  /**
   * Null until the first getObjectMapper call that completes; once set it is never replaced, so
   * the modules are registered only once.
   */
  private ObjectMapper objectMapper;

  /**
   * Built from a copy of objectMapper, so it has the same modules and features but its own
   * inclusion setting; changing it leaves the main mapper untouched.
   */
  private ObjectMapper nullableObjectMapper;

  protected synchronized ObjectMapper getObjectMapper() {
    if (objectMapper == null) {
      // The mapper is configured and given its modules in a local variable and only then stored.
      // The field therefore never holds a mapper without its modules; if registerModules throws,
      // the field stays null and the next call tries again.
      ObjectMapper mapper = new ObjectMapper()
          .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
          .setDefaultPropertyInclusion(JsonInclude.Include.NON_NULL);
      registerModules(mapper);
      objectMapper = mapper;
    }
    return objectMapper;
  }

  /**
   * Calls getObjectMapper while holding its own lock; both methods lock the same instance and Java
   * locks are reentrant, so this nesting cannot block itself.
   */
  private synchronized ObjectMapper getNullableObjectMapper() {
    if (nullableObjectMapper == null) {
      // ALWAYS overrides the NON_NULL default on the copy only, so null fields are written as null
      // here.
      nullableObjectMapper =
          getObjectMapper().copy().setDefaultPropertyInclusion(JsonInclude.Include.ALWAYS);
    }
    return nullableObjectMapper;
  }

  /**
   * Registers the Jackson modules of this utility on a new mapper. Subclasses that override it
   * call it first.
   */
  protected void registerModules(ObjectMapper objectMapper) {
  }

  protected DeserializationContext getInstanceDeserializationContext() {
    return getObjectMapper().getDeserializationContext();
  }

  protected JsonParser instanceTreeAsTokens(TreeNode node) {
    return getObjectMapper().treeAsTokens(node);
  }

  protected <T> T instanceTreeToValue(TreeNode node, Class<T> type) throws JsonProcessingException {
    return getObjectMapper().treeToValue(node, type);
  }

  /**
   * Converts by writing the object as JSON bytes and reading them back as newType. Properties the
   * target lacks are dropped, since unknown properties are ignored, and properties it has but the
   * source does not write keep their defaults.
   */
  protected <T> T instanceReparseObject(Object object, Class<T> newType) throws IOException {
    return getObjectMapper().readValue(getObjectMapper().writeValueAsBytes(object), newType);
  }

  protected String instanceToJsonNullable(Object object) throws JsonProcessingException {
    return getNullableObjectMapper().writeValueAsString(object);
  }

  protected String instanceToJson(Object object) throws JsonProcessingException {
    return getObjectMapper().writeValueAsString(object);
  }

  protected <T> T instanceFromJsonNode(JsonNode node, Class<T> type) throws JsonProcessingException {
    return getObjectMapper().treeToValue(node, type);
  }

  protected <T> T instanceFromJsonInputStream(InputStream jsonInputStream, Class<T> type)
      throws IOException {
    return getObjectMapper().readValue(jsonInputStream, type);
  }

  /**
   * The whole object is serialized into memory before wrapping, so a failure surfaces here as
   * JsonProcessingException rather than while the stream is read.
   */
  protected InputStream instanceToJsonInputStream(Object object) throws JsonProcessingException {
    return new ByteArrayInputStream(getObjectMapper().writeValueAsBytes(object));
  }

  protected JsonNode instanceReadTree(File file) throws IOException {
    return getObjectMapper().readTree(file);
  }

  /**
   * The node type is inferred at the call site, so a caller expecting the wrong node kind fails
   * with a ClassCastException there.
   */
  protected <T extends JsonNode> T instanceValueToTree(Object fromValue) {
    return getObjectMapper().valueToTree(fromValue);
  }

  protected TypeFactory instanceGetTypeFactory() {
    return getObjectMapper().getTypeFactory();
  }

  protected JsonNode instanceReadTopLevelJsonToTree(String json) throws IOException {
    return getObjectMapper().readTree(json);
  }

  protected <T> T instanceReadTopLevelJson(String json, Class<T> type) throws IOException {
    return getObjectMapper().readValue(json, type);
  }

  protected <T> T instanceReadTopLevelJson(String json, JavaType valueType) throws IOException {
    return getObjectMapper().readValue(json, valueType);
  }

  protected <T> T instanceReadValue(JsonParser p, TypeReference<T> valueTypeRef) throws IOException {
    return getObjectMapper().readValue(p, valueTypeRef);
  }

  protected <T> T instanceReadValue(JsonParser p, JavaType valueType) throws IOException {
    return getObjectMapper().readValue(p, valueType);
  }

  protected <T> T instanceReadValue(JsonParser p, Class<T> type) throws IOException {
    return getObjectMapper().readValue(p, type);
  }

  protected <T> T instanceReadValue(String content, JavaType valueType) throws IOException {
    return getObjectMapper().readValue(content, valueType);
  }

  protected <T> T instanceReadValue(File content, JavaType valueType) throws IOException {
    return getObjectMapper().readValue(content, valueType);
  }

  protected <T> T instanceReadValue(String content, Class<T> valueType) throws IOException {
    return getObjectMapper().readValue(content, valueType);
  }

  protected <T> T instanceReadValue(InputStream src, TypeReference<T> valueTypeRef)
      throws IOException {
    return getObjectMapper().readValue(src, valueTypeRef);
  }

  protected byte[] instanceWriteValueAsBytes(Object value) throws JsonProcessingException {
    return getObjectMapper().writeValueAsBytes(value);
  }

  /**
   * Returns a writer that shares the mapper's settings but pretty-prints; the mapper itself keeps
   * compact output.
   */
  protected ObjectWriter instanceWriterWithDefaultPrettyPrinter() {
    return getObjectMapper().writerWithDefaultPrettyPrinter();
  }
}
