package oracle.pgx.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The configuration that the server's runtime reads, by field.
 */
public class RuntimeConfig {

    /**
     * The fields of the runtime configuration.
     */
    public enum Field {
        MEMORY_ALLOCATOR_NAME
    }

    private final Map<Field, Object> values;

    public RuntimeConfig(Map<Field, Object> values) {
        // Copied, so later changes to the caller's map do not show. A null map throws
        // NullPointerException.
        this.values = new HashMap<>(values);
    }

    /**
     * @return the values by field; changes to the map change this configuration
     */
    public Map<Field, Object> getValues() {
        return values;
    }
}
