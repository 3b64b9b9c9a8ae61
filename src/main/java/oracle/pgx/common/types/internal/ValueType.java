/*
 * Defines the value types, each paired with a Java class and a default value. The enum converts to
 * and from PropertyType and classifies its constants as numeric, temporal, time, timestamp or
 * interval. It parses itself from strings, including a few aliases, and serializes to JSON as its
 * lowercase name. getCombinedType uses those classification methods and a private ranking to
 * choose the result type from two operand types.
 */
package oracle.pgx.common.types.internal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.pgql.lang.ir.QueryExpression;
import oracle.pgql.lang.spatial.Point2D;
import oracle.pgx.common.types.Edge;
import oracle.pgx.common.types.Node;
import oracle.pgx.common.types.PropertyType;
import oracle.pgx.common.types.Type;
import oracle.pgx.common.types.Types;
import oracle.pgx.common.util.ErrorMessages;
import oracle.pgx.common.util.TemporalTypeUtils;

public enum ValueType implements Type {
    /**
     * PATH and ARRAY both use List.class, and each holds one ArrayList created when the enum
     * initializes, so every getDefaultValue call on that constant returns that same list instance.
     */
    PATH                 (List.class,                 new ArrayList<>()),
    ARRAY                (List.class,                 new ArrayList<>()),
    INTEGER              (Integer.class,              0),
    LONG                 (Long.class,                 0L),
    FLOAT                (Float.class,                0f),
    DOUBLE               (Double.class,               0d),
    BOOLEAN              (Boolean.class,              false),
    /**
     * The VERTEX default is -1 boxed as Integer and the EDGE default is -1L boxed as Long; neither
     * is an instance of its typeClass.
     */
    VERTEX               (Node.class, -1),
    EDGE                 (Edge.class,                 -1L),
    STRING               (String.class,               ""),
    /**
     * Epoch day zero and nano-of-day zero (midnight) give fixed java.time defaults; the three
     * zoned and timestamp defaults come from TemporalTypeUtils called with zero arguments.
     */
    LOCAL_DATE           (LocalDate.class,            LocalDate.ofEpochDay(0)),
    TIME                 (LocalTime.class,            LocalTime.ofNanoOfDay(0)),
    TIMESTAMP            (LocalDateTime.class,        TemporalTypeUtils.parseTimestamp(0L)),
    TIME_WITH_TIMEZONE   (OffsetTime.class,           TemporalTypeUtils.parseTimeWithTimezone(0, 0)),
    TIMESTAMP_WITH_TIMEZONE (OffsetDateTime.class,    TemporalTypeUtils.parseTimestampWithTimezone(0L, 0)),
    /**
     * Collections.emptySet() is immutable, so callers cannot add to this default.
     */
    RO_STRING_SET (Set.class,            Collections.emptySet()),
    POINT2D (Point2D.class, new Point2D(0.0, 0.0)),
    INTERVAL (QueryExpression.Interval.class, new QueryExpression.Interval("0",QueryExpression.DateTimeField.SECOND));
    private final Class<?> typeClass;
    private final Object defaultValue;

    private ValueType(Class<?> typeClass, Object defaultValue) {
        this.typeClass = typeClass;
        this.defaultValue = defaultValue;
    }

    /**
     * Null maps to null. PATH, ARRAY and INTERVAL have no case and reach the default branch, which
     * throws IllegalArgumentException.
     */
    public static PropertyType getPropertyType(ValueType valueType) {
        if (valueType == null) {
            return null;
        }
        switch (valueType) {
            case INTEGER:              return PropertyType.INTEGER;
            case LONG:                 return PropertyType.LONG;
            case FLOAT:                return PropertyType.FLOAT;
            case DOUBLE:               return PropertyType.DOUBLE;
            case BOOLEAN:              return PropertyType.BOOLEAN;
            case VERTEX:               return PropertyType.VERTEX;
            case EDGE:                 return PropertyType.EDGE;
            case STRING:               return PropertyType.STRING;
            case LOCAL_DATE:           return PropertyType.LOCAL_DATE;
            case TIME:                 return PropertyType.TIME;
            case TIMESTAMP:            return PropertyType.TIMESTAMP;
            case TIME_WITH_TIMEZONE:   return PropertyType.TIME_WITH_TIMEZONE;
            case TIMESTAMP_WITH_TIMEZONE: return PropertyType.TIMESTAMP_WITH_TIMEZONE;
            case RO_STRING_SET:        return PropertyType.RO_STRING_SET;
            case POINT2D:              return PropertyType.POINT2D;
            default: throw new IllegalArgumentException(ErrorMessages.getMessage("INVALID_TYPE", valueType));
        }
    }

    /**
     * This is the inverse of getPropertyType for the fifteen listed constants. Null maps to null,
     * and any other PropertyType constant throws IllegalArgumentException.
     */
    public static ValueType fromPropertyType(PropertyType propertyType) {
        if (propertyType == null) {
            return null;
        }
        switch (propertyType) {
            case INTEGER:    return INTEGER;
            case LONG:       return LONG;
            case FLOAT:      return FLOAT;
            case DOUBLE:     return DOUBLE;
            case BOOLEAN:    return BOOLEAN;
            case VERTEX:     return VERTEX;
            case EDGE:       return EDGE;
            case STRING:           return STRING;
            case LOCAL_DATE:       return LOCAL_DATE;
            case TIME:             return TIME;
            case TIMESTAMP:        return TIMESTAMP;
            case TIME_WITH_TIMEZONE:    return TIME_WITH_TIMEZONE;
            case TIMESTAMP_WITH_TIMEZONE: return TIMESTAMP_WITH_TIMEZONE;
            case RO_STRING_SET:    return RO_STRING_SET;
            case POINT2D:    return POINT2D;
            default: throw new IllegalArgumentException(ErrorMessages.getMessage("INVALID_TYPE", propertyType));
        }
    }

