/*
 * An immutable name and property type for one argument of a user-defined function. The constructor
 * sets both and checks neither, so either may be null.
 */
package oracle.pgx.config;

import oracle.pgx.common.types.PropertyType;

/**
 * The configuration of an argument of a user-defined function.
 */
public class UdfFunctionArgumentConfig {

    private final String name;
    private final PropertyType type;

    public UdfFunctionArgumentConfig(String name, PropertyType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public PropertyType getType() {
        return type;
    }
}
