/*
 * Locates a graph defined by property graph views, with the format fixed to Format.PG and the
 * source type PG_VIEW; its name is read from the JSON property viewName. It follows the same
 * pattern as the SQL variant: Jackson uses the annotated constructor, while fromQualifiedName
 * parses an optionally qualified name and folds the read options before calling it.
 */
package oracle.pgx.loaders.location;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import oracle.pgx.common.Pair;
import oracle.pgx.config.Format;
import oracle.pgx.config.GraphOptimizedFor;
import oracle.pgx.config.OnMissingVertex;
import oracle.pgx.config.ReadGraphOption;
import oracle.pgx.config.SourceType;

public final class PgViewGraphLocation extends AbstractDatabaseGraphLocation {
    @JsonCreator
    public PgViewGraphLocation(
        @JsonProperty("viewName") @Nonnull String viewName,
        @JsonProperty("schemaName") @Nullable String schemaName,
        @JsonProperty("optimizedFor") @Nullable GraphOptimizedFor optimizedFor,
        @JsonProperty("synchronizable") @Nullable Boolean synchronizable,
        @JsonProperty("onMissingVertex") @Nullable OnMissingVertex onMissingVertex,
        @JsonProperty("parallelHintDegree") @Nullable Integer parallelHintDegree,
        @JsonProperty("jdbcUrl") @Nullable String jdbcUrl,
        @JsonProperty("username") @Nullable String username,
        @JsonProperty("password") @Nullable String password,
        @JsonProperty("dataSourceId") @Nullable String dataSourceId
    ) {
        // The view name is stored as sourceGraphName, which getViewName returns; the arguments are
        // reordered to suit the superclass.
        super(GraphLocationType.PG_VIEW_LOCATION, Format.PG, viewName, schemaName, parallelHintDegree, jdbcUrl, username,
            password, dataSourceId, optimizedFor, synchronizable, onMissingVertex);
    }

    public static PgViewGraphLocation fromQualifiedName(String schemaName, String graphName, List<ReadGraphOption> options) {
        // Leaves the JDBC URL, user name, password and data-source id null.
        return fromQualifiedName(schemaName, graphName, options, null, null, null, null);
    }

    public static PgViewGraphLocation fromQualifiedName(String schemaName, String graphName, List<ReadGraphOption> options, String jdbcUrl, String username, String password, String dataSourceId) {
        // Name parsing runs before the option checks. Example: ("HR", "SALES") keeps both as
        // given, while (null, "SALES") gives a null schema because there is no period.
        final Pair<String, String> schemaAndGraphName = parseSchemaAndName(schemaName, graphName);
        final ReadGraphOption.ReadGraphOptionDataBuilder optionBuilder = getOptionBuilder(options);
        // getSecond holds the view name and getFirst the schema; swapping them would store the
        // schema as the view name.
        return new PgViewGraphLocation(schemaAndGraphName.getSecond(), schemaAndGraphName.getFirst(),
            optionBuilder.getOptimizedFor(), optionBuilder.isSynchronizable(),
            optionBuilder.getOnMissingVertex(), optionBuilder.getParallelHintDegree(), jdbcUrl, username, password,
            dataSourceId);
    }


    public String getViewName() {
        return sourceGraphName;
    }

    @Override
    public SourceType getGraphSourceType() {
        return SourceType.PG_VIEW;
    }
}
