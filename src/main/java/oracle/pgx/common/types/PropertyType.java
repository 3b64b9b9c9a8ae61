package oracle.pgx.common.types;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.util.Set;

import oracle.pgql.lang.spatial.Point2D;
import oracle.pgx.common.util.ErrorMessages;

/**
 * The types that a property can have.
 */
public enum PropertyType {
    /**
     * Order matters: getTypeFor returns the first assignable type. A class that implements both
     * Node and Edge maps to VERTEX.
     */
    INTEGER(Integer.class),
    LONG(Long.class),
    FLOAT(Float.class),
    DOUBLE(Double.class),
    BOOLEAN(Boolean.class),
    VERTEX(Node.class),
    EDGE(Edge.class),
    STRING(String.class),
    LOCAL_DATE(LocalDate.class),
    TIME(LocalTime.class),
    TIMESTAMP(LocalDateTime.class),
    TIME_WITH_TIMEZONE(OffsetTime.class),
    TIMESTAMP_WITH_TIMEZONE(OffsetDateTime.class),
    /**
     * Any Set implementation, such as HashSet, maps here by assignability.
     */
    RO_STRING_SET(Set.class),
    POINT2D(Point2D.class);

    private final Class<?> typeClass;

    PropertyType(Class<?> typeClass) {
        this.typeClass = typeClass;
    }

    /**
     * @return the type whose values are of the given class or of a class that it extends
     * @throws IllegalArgumentException if no property type has such a class
     */
    public static PropertyType getTypeFor(Class<?> valueClass) {
        for (PropertyType type : values()) {
            // A primitive class such as int.class matches no entry and throws.
            if (type.typeClass.isAssignableFrom(valueClass)) {
                return type;
            }
        }
        throw new IllegalArgumentException(ErrorMessages.getMessage("INVALID_TYPE", valueClass.getName()));
    }
}
