package oracle.pgx.common.util.function;

/**
 * A function of four arguments.
 */
@FunctionalInterface
public interface QuadFunction<A, B, C, D, R> {

    /**
     * Has one abstract method, so a lambda of four arguments fits it.
     */
    R apply(A a, B b, C c, D d);
}
