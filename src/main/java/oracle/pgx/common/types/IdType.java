package oracle.pgx.common.types;

import oracle.pgx.common.util.ErrorMessages;

/**
 * The types that a vertex or edge key can have.
 */
public enum IdType {
    /**
     * Each class appears once, so getTypeFor finds at most one match.
     */
    INTEGER(Integer.class),
    LONG(Long.class),
    STRING(String.class);

    private final Class<?> typeClass;

    IdType(Class<?> typeClass) {
        this.typeClass = typeClass;
    }

    public Class<?> getTypeClass() {
        return typeClass;
    }

    /**
     * @return the key of this type written in the given string
     * @throws NumberFormatException if a numeric key is not a number
     */
    public Object parse(String value) {
        switch (this) {
            case INTEGER:
                // Values outside the int range, such as "3000000000", throw NumberFormatException.
                return Integer.parseInt(value);
            case LONG:
                return Long.parseLong(value);
            default:
                // STRING returns the text unchanged, null included.
                return value;
        }
    }

    /**
     * @throws IllegalArgumentException if no id type has the given class
     */
    public static IdType getTypeFor(Class<?> typeClass) {
        for (IdType type : values()) {
            // The match is exact, so a primitive class such as int.class is not found and throws.
            if (type.typeClass.equals(typeClass)) {
                return type;
            }
        }
        throw new IllegalArgumentException(ErrorMessages.getMessage("INVALID_TYPE", typeClass.getName()));
    }
}
