package oracle.pgx.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The configuration of the server: its values by field, and its runtime configuration.
 */
public class PgxConfig {

    /**
     * The fields of the configuration; a field that {@link RuntimeConfig.Field} names too is mirrored into the runtime
     * configuration when an optional component falls back.
     */
    public enum Field {
        PGX_SERVER_BASE_URL,
        MEMORY_ALLOCATOR_NAME;

        public String toKey() {
            // Example: PGX_SERVER_BASE_URL gives pgx_server_base_url.
            return name().toLowerCase();
        }
    }

    private final Map<Field, Object> values;
    private final RuntimeConfig runtimeConfig;

    public PgxConfig(Map<Field, Object> values, RuntimeConfig runtimeConfig) {
        // Copied, so later changes to the caller's map do not show here. A null map throws
        // NullPointerException.
        this.values = new HashMap<>(values);
        this.runtimeConfig = runtimeConfig;
    }

    /**
     * @return the values by field; changes to the map change this configuration
     */
    public Map<Field, Object> getValues() {
        return values;
    }

    public RuntimeConfig getRuntimeConfig() {
        return runtimeConfig;
    }

    /**
     * @return the base URL of the server that links are made absolute against, or null when unset
     */
    public String getPgxServerBaseUrl() {
        // Throws ClassCastException if a non-string value was put under this field.
        return (String) values.get(Field.PGX_SERVER_BASE_URL);
    }
}
