/*
 * Holds the shared state of a graph stored in a database: a source graph name, plus an optional
 * schema, connection details (JDBC URL, user name, password or data-source id) and load settings
 * taken from read options. Subclasses fix the location type and source type, then pass everything
 * up through the constructor. All fields are final, so an instance does not change after
 * construction. The static helpers run before construction: parseSchemaAndName splits and checks
 * the names, and getOptionBuilder checks a list of ReadGraphOption values and folds it into a
 * builder whose getters feed the constructor.
 */
package oracle.pgx.loaders.location;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import oracle.pgx.common.Pair;
import oracle.pgx.common.util.ErrorMessages;
import oracle.pgx.common.util.SqlSanitizationUtils;
import oracle.pgx.config.Format;
import oracle.pgx.config.GraphOptimizedFor;
import oracle.pgx.config.OnMissingVertex;
import oracle.pgx.config.ReadGraphOption;
import oracle.pgx.config.SourceType;

abstract class AbstractDatabaseGraphLocation extends GraphLocation {
    /**
     * Graph or view name without any schema prefix once it has gone through parseSchemaAndName;
     * each subclass exposes it under its own getter name.
     */
    protected final String sourceGraphName;
    protected final String schemaName;  // null when unknown
    protected final String jdbcUrl; // null when unknown
    protected final String username; // null when unknown
    protected final String password; // null when unknown
    protected final String dataSourceId; // null when unknown
    protected final GraphOptimizedFor optimizedFor; // null when unknown
    protected final boolean synchronizable; // false when unknown
    protected final OnMissingVertex onMissingVertex; // null when unknown
    protected final Integer parallelHintDegree; // null when unknown

    protected AbstractDatabaseGraphLocation(
        @Nonnull GraphLocationType graphLocationType,
        @Nullable Format format,
        @Nonnull String sourceGraphName,
        @Nullable String schemaName,
        @Nullable Integer parallelHintDegree,
        @Nullable String jdbcUrl,
        @Nullable String username,
        @Nullable String password,
        @Nullable String dataSourceId,
        @Nullable GraphOptimizedFor optimizedFor,
        @Nullable Boolean synchronizable,
        @Nullable OnMissingVertex onMissingVertex
    ) {
        super(graphLocationType, format);
        this.sourceGraphName = sourceGraphName;
        this.schemaName = schemaName;
        this.parallelHintDegree = parallelHintDegree;
        this.jdbcUrl = jdbcUrl;
        this.username = username;
        this.password = password;
        this.dataSourceId = dataSourceId;
        this.optimizedFor = optimizedFor;
        // A null Boolean becomes false here; assigning it straight to the primitive field would
        // unbox it and throw NullPointerException.
        this.synchronizable = synchronizable == null ? false : synchronizable;
        this.onMissingVertex = onMissingVertex;
    }

    public String getSchemaName() {
        return schemaName;
    }

    @Override
    public boolean isFileLocation() {
        return false;
    }

    /**
     * Returns an empty list instead of the UnsupportedOperationException that GraphLocation throws
     * by default, so callers can iterate without checking isFileLocation.
     */
    @Override
    public List<String> getFilePaths() {
        return Collections.emptyList();
    }

    public boolean isSynchronizable() {
        return synchronizable;
    }

    public GraphOptimizedFor getOptimizedFor() {
        return optimizedFor;
    }

    public OnMissingVertex getOnMissingVertex() {
        return onMissingVertex;
    }

    public Integer getParallelHintDegree() {
        return parallelHintDegree;
    }

    public String getJdbcUrl() {
        return jdbcUrl;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getDataSourceId() {
        return dataSourceId;
    }

    /**
     * To be overridden by sub classes.
     */
    public abstract SourceType getGraphSourceType();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Classes must match exactly, so a PgSqlGraphLocation and a PgViewGraphLocation with
        // identical fields are never equal.
        if (o == null || getClass() != o.getClass()) return false;
        // The superclass compares the format, which therefore has to match before the field
        // comparison below.
        if (!super.equals(o)) return false;
        AbstractDatabaseGraphLocation that = (AbstractDatabaseGraphLocation) o;
        // Enums are compared by identity and nullable fields through Objects.equals, so two nulls
        // count as equal.
        return synchronizable == that.synchronizable &&
            Objects.equals(sourceGraphName, that.sourceGraphName) &&
            Objects.equals(schemaName, that.schemaName) &&
            Objects.equals(jdbcUrl, that.jdbcUrl) &&
            Objects.equals(username, that.username) &&
            Objects.equals(password, that.password) &&
            Objects.equals(dataSourceId, that.dataSourceId) &&
            optimizedFor == that.optimizedFor &&
            onMissingVertex == that.onMissingVertex &&
            Objects.equals(parallelHintDegree, that.parallelHintDegree);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, plus the superclass hash of the format, so
        // equal locations hash alike.
        return Objects.hash(super.hashCode(), sourceGraphName, schemaName, jdbcUrl, username, password,
            dataSourceId, optimizedFor, synchronizable, onMissingVertex, parallelHintDegree);
    }


