package oracle.pgx.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.UUID;

/**
 * The id of an object on the server, a UUID; in JSON it is its string form.
 */
public final class PgxId {

    private final UUID uuid;

    private PgxId(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * @param id the string form of the UUID, as given by {@link #toString()}
     * @return the id
     * @throws IllegalArgumentException if the string is no UUID
     */
    @JsonCreator
    public static PgxId fromString(String id) {
        // A null id makes UUID.fromString throw NullPointerException.
        return new PgxId(UUID.fromString(id));
    }

    @Override
    @JsonValue
    public String toString() {
        return uuid.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash code go by the UUID alone, so two ids parsed from the same string are
        // equal.
        return o instanceof PgxId && uuid.equals(((PgxId) o).uuid);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }
}
