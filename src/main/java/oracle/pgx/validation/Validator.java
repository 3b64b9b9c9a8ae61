/*
 * Pairs a test with an error formatter; validate throws ValidationException when the test fails.
 */
package oracle.pgx.validation;

import java.util.function.Predicate;

public interface Validator<T> extends Predicate<T> {

    String formatError(T value, String key);

    default void validate(T value, String key) {
        if(!test(value)) {
            throw new ValidationException(formatError(value, key));
        }
    }

    default void validate(T value) {
        // Passes a null key, so formatError must tolerate one.
        validate(value, null);
    }
}
