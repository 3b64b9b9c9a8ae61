package oracle.pgx.common.types;

/**
 * A type of values, with the Java class of its values and the key under which it is written.
 */
public interface Type {

    /**
     * The class that values of this type have at run time.
     */
    Class<?> getTypeClass();

    String toKey();
}
