/*
 * Holds the graph id, table name, key type and key shared by vertices and edges. The constructor
 * converts the key through adaptKey to match keyType and then asks the subclass to add its
 * hypermedia links, so the fields must be set before that call.
 */
package oracle.pgx.api.internal;

import com.fasterxml.jackson.annotation.JsonIgnore;

import oracle.pgx.common.PgxId;
import oracle.pgx.common.Self;
import oracle.pgx.common.types.EntityType;
import oracle.pgx.common.types.IdType;
import oracle.pgx.common.util.ErrorMessages;

/**
 * The superclass of both edges and vertices.
 */
public abstract class Entity extends Self {

  protected final PgxId graphId;
  protected final String tableName;
  protected final Object key;
  protected final IdType keyType;

  /*
   * Converts the given key to the Java type that matches keyType; a null key stays null.
   */
  protected static Object adaptKey(IdType keyType, Object origKey) {
    // A null key skips conversion whatever the keyType.
    if (origKey == null) {
      return null;
    }
    // Conversion examples: Integer 5 with LONG gives 5L, String "42" with INTEGER gives 42, and
    // Long 7 with STRING gives "7". A non-numeric string for LONG or INTEGER makes parseLong or
    // parseInt throw NumberFormatException.
    switch (keyType) {
      case LONG:
        if (origKey instanceof Integer) {
          return (long) (Integer) origKey;
        } else if (origKey instanceof Long) {
          return origKey;
        } else if (origKey instanceof String) {
          return Long.parseLong((String) origKey);
        } else {
          throw new IllegalArgumentException(
              ErrorMessages.getMessage("UNSUPPORTED_KEY_TYPE", new Object[]{origKey.getClass().getSimpleName()}));
        }
      case INTEGER:
        if (origKey instanceof Integer) {
          return origKey;
        } else if (origKey instanceof Long) {
          // toIntExact throws ArithmeticException when the Long lies outside the int range, for
          // example 3000000000, rather than truncating it.
          return Math.toIntExact((Long) origKey);
        } else if (origKey instanceof String) {
          return Integer.parseInt((String) origKey);
        } else {
          throw new IllegalArgumentException(
              ErrorMessages.getMessage("UNSUPPORTED_KEY_TYPE", new Object[]{origKey.getClass().getSimpleName()}));
        }
      case STRING:
        if (origKey instanceof Integer) {
          return origKey.toString();
        } else if (origKey instanceof Long) {
          return origKey.toString();
        } else if (origKey instanceof String) {
          return origKey;
        } else {
          throw new IllegalArgumentException(
              ErrorMessages.getMessage("UNSUPPORTED_KEY_TYPE", new Object[]{origKey.getClass().getSimpleName()}));
        }
      // Any other IdType constant is rejected with the same message as an unsupported key class.
      default:
        throw new IllegalArgumentException(
            ErrorMessages.getMessage("UNSUPPORTED_KEY_TYPE", new Object[]{origKey.getClass().getSimpleName()}));
    }
  }

  protected Entity(PgxId graphId, String tableName, IdType keyType, Object key) {
    super(key);
    this.graphId = graphId;
    this.tableName = tableName;
    this.keyType = keyType;
    this.key = adaptKey(keyType, key);
    // injectLinks runs last because Edge and Vertex read tableName to pick their links; calling it
    // before the assignments would see a null table name.
    injectLinks();
  }

  public PgxId getGraphId() {
    return graphId;
  }

  public String getTableName() {
    return tableName;
  }

  public IdType getIdType() {
    return keyType;
  }

  public Object getKey() {
    return key;
  }

  /** Hypermedia. Inject links to entity. */
  public abstract void injectLinks();


  /**
   * Return the entity type. Either {@link EntityType#VERTEX} or {@link EntityType#EDGE}.
   *
   * @return entity type
   */
  public abstract EntityType getEntityType();

  @JsonIgnore
  public abstract boolean isFromDefaultTable();

}
