package oracle.pgx.common;

import oracle.pgx.common.types.internal.ValueType;

/**
 * A value paired with its declared type, so the value can be interpreted without inspecting its
 * runtime class.
 */
public interface BindValue {

    /**
     * Gets the underlying value.
     *
     * @return the value
     */
    Object getValue();

    /**
     * Gets the type of the underlying value.
     *
     * @return the value type
     */
    ValueType getType();

}
