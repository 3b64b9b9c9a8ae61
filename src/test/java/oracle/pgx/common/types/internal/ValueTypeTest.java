/*
 * Tests ValueType and the IdTypeUtils and PropertyTypeUtils helpers. It covers parsing type names,
 * mapping to and from PropertyType, combining two types, default values, and inferring a type from
 * a runtime object. Parsing accepts each type's key, some aliases and any letter case, and JSON
 * uses the same key strings. The getCombinedType results are pinned down case by case, including
 * null and INTERVAL inputs.
 */
package oracle.pgx.common.types.internal;

import static oracle.pgx.common.types.internal.ValueType.getCombinedType;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.time.ZoneOffset;
import java.util.HashSet;
import java.util.List;

import oracle.pgql.lang.spatial.Point2D;
import oracle.pgx.api.internal.Edge;
import oracle.pgx.api.internal.Vertex;
import oracle.pgx.common.types.IdType;
import oracle.pgx.common.types.PropertyType;
import oracle.pgx.common.util.ErrorMessages;
import oracle.pgx.common.util.JsonUtil;
import org.junit.jupiter.api.Test;

class ValueTypeTest {

    @Test
    void typesParseMapAndCombine() throws Exception {
        assertEquals(ValueType.INTEGER, ValueType.parsePropertyType("int"));
        assertEquals(PropertyType.LONG, ValueType.getPropertyType(ValueType.LONG));
        // LONG combined with FLOAT widens to the floating type.
        assertEquals(ValueType.FLOAT, getCombinedType(ValueType.LONG, ValueType.FLOAT));
        assertEquals(LocalDateTime.of(1970, 1, 1, 0, 0), ValueType.TIMESTAMP.getDefaultValue());
        assertEquals(IdType.LONG, IdTypeUtils.getElementIdType(12L));
        assertEquals(PropertyType.VERTEX, PropertyTypeUtils.getElementPropertyType(new Vertex(IdType.INTEGER, 1)));
        // A type is written to JSON as its quoted key string, here time_with_timezone.
        assertEquals("\"time_with_timezone\"", JsonUtil.toJson(ValueType.TIME_WITH_TIMEZONE));
    }

