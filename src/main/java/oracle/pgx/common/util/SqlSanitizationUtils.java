package oracle.pgx.common.util;

import java.util.regex.Pattern;

/**
 * Checks names before they are put into SQL.
 */
public final class SqlSanitizationUtils {

    /**
     * Plain names start with a letter. Quoted names need at least one inner character, so "a b" in
     * quotes passes and two bare quotes fail.
     */
    private static final Pattern IDENTIFIER = Pattern.compile("[A-Za-z][A-Za-z0-9_$#]*|\"[^\"]+\"");

    private SqlSanitizationUtils() {
    }

    /**
     * Passes a plain SQL identifier (a letter, then letters, digits, _, $ or #) or a double-quoted one without an
     * inner double quote.
     *
     * @throws IllegalArgumentException for anything else
     */
    public static void validateIdentifier(String identifier) {
        if (!IDENTIFIER.matcher(identifier).matches()) {
            throw new IllegalArgumentException(ErrorMessages.getMessage("INVALID_SQL_IDENTIFIER", identifier));
        }
    }
}