    @Override
    public Class<?> getTypeClass() {
        return typeClass;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    @JsonValue
    public String toKey() {
        return name().toLowerCase();
    }

    @Override
    public String toString() {
        return toKey();
    }

    public boolean isNumericType() {
        switch (this) {
            case INTEGER:
            case LONG:
            case FLOAT:
            case DOUBLE:
                return true;
            default:
                return false;
        }
    }

    /**
     * LOCAL_DATE counts as temporal but is neither a time nor a timestamp type, so getCombinedType
     * never ranks it.
     */
    public boolean isTemporalType() {
        switch (this) {
            case LOCAL_DATE:
            case TIME:
            case TIMESTAMP:
            case TIME_WITH_TIMEZONE:
            case TIMESTAMP_WITH_TIMEZONE:
                return true;
            default:
                return false;
        }
    }

    public boolean isTimeType() {
        switch(this) {
            case TIME:
            case TIME_WITH_TIMEZONE:
                return true;
            default:
                return false;
        }
    }

    public boolean isTimestampType() {
        switch(this) {
            case TIMESTAMP:
            case TIMESTAMP_WITH_TIMEZONE:
                return true;
            default:
                return false;
        }
    }

    public boolean isIntervalType() {
        return this == INTERVAL;
    }

    /**
     * The aliases are extra spellings accepted by parsePropertyType in addition to the constant
     * names, such as "INT" for INTEGER and "NODE" for VERTEX.
     */
    private static final Map<String, ValueType> ALIASES = new HashMap<>();

    static {
        ALIASES.put("INT", INTEGER);
        ALIASES.put("NODE", VERTEX);
        ALIASES.put("TIME WITH TIMEZONE", TIME_WITH_TIMEZONE);
        ALIASES.put("TIMESTAMP WITH TIMEZONE", TIMESTAMP_WITH_TIMEZONE);
    }

    @JsonCreator
    public static ValueType parsePropertyType(String input) {
        return Types.parse(ValueType.class, input, ALIASES);
    }

    /**
     * The ranks are compared only inside one group: numeric (INTEGER 0 < LONG 1 < FLOAT 2 < DOUBLE
     * 3), time (TIME 4 < TIME_WITH_TIMEZONE 5) or timestamp (TIMESTAMP 6 < TIMESTAMP_WITH_TIMEZONE
     * 7). Any other type throws.
     */
    private static int valueTypeToNumeral (ValueType type) {
        switch (type) {
            case INTEGER:
                return 0;
            case LONG:
                return 1;
            case FLOAT:
                return 2;
            case DOUBLE:
                return 3;
            case TIME:
                return 4;
            case TIMESTAMP:
                return 6;
            case TIME_WITH_TIMEZONE:
                return 5;
            case TIMESTAMP_WITH_TIMEZONE:
                return 7;
            default:
                throw new IllegalArgumentException("type");
        }
    }

    /**
     * The checks run in order: nulls first, then VERTEX, then INTERVAL, then same-group ranking,
     * and finally the left type as fallback.
     */
    public static ValueType getCombinedType(ValueType leftType, ValueType rightType) {
        if (leftType == null || rightType == null) {
            if (rightType != null && rightType.isIntervalType()) {
                return null;
            } else if (leftType != null && leftType.isIntervalType()) {
                return null;
            } else {
                // When one side is null the other side is returned, and when both are null the
                // result is null. A null paired with INTERVAL yields null.
                return leftType == null ? rightType : leftType;
            }
        } else if (leftType != VERTEX && rightType != VERTEX) {
            // Here an INTERVAL yields the other operand, so (TIMESTAMP, INTERVAL) gives TIMESTAMP
            // and (INTERVAL, INTERVAL) gives INTERVAL.
            if (leftType.isIntervalType()) {
                return rightType;
            } else if (rightType.isIntervalType()) {
                return leftType;
            }

            boolean bothTypesAreNumeric = leftType.isNumericType() && rightType.isNumericType();
            boolean bothTypesAreTime = leftType.isTimeType() && rightType.isTimeType();
            boolean bothTypesAreTimestamp = leftType.isTimestampType() && rightType.isTimestampType();
            // The higher rank wins. For (INTEGER, DOUBLE) the ranks are 0 and 3, giving DOUBLE;
            // for (TIME_WITH_TIMEZONE, TIME) they are 5 and 4, giving TIME_WITH_TIMEZONE. With
            // equal ranks the right type is returned, which is the same constant.
            if (bothTypesAreNumeric || bothTypesAreTime || bothTypesAreTimestamp) {
                int ordLeft = valueTypeToNumeral(leftType);
                int ordRight = valueTypeToNumeral(rightType);
                return ordLeft > ordRight ? leftType : rightType;
            } else {
                // When the two types fall in different groups, the argument order decides the
                // result: (STRING, INTEGER) gives STRING while (INTEGER, STRING) gives INTEGER.
                return leftType;
            }
        } else {
            // This branch is reached when either non-null operand is VERTEX, before the interval
            // check runs, so (VERTEX, INTERVAL) and (STRING, VERTEX) both give VERTEX.
            return VERTEX;
        }
    }
}
