/*
 * Unchecked error thrown by Validator.validate, carrying the text from formatError.
 */
package oracle.pgx.validation;

public class ValidationException extends IllegalArgumentException {
    public ValidationException(String message) {
        super(message);
    }
}
