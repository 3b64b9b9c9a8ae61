package oracle.pgx.common.auth;

/**
 * A role that a user holds.
 */
public class PgxRole {

    private final String name;

    /**
     * Without equals, a set of roles compares them by identity, not by name.
     */
    public PgxRole(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
