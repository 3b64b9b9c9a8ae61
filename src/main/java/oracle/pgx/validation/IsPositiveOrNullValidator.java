/*
 * Accepts null or any number the wrapped predicate allows; the one instance shown accepts Integers
 * above zero.
 */
package oracle.pgx.validation;

import java.util.function.Predicate;

public class IsPositiveOrNullValidator<T extends Number> implements Validator<T> {
    public static final IsPositiveOrNullValidator<Integer> IS_POSITIVE_INTEGER = new IsPositiveOrNullValidator<>(i -> i > 0);

    private final Predicate<T> isPositivePredicate;

    private IsPositiveOrNullValidator(Predicate<T> isPositivePredicate) {
        this.isPositivePredicate = isPositivePredicate;
    }

    @Override
    public String formatError(T value, String key) {
        return key + " needs to be a positive integer, but was: " + value;
    }

    @Override
    public boolean test(T value) {
        // Null passes before the predicate runs, so it is never unboxed; 0 fails, 5 passes.
        return value == null || isPositivePredicate.test(value);
    }
}