    @Test
    void parsePropertyTypeTakesKeysAndAliasesInAnyCase() throws Exception {
        // Every constant must round-trip through both its key and its JSON form, so a new constant
        // needs a parsable key.
        for (ValueType type : ValueType.values()) {
            assertSame(type, ValueType.parsePropertyType(type.toKey()));
            assertSame(type, JsonUtil.readValue(JsonUtil.toJson(type), ValueType.class));
        }
        assertSame(ValueType.INTEGER, ValueType.parsePropertyType("INT"));
        assertSame(ValueType.VERTEX, ValueType.parsePropertyType("Node"));
        assertSame(ValueType.TIME_WITH_TIMEZONE, ValueType.parsePropertyType("time with timezone"));
        assertSame(ValueType.TIMESTAMP_WITH_TIMEZONE, ValueType.parsePropertyType("TIMESTAMP WITH TIMEZONE"));
        // An unknown name throws IllegalArgumentException whose message is the INVALID_TYPE entry
        // with the name filled in.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
            () -> ValueType.parsePropertyType("decimal"));
        assertEquals(ErrorMessages.getMessage("INVALID_TYPE", "decimal"), e.getMessage());
    }

    @Test
    void propertyTypeMappingIsInverseForTheMappedTypes() {
        // Pins PropertyType at 15 constants, so adding one fails here and draws attention to its
        // ValueType mapping.
        assertEquals(15, PropertyType.values().length);
        for (PropertyType type : PropertyType.values()) {
            assertSame(type, ValueType.getPropertyType(ValueType.fromPropertyType(type)));
        }
        // These value types have no PropertyType counterpart, so the mapping throws rather than
        // returning null; null itself maps to null both ways.
        for (ValueType type : List.of(ValueType.PATH, ValueType.ARRAY, ValueType.INTERVAL)) {
            assertThrows(IllegalArgumentException.class, () -> ValueType.getPropertyType(type));
        }
        assertNull(ValueType.getPropertyType(null));
        assertNull(ValueType.fromPropertyType(null));
    }

    @Test
    void combinedTypeWidensWithinAGroupAndOtherwiseKeepsTheLeft() {
        // A null side yields the other type, except that null with INTERVAL yields null.
        assertEquals(ValueType.STRING, getCombinedType(null, ValueType.STRING));
        assertEquals(ValueType.STRING, getCombinedType(ValueType.STRING, null));
        assertNull(getCombinedType(null, ValueType.INTERVAL));
        assertNull(getCombinedType(ValueType.INTERVAL, null));
        // INTERVAL gives way to the other type on either side in these cases.
        assertEquals(ValueType.TIMESTAMP, getCombinedType(ValueType.INTERVAL, ValueType.TIMESTAMP));
        assertEquals(ValueType.LOCAL_DATE, getCombinedType(ValueType.LOCAL_DATE, ValueType.INTERVAL));
        // STRING with VERTEX yields VERTEX even though VERTEX is on the right.
        assertEquals(ValueType.VERTEX, getCombinedType(ValueType.STRING, ValueType.VERTEX));
        assertEquals(ValueType.VERTEX, getCombinedType(ValueType.VERTEX, ValueType.INTERVAL));
        // Numbers widen regardless of order, and time and timestamp widen towards their timezone
        // forms.
        assertEquals(ValueType.DOUBLE, getCombinedType(ValueType.DOUBLE, ValueType.INTEGER));
        assertEquals(ValueType.TIME_WITH_TIMEZONE, getCombinedType(ValueType.TIME, ValueType.TIME_WITH_TIMEZONE));
        assertEquals(ValueType.TIMESTAMP_WITH_TIMEZONE,
            getCombinedType(ValueType.TIMESTAMP_WITH_TIMEZONE, ValueType.TIMESTAMP));
        // Types from different groups, such as TIME and TIMESTAMP or BOOLEAN and LONG, keep the
        // left one.
        assertEquals(ValueType.TIME, getCombinedType(ValueType.TIME, ValueType.TIMESTAMP));
        assertEquals(ValueType.BOOLEAN, getCombinedType(ValueType.BOOLEAN, ValueType.LONG));
    }

    @Test
    void temporalDefaultsAreAtTheEpochInUtc() {
        // Timezone defaults sit at the epoch with a zero UTC offset, so the time is midnight.
        assertEquals(OffsetTime.of(0, 0, 0, 0, ZoneOffset.UTC), ValueType.TIME_WITH_TIMEZONE.getDefaultValue());
        assertEquals(OffsetDateTime.of(1970, 1, 1, 0, 0, 0, 0, ZoneOffset.UTC),
            ValueType.TIMESTAMP_WITH_TIMEZONE.getDefaultValue());
    }

    @Test
    void idTypeUtilsReadEntitiesAndParseIds() {
        assertEquals(IdType.STRING, IdTypeUtils.getElementIdType(new Vertex(IdType.STRING, 1)));
        assertEquals(IdType.INTEGER, IdTypeUtils.getElementIdType(3));
        // A valid numeric string is parsed to the id type's Java class, Long for LONG.
        assertEquals(12L, IdTypeUtils.assertAndParseVertexId("12", IdType.LONG, "INVALID_TYPE"));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
            () -> IdTypeUtils.assertAndParseVertexId("twelve", IdType.INTEGER, "INVALID_TYPE"));
        // On a bad number, the message key is resolved without arguments and the
        // NumberFormatException is kept as the cause.
        assertEquals(ErrorMessages.getMessage("INVALID_TYPE"), e.getMessage());
        assertInstanceOf(NumberFormatException.class, e.getCause());
        // A Double has no id type, so inference throws.
        assertThrows(IllegalArgumentException.class, () -> IdTypeUtils.getElementIdType(1.5));
    }

    @Test
    void propertyTypeUtilsReadEntitiesAndClasses() {
        assertEquals(PropertyType.EDGE, PropertyTypeUtils.getElementPropertyType(new Edge(null, IdType.LONG, 1L)));
        // An empty HashSet is enough to map to RO_STRING_SET.
        assertEquals(PropertyType.RO_STRING_SET, PropertyTypeUtils.getElementPropertyType(new HashSet<>()));
        assertEquals(PropertyType.POINT2D, PropertyTypeUtils.getElementPropertyType(new Point2D(1, 2)));
        assertEquals(PropertyType.STRING, PropertyTypeUtils.getElementPropertyType("s"));
        // An object of an unmapped class throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> PropertyTypeUtils.getElementPropertyType(new Object()));
    }
}
