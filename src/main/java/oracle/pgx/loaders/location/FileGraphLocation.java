package oracle.pgx.loaders.location;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import oracle.pgx.common.util.ErrorMessages;
import oracle.pgx.config.Format;

/**
 * Locates a graph stored in files, either as one list of paths or as separate vertex and edge
 * lists.
 */
public final class FileGraphLocation extends GraphLocation {
    /**
     * List of file paths to read vertex data.
     */
    private final List<String> vertexFilePaths;
    /**
     * List of file paths to read edge data.
     */
    private final List<String> edgeFilePaths;
    private final Map<String, String> attributes;

    /**
     * Construct a {@code FileGraphLocation} for the given Format.
     *
     * @param vertexFilePaths the file paths to read vertex data, must not be {@code null}
     * @param edgeFilePaths the file paths to read edge data, may be {@code null} (only supported for
     *                       formats with separated vertices and edges)
     *
     * @param format  the graph format according to the Format API, may be {@code null} to let
     *                the implementation determine the format
     */
    public FileGraphLocation(List<String> vertexFilePaths, @Nullable List<String> edgeFilePaths, @Nullable Format format) {
        this(vertexFilePaths, edgeFilePaths, format, null);
    }

    /**
     * Construct a FileGraphLocation for the given format.
     *
     * @param vertexFilePath the file path to read vertex data, must not be {@code null}
     * @param edgeFilePath  the file path to read edge data (only supported for
     *                       formats with separated vertices and edges)
     * @param format the given graph format according to the Format API, may be {@code null} to let
     *               the implementation determine the format
     */
    public FileGraphLocation(String vertexFilePath, String edgeFilePath, @Nullable Format format) {
        // Both paths are wrapped unconditionally. A null edgeFilePath still yields a one-element
        // list, so the separated-format assertion below applies.
        this(Collections.singletonList(vertexFilePath), Collections.singletonList(edgeFilePath), format);
    }

    @JsonCreator
    public FileGraphLocation(@JsonProperty("vertexFilePaths") @Nonnull List<String> vertexFilePaths,
        @JsonProperty("edgeFilePaths") @Nullable List<String> edgeFilePaths,
        @JsonProperty("format") @Nullable Format format,
        @JsonProperty("attributes") @Nullable Map<String, String> attributes) {
        super(GraphLocationType.FILE_GRAPH_LOCATION, format);
        // This is checked only when assertions are enabled; a null format lets the implementation
        // infer it.
        assert format == null || format.isFileFormat();
        ErrorMessages.requireNonNull(vertexFilePaths, "vertexFilePaths");
        this.vertexFilePaths = vertexFilePaths;
        if (edgeFilePaths != null) {
            // Only separated vertex and edge formats accept edge paths; this is enforced only
            // under assertions.
            assert format == null || edgeFilePaths.isEmpty() || format.hasVerticesAndEdgesSeparatedFileFormat();
            this.edgeFilePaths = edgeFilePaths;
        } else {
            // A null edge list becomes an empty list. Because of that, getFilePaths and equals
            // need no null checks, and null and empty edge paths compare equal.
            this.edgeFilePaths = Collections.emptyList();
        }
        // A null attributes map is replaced by an empty immutable map, so getAttributes never
        // returns null.
        this.attributes = attributes == null? Collections.<String, String>emptyMap() : attributes;
    }

    public FileGraphLocation(List<String> filePaths, @Nullable Format format) {
        this(filePaths, null, format, null);
    }

    public FileGraphLocation(String path, @Nullable Format format) {
        this(Collections.singletonList(path), format);
    }

    public List<String> getVertexFilePaths() {
        return vertexFilePaths;
    }

    public List<String> getEdgeFilePaths() {
        return edgeFilePaths;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    @Override
    public boolean isFileLocation() {
       return true;
    }

    @Override
    public List<String> getFilePaths() {
        // Builds a new list on each call: for example, two vertex paths and one edge path give
        // three entries, vertex paths first. Changing the result does not affect this location.
        List<String> result = new ArrayList<>(vertexFilePaths.size() + edgeFilePaths.size());
        result.addAll(vertexFilePaths);
        result.addAll(edgeFilePaths);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        FileGraphLocation that = (FileGraphLocation) o;
        return Objects.equals(vertexFilePaths, that.vertexFilePaths) &&
            Objects.equals(edgeFilePaths, that.edgeFilePaths) &&
            Objects.equals(attributes, that.attributes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), vertexFilePaths, edgeFilePaths, attributes);
    }
}
