package oracle.pgx.udf;

import java.util.List;

import oracle.pgx.common.types.PropertyType;
import oracle.pgx.config.UdfFunctionArgumentConfig;

/**
 * Represents a user-defined function. An instance of this <br/>
 * class provides information about the functions namespace, name and its arguments and return type.
 *
 */
public interface UdfSchema {

  /**
   * The UDF's namespace.
   */
  public String getNamespace();

  /**
   * The UDF's name.
   */
  public String getName();

  /**
   * The UDF's return type.
   */
  public PropertyType getReturnType();

  /**
   * The list of arguments of this UDF.
   */
  public List<Argument> getArguments();

  /**
   * Describes a function argument.
   */
  static class Argument {

    /**
     * Both fields are copied once from the config argument, so later changes to that config object
     * do not reach this argument.
     */
    private final String name;
    private final PropertyType type;

    /**
     * A null config argument fails here with a NullPointerException.
     */
    public Argument(UdfFunctionArgumentConfig configArgument) {
      this.name = configArgument.getName();
      this.type = configArgument.getType();
    }

    /**
     * Returns the parameter name.
     */
    public String getName() {
      return name;
    }

    /**
     * Returns the parameter type.
     */
    public PropertyType getType() {
      return type;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString() {
      // A null name or type prints as "null", for example "null:null".
      return name + ":" + type;
    }
  }
}
