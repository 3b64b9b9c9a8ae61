package oracle.pgx.common.types;

/**
 * The kinds of change that are tracked.
 */
public enum ChangeType {
    /**
     * Constants compare, and appear in values(), in this order.
     */
    ADD, MODIFY, REMOVE
}
