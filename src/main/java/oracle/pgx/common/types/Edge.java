package oracle.pgx.common.types;

/**
 * Type token for edge values.
 */
public interface Edge {
}
