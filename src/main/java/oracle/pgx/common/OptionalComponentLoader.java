package oracle.pgx.common;

import java.util.Map;

import oracle.pgx.config.PgxConfig;
import oracle.pgx.config.RuntimeConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Check whether an optional component is used and available.
 */
public class OptionalComponentLoader {
    private static final Logger LOG = LoggerFactory.getLogger(OptionalComponentLoader.class);

    private final OptionalComponent[] optionalComponents;

    public OptionalComponentLoader(OptionalComponent... optionalComponents) {
        this.optionalComponents = optionalComponents;
    }

    /**
     * Check, for each of the instantiated optional components, if the component is used but unavailable.
     * If this is the case, fall back to a replacement of the component and update the config
     * accordingly.
     *
     * @param pgxConfig
     *     the PGX configuration
     */
    public void checkOptionalComponentsAndUpdateConfig(PgxConfig pgxConfig) {
        // Fetched once before the loop so that every component's fallback updates the same runtime
        // config values.
        final RuntimeConfig runtimeConfig = pgxConfig.getRuntimeConfig();

        for (OptionalComponent optionalComponent : optionalComponents) {
            LOG.trace("Probing optional component {}", optionalComponent.getClass().getSimpleName());

            // The same check as OptionalComponent.isUsedAndUnavailable, written out inline.
            if (optionalComponent.isComponentUsed(pgxConfig)
                && !optionalComponent.isComponentAvailable(pgxConfig)) {

                // "default" appears only in the warning; it does not change which values are
                // applied.
                String fallbackName = optionalComponent.getFallbackName().orElse("default");
                LOG.warn(
                        "{} is not available. Falling back to {}.",
                        optionalComponent.getName(),
                        fallbackName);

                Map<PgxConfig.Field, Object> fallBackConfigValues =
                        optionalComponent.getFallBackConfig(pgxConfig);

                // Components are handled in the given order, so a later fallback overwrites a
                // field already set by an earlier one.
                updateConfig(pgxConfig.getValues(), runtimeConfig.getValues(), fallBackConfigValues);
            }
        }
    }

    /**
     * Get the runtime config field for an associated class config field.
     *
     * @param fieldName
     *     name of the class config field
     * @return corresponding runtime config field
     */
    private static RuntimeConfig.Field getRuntimeConfigFieldEnum(String fieldName) {
        // Maps a config key to the RuntimeConfig field with the same upper-cased name, or null if
        // none exists. For example, a key "foo" becomes FOO.
        if (fieldName == null) {
            return null;
        }
        String fieldUpperCaseName = fieldName.toUpperCase();
        try {
            return Enum.valueOf(RuntimeConfig.Field.class, fieldUpperCaseName);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Update the config maps.
     *
     * @param pgxConfigValues
     *     config map
     * @param runtimeConfigValues
     *     runtime config map
     * @param updatedConfigValues
     *     updated values for the config
     */
    private void updateConfig(
            Map<PgxConfig.Field, Object> pgxConfigValues,
            Map<RuntimeConfig.Field, Object> runtimeConfigValues,
            Map<PgxConfig.Field, Object> updatedConfigValues) {
        // Each fallback value is written into the PgxConfig map and mirrored into the runtime map
        // where a field of the same name exists.
        updatedConfigValues.forEach((field, updatedValue) -> {
            pgxConfigValues.put(field, updatedValue);

            RuntimeConfig.Field runtimeConfigField = getRuntimeConfigFieldEnum(field.toKey());
            if (runtimeConfigField != null) {
                runtimeConfigValues.put(runtimeConfigField, updatedValue);
            }
        });
    }

    /**
     * Utility method for {@link OptionalComponentLoader#checkOptionalComponentsAndUpdateConfig(PgxConfig)}.
     *
     * @param pgxConfig
     *     the PGX configuration
     * @param optionalComponents
     *     optional components to check
     */
    public static void checkOptionalComponentsAndUpdateConfig(PgxConfig pgxConfig, OptionalComponent... optionalComponents) {
        // Convenience entry point that builds a one-off loader for the given components.
        new OptionalComponentLoader(optionalComponents).checkOptionalComponentsAndUpdateConfig(pgxConfig);
    }
}
