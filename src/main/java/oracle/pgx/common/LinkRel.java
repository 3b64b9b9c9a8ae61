package oracle.pgx.common;

/**
 * The relation of a {@link Link} to the resource that holds it.
 */
public enum LinkRel {
    /**
     * Code that reads these can throw IllegalEnumConstantException for a constant it does not
     * handle.
     */
    SELF, RELATED, ABORT
}
