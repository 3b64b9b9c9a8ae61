package oracle.pgx.config;

/**
 * What loading does with an edge whose vertex is missing.
 */
public enum OnMissingVertex {
    /**
     * Set on a read by ReadGraphOption.OnMissingVertexOption; null when no option sets it.
     */
    ERROR, IGNORE_EDGE
}
