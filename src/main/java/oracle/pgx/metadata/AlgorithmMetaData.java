package oracle.pgx.metadata;

/**
 * This marker interface is implemented by all classes that carry metadata information about a
 * graph algorithm.
 */
public interface AlgorithmMetaData {
}
