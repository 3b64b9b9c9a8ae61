package oracle.pgx.config;

import java.util.List;

/**
 * An option for reading a graph from a database; each option sets its value on a {@link ReadGraphOptionDataBuilder}.
 */
public interface ReadGraphOption {

    /**
     * These lambdas may write the builder's private fields because both are nested in this
     * interface.
     */
    ReadGraphOption OPTIMIZED_FOR_READ = builder -> builder.optimizedFor = GraphOptimizedFor.READ;

    ReadGraphOption OPTIMIZED_FOR_UPDATES = builder -> builder.optimizedFor = GraphOptimizedFor.UPDATES;

    /**
     * Applying both optimization options leaves the value of whichever is applied last, since each
     * overwrites the same field.
     */
    ReadGraphOption SYNCHRONIZABLE = builder -> builder.synchronizable = true;

    void apply(ReadGraphOptionDataBuilder builder);

    /**
     * @throws IllegalArgumentException with the message, if the list holds two or more options of the class
     */
    static void validateUnique(List<ReadGraphOption> options, Class<? extends ReadGraphOption> optionClass,
        String message) {
        // A null list or a single match passes. Two instances of one class, such as two
        // ParallelHintDegreeReadGraphOption, throw.
        if (options != null && options.stream().filter(optionClass::isInstance).count() > 1) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * What to do with an edge whose vertex is missing.
     */
    final class OnMissingVertexOption implements ReadGraphOption {
        private final OnMissingVertex onMissingVertex;

        public OnMissingVertexOption(OnMissingVertex onMissingVertex) {
            this.onMissingVertex = onMissingVertex;
        }

        @Override
        public void apply(ReadGraphOptionDataBuilder builder) {
            builder.onMissingVertex = onMissingVertex;
        }
    }

    /**
     * The degree of parallelism that the database is hinted to read with.
     */
    final class ParallelHintDegreeReadGraphOption implements ReadGraphOption {
        private final int parallelHintDegree;

        public ParallelHintDegreeReadGraphOption(int parallelHintDegree) {
            // Stored as given; zero or negative degrees are not checked here.
            this.parallelHintDegree = parallelHintDegree;
        }

        @Override
        public void apply(ReadGraphOptionDataBuilder builder) {
            builder.parallelHintDegree = parallelHintDegree;
        }
    }

    /**
     * The values that the options set; null, or false, where no option set one.
     */
    final class ReadGraphOptionDataBuilder {
        /**
         * Null until an option sets it, like onMissingVertex and parallelHintDegree.
         */
        private GraphOptimizedFor optimizedFor;
        private Boolean synchronizable = false;
        private OnMissingVertex onMissingVertex;
        private Integer parallelHintDegree;

        public ReadGraphOptionDataBuilder() {
        }

        public GraphOptimizedFor getOptimizedFor() {
            return optimizedFor;
        }

        public Boolean isSynchronizable() {
            return synchronizable;
        }

        public OnMissingVertex getOnMissingVertex() {
            return onMissingVertex;
        }

        public Integer getParallelHintDegree() {
            return parallelHintDegree;
        }
    }
}
