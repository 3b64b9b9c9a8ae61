package oracle.pgx.common.types;

/**
 * The kinds of graph entity.
 */
public enum EntityType {
    /**
     * Enum.valueOf accepts only these exact upper-case names.
     */
    VERTEX, EDGE
}
