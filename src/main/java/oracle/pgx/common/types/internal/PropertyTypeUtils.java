/*
 * Resolves an object's PropertyType from its exact runtime class. Vertex and Edge map directly to
 * VERTEX and EDGE, and every other class is looked up through PropertyType.getTypeFor.
 */
package oracle.pgx.common.types.internal;

import oracle.pgx.api.internal.Edge;
import oracle.pgx.api.internal.Vertex;
import oracle.pgx.common.types.PropertyType;

/**
 * Utility class with methods to facilitate working with {@link PropertyType}s.
 */
public final class PropertyTypeUtils {

    private PropertyTypeUtils() {
    }

    public static PropertyType getElementPropertyType(Object element) {
        Class<?> elementClass = element.getClass();
        // The comparison is by exact class, so a subclass of Vertex or Edge is not matched here
        // and falls through to getTypeFor.
        if (elementClass == Vertex.class) {
            return PropertyType.VERTEX;
        } else if (elementClass == Edge.class) {
            return PropertyType.EDGE;
        }
        return PropertyType.getTypeFor(elementClass);
    }

}
