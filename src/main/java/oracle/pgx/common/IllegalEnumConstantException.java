package oracle.pgx.common;

/**
 * Thrown when a switch over an enum meets a constant that it does not handle.
 */
public class IllegalEnumConstantException extends RuntimeException {

    /**
     * The message shows the constant's toString, for example "Illegal enum constant: ADD".
     */
    public IllegalEnumConstantException(Enum<?> constant) {
        super("Illegal enum constant: " + constant);
    }
}
