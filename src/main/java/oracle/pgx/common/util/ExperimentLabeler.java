/*
 * Starts and stops named labels, each with optional info; the single-argument defaults pass null
 * info. The static factory returns an empty Optional for every config.
 */
package oracle.pgx.common.util;

import java.util.Optional;

import oracle.pgx.config.RuntimeConfig;

public interface ExperimentLabeler {
    static Optional<ExperimentLabeler> getExperimentLabeler(RuntimeConfig runtimeConfig) {
        return Optional.empty();
    }

    default void startLabel(String labelName) {
        startLabel(labelName, null);
    }

    void startLabel(String labelName, String info);

    default void stopLabel(String labelName) {
        stopLabel(labelName, null);
    }

    void stopLabel(String labelName, String info);
}
