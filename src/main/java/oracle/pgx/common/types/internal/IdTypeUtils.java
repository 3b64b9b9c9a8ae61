package oracle.pgx.common.types.internal;

import oracle.pgx.api.internal.Entity;
import oracle.pgx.common.types.IdType;
import oracle.pgx.common.util.ErrorMessages;

/**
 * Utility class with methods to facilitate working with {@link IdType}s.
 */
public final class IdTypeUtils {

    private IdTypeUtils() {

    }

    /**
     * Returns the {@link IdType} of an object based on its class.
     * @param element Entity or object for which the {@link IdType} is needed
     * @return IdType of given element
     */
    public static IdType getElementIdType(Object element) {
        // Entities report their own id type, so the class-based lookup below is used only for
        // plain values such as boxed ids. A null element fails with a NullPointerException at
        // getClass.
        if (element instanceof Entity) {
            Entity entity = (Entity) element;
            return entity.getIdType();
        }
        Class<?> elementClass = element.getClass();
        return IdType.getTypeFor(elementClass);
    }

    /**
     * Attempts to parse the given {@code vertexId} as a vertex id of type {@code dstType}. The {@code
     * errorMessage} will be used if parsing fails.
     *
     * @param vertexId
     *            vertex id to parse
     * @param dstType
     *            the desired type for the vertex id
     * @param errorMessage
     *            a message explaining that the vertex id could not be parsed
     */
    public static Object assertAndParseVertexId(String vertexId, IdType dstType,
            String errorMessage) {
        // Any failure from parse, checked or unchecked, is rethrown as IllegalArgumentException
        // with the caller's message key, and the cause is kept.
        try {
            return dstType.parse(vertexId);
        } catch (Exception e) {
            throw new IllegalArgumentException(ErrorMessages.getMessage(errorMessage), e);
        }
    }
}
