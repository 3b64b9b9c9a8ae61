package oracle.pgx.common;

import java.util.Map;
import java.util.Optional;

import oracle.pgx.config.PgxConfig;

/**
 * Helper interface for optional dependencies which might either be not required at all or allow fallback
 * functionalities if they are not available.
 */
public interface OptionalComponent {

    /**
     * Probe for availability of a certain component, e.g. check whether a class is available on the classpath.
     *
     * @param pgxConfig
     *     the configuration
     * @return true if available
     */
    boolean isComponentAvailable(PgxConfig pgxConfig);

    /**
     * Check whether this component is required at all.
     *
     * @param pgxConfig
     *     the configuration
     * @return true if used
     */
    boolean isComponentUsed(PgxConfig pgxConfig);

    /**
     * Determine whether the feature is required but not available.
     *
     * @param pgxConfig
     *     the configuration
     * @return true if used but unavailable
     * @see #isComponentUsed(PgxConfig)
     * @see #isComponentAvailable(PgxConfig)
     */
    default boolean isUsedAndUnavailable(PgxConfig pgxConfig) {
        // Both conditions must hold; an unused component never triggers a fallback, even when it
        // is missing.
        return isComponentUsed(pgxConfig) && !isComponentAvailable(pgxConfig);
    }

    /**
     * Get the config fields that need to be updated if the loader falls back for this component.
     *
     * @param pgxConfig
     *     the configuration
     * @return map containing fields to be updated for the fallback instance and their new values
     */
    Map<PgxConfig.Field, Object> getFallBackConfig(PgxConfig pgxConfig);

    /**
     * Get the name of the component. Will be used in log output.
     *
     * @return name
     * @see #getFallbackName()
     */
    String getName();

    /**
     * Get the name of the fallback as used in the config.
     *
     * @return name of the fallback implementation
     */
    default Optional<String> getFallbackName() {
        // No fallback name by default; callers then log a generic name instead.
        return Optional.empty();
    }
}
