package oracle.pgx.loaders.location;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import oracle.pgx.common.util.ErrorMessages;
import oracle.pgx.config.Format;

/**
 * Immutable representation of a location of a graph in the PGX APIs.
 *
 * == Type-Safety to Represent Different Graph Locations
 *
 * Due to the different ways in which a graph supports to be located in Oracle Property Graph, a
 * hierarchy of {@code GraphLocation} has been designed to distinguish the various graph location types.
 * This is typically important to ensure at compile time, that the method parameters have the form that is
 * expected.
 *
 * For this purpose, the {@link FileGraphLocation} allows to provide file-paths to a graph.
 * The {@link PgSqlGraphLocation} and {@link PgViewGraphLocation} allow to reference a graph in a
 * database by its name.
 */
public abstract class GraphLocation {
    public static final String TYPE_ID_PROPERTY = "@type";

    public enum GraphLocationType {
        // implementations
        FILE_GRAPH_LOCATION("FileGraphLocation"),
        PG_VIEW_LOCATION("PgViewGraphLocation"),
        PG_SQL_LOCATION("PgSqlGraphLocation");

        private final String typeId;

        GraphLocationType(String typeId) {
            this.typeId = typeId;
        }

        /**
         * The type id, not the enum constant name, is what JSON serialization emits.
         */
        @JsonValue
        public String getTypeId() {
            return this.typeId;
        }

        /**
         * Maps a JSON type id back to its constant. An unknown or null id throws
         * IllegalArgumentException. Type ids are distinct, so findAny matches at most one
         * constant.
         */
        public static GraphLocationType fromTypeId(String typeId) {
            return Stream.of(GraphLocationType.values())
                .filter(t -> Objects.equals(typeId, t.typeId))
                .findAny()
                .orElseThrow(() -> new IllegalArgumentException(ErrorMessages.getMessage("LOCATION_ID_NOT_FOUND")));
        }
    }


    @Nullable
    private final Format format;
    @Nonnull
    private final GraphLocationType graphLocationType;

    protected GraphLocation(@Nonnull GraphLocationType graphLocationType, @Nullable Format format) {
        this.graphLocationType = graphLocationType;
        this.format = format;
    }

    @JsonProperty (TYPE_ID_PROPERTY)
    @Nonnull
    public final GraphLocationType getGraphLocationType() {
        return graphLocationType;
    }

    /**
     * The format for the graph represented by this location.
     *
     * May be {@code null} to indicate that the format is not provided/known.
     *
     * This method guarantees non-null values for database variants.
     * When this method returns {@code null}, this graph may be obtained as a PGX graph
     * from the location only if the implementation of the location can infer the graph format.
     *
     * @return the graph format according to the Format API, may be {@code null}
     * @see Format
     */
    @Nullable
    public final Format getFormat() {
        return format;
    }

    /**
     * @return true if this location points to files on the filesystem, false otherwise.
     */
    @JsonIgnore
    public abstract boolean isFileLocation();

    /**
     * Returns the list of file paths where vertex and edge data is located.
     *
     * The list of file paths includes first all vertex file paths and then all edge file paths.
     *
     * @throws UnsupportedOperationException  for graph locations that do not reference
     *                                        file paths.
     */
    @JsonIgnore
    public List<String> getFilePaths() {
        // Subclasses that reference files must override this. Database locations override it to
        // return an empty list.
        throw new UnsupportedOperationException(ErrorMessages.getMessage("LOCATION_DOES_NOT_REFERENCE_FILE_PATHS"));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() equality separates concrete location classes. Only the format is compared
        // here, and subclasses add their own fields.
        if (o == null || getClass() != o.getClass()) return false;
        GraphLocation that = (GraphLocation) o;
        return format == that.format;
    }

    @Override
    public int hashCode() {
        // Must hash the same fields that equals compares.
        return Objects.hash(format);
    }
}
