package oracle.pgx.config;

/**
 * What a loaded graph is optimized for.
 */
public enum GraphOptimizedFor {
    /**
     * Set on a read by the OPTIMIZED_FOR_READ or OPTIMIZED_FOR_UPDATES option.
     */
    READ, UPDATES
}
