package oracle.pgx.config;

/**
 * The formats that a graph can be stored in.
 */
public enum Format {
    /**
     * A property graph in a database.
     */
    PG(false, false),
    /**
     * Vertices and edges in separate CSV files.
     */
    CSV(true, true),
    /**
     * Edges, and the vertices they join, in one file.
     */
    EDGE_LIST(true, false);

    private final boolean fileFormat;
    private final boolean verticesAndEdgesSeparated;

    /**
     * PG is the only non-file format, and only CSV keeps vertices and edges in separate files.
     */
    Format(boolean fileFormat, boolean verticesAndEdgesSeparated) {
        this.fileFormat = fileFormat;
        this.verticesAndEdgesSeparated = verticesAndEdgesSeparated;
    }

    public boolean isFileFormat() {
        return fileFormat;
    }

    /**
     * EDGE_LIST is a file format, yet this returns false for it.
     */
    public boolean hasVerticesAndEdgesSeparatedFileFormat() {
        return verticesAndEdgesSeparated;
    }
}