    @Override
    public String toString() {
        // Starts with getGraphSourceType, which each subclass overrides, and prints a fixed mask
        // in place of the password value.
        return "AbstractDatabaseGraphLocation{" +
            "graphSourceType='" + getGraphSourceType() + '\'' +
            ", sourceGraphName='" + sourceGraphName + '\'' +
            ", schemaName='" + schemaName + '\'' +
            ", jdbcUrl='" + jdbcUrl + '\'' +
            ", username='" + username + '\'' +
            ", password='" + "*******" + '\'' +
            ", dataSourceId='" + dataSourceId + '\'' +
            ", optimizedFor=" + optimizedFor +
            ", synchronizable=" + synchronizable +
            ", onMissingVertex=" + onMissingVertex +
            ", parallelHintDegree=" + parallelHintDegree +
            '}';
    }

    /**
     * Parses a schema/graph name pair.<br><br>
     *
     * If the schema name is {@code null}, the graph name is split at its first period
     * into the schema name and the graph name; without a period the schema name stays
     * {@code null}. Both resulting identifiers are validated.
     */
    @Deprecated
    protected static Pair<String, String> parseSchemaAndName(String schemaName, String graphName) {
        // The split happens only when the schema is missing; an explicit schema leaves graphName
        // untouched even if it contains a period. Example: (null, "HR.SALES") gives schemaEnd 2,
        // schema "HR" and graph "SALES"; (null, "HR.A.B") splits only at the first period, into
        // "HR" and "A.B". With a null schema, a null graphName throws NullPointerException at
        // indexOf.
        if (schemaName == null) {
            final int schemaEnd = graphName.indexOf(".");
            schemaName = (schemaEnd == -1) ? null : graphName.substring(0, schemaEnd);
            graphName = (schemaEnd == -1) ? graphName : graphName.substring(schemaEnd + 1);
        }
        // The schema can still be null here when the name had no period, so it is checked only
        // when present; the graph name is always checked.
        if (schemaName != null) {
            SqlSanitizationUtils.validateIdentifier(schemaName);
        }
        SqlSanitizationUtils.validateIdentifier(graphName);
        // Pair order is (schema, graph name); callers read getFirst as the schema and getSecond as
        // the name.
        return new Pair<>(schemaName, graphName);
    }

    /* package */
    static ReadGraphOption.ReadGraphOptionDataBuilder getOptionBuilder(List<ReadGraphOption> options) {
        // A request for both optimization modes is rejected first, before the uniqueness checks; a
        // null list skips this check.
        if (options != null && options.contains(ReadGraphOption.OPTIMIZED_FOR_READ) && options.contains(ReadGraphOption.OPTIMIZED_FOR_UPDATES)) {
            throw new UnsupportedOperationException(
                ErrorMessages.getMessage("OPTIMIZED_FOR_READ_AND_UPDATES")
            );
        }
        // Passes each option class that must not repeat, together with the message to use when it
        // does.
        ReadGraphOption.validateUnique(options, ReadGraphOption.OnMissingVertexOption.class,
            ErrorMessages.getMessage("MULTIPLE_ON_MISSING_VERTEX_OPTIONS"));
        ReadGraphOption.validateUnique(options, ReadGraphOption.ParallelHintDegreeReadGraphOption.class,
            ErrorMessages.getMessage("MULTIPLE_PARALLEL_HINT_DEGREE_OPTIONS"));
        final ReadGraphOption.ReadGraphOptionDataBuilder optionBuilder = new ReadGraphOption.ReadGraphOptionDataBuilder();
        // Each option writes its setting into the one shared builder in list order; a null list
        // leaves the builder with only its default values.
        if (options != null) {
            for (final ReadGraphOption option : options) {
                option.apply(optionBuilder);
            }
        }
        return optionBuilder;
    }
}
