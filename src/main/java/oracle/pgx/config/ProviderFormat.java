package oracle.pgx.config;

/**
 * The formats that a vertex or edge provider can be stored in.
 */
public enum ProviderFormat {
    CSV, RDBMS;

    public boolean isFileFormat() {
        // RDBMS is the only format that is not file-based.
        return this == CSV;
    }
}
