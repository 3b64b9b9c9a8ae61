package oracle.pgx.common.types;

/**
 * Type token for vertex values.
 */
public interface Node {
}
