package oracle.pgx.common.auth;

import java.util.Map;
import java.util.Set;

/**
 * A user: its name, its roles and the context it comes with.
 */
public class PgxUser {

    private final String name;
    private final Set<PgxRole> roles;
    private final Map context;

    /**
     * Roles and context are kept as given, not copied, so later changes through the caller's
     * references show here.
     */
    public PgxUser(String name, Set<PgxRole> roles, Map context) {
        this.name = name;
        this.roles = roles;
        this.context = context;
    }

    public String getName() {
        return name;
    }

    public Set<PgxRole> getRoles() {
        return roles;
    }

    public Map getContext() {
        return context;
    }
}
