package oracle.pgx.common.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Error messages, read by key from the ErrorMessages bundle beside this class.
 */
public final class ErrorMessages {

    /**
     * Loaded once, when the class is initialized. A missing bundle makes that initialization fail.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("oracle.pgx.common.util.ErrorMessages");

    private ErrorMessages() {
    }

    /**
     * @return the message of the given key, its placeholders filled with the arguments
     * @throws java.util.MissingResourceException if the bundle has no such key
     */
    public static String getMessage(String key, Object... args) {
        // MessageFormat treats a single quote as an escape, so a literal apostrophe in a message
        // must be written twice.
        return MessageFormat.format(BUNDLE.getString(key), args);
    }

    /**
     * @return the value, if it is not null
     * @throws NullPointerException naming the argument, if the value is null
     */
    public static <T> T requireNonNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(getMessage("ARGUMENT_IS_NULL", name));
        }
        return value;
    }
}
