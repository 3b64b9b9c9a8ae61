/*
 * Checks the shared positive-integer validator: null and positive values pass silently, and zero
 * fails with a message naming both the field and the value. A negative value fails even when no
 * field name is given.
 */
package oracle.pgx.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class IsPositiveOrNullValidatorTest {

    @Test
    void nullAndPositivePassAndOthersThrow() {
        IsPositiveOrNullValidator.IS_POSITIVE_INTEGER.validate(null, "degree");
        IsPositiveOrNullValidator.IS_POSITIVE_INTEGER.validate(3, "degree");
        ValidationException e = assertThrows(ValidationException.class,
            () -> IsPositiveOrNullValidator.IS_POSITIVE_INTEGER.validate(0, "degree"));
        assertEquals("degree needs to be a positive integer, but was: 0", e.getMessage());
        assertThrows(ValidationException.class, () -> IsPositiveOrNullValidator.IS_POSITIVE_INTEGER.validate(-1));
    }
}
