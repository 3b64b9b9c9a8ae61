package oracle.pgx.common.types;

import java.util.Map;

import oracle.pgx.common.util.ErrorMessages;

/**
 * Helpers for the type enums.
 */
public final class Types {

    private Types() {
    }

    /**
     * Parses a type name, case-insensitively: the upper-cased input is looked up in the aliases, else taken as the
     * name of a constant.
     *
     * @throws IllegalArgumentException if the name is neither an alias nor a constant
     */
    public static <T extends Enum<T>> T parse(Class<T> enumType, String input, Map<String, T> aliases) {
        // Alias keys must be upper case, since only the upper-cased input is looked up. An alias
        // takes precedence over a constant with the same name.
        String name = input.toUpperCase();
        T alias = aliases.get(name);
        if (alias != null) {
            return alias;
        }
        try {
            return Enum.valueOf(enumType, name);
        } catch (IllegalArgumentException e) {
            // The message names the input as given, before upper-casing.
            throw new IllegalArgumentException(ErrorMessages.getMessage("INVALID_TYPE", input), e);
        }
    }
}
