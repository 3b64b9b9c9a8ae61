package oracle.pgx.config;

/**
 * The kinds of database source that a graph is read from.
 */
public enum SourceType {
    /**
     * Enum.valueOf accepts only these exact names.
     */
    PG_SQL, PG_VIEW
}
