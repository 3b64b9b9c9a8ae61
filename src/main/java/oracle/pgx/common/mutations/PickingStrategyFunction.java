package oracle.pgx.common.mutations;

/**
 * Used by {@link PickingStrategy}
 *
 */
public enum PickingStrategyFunction {
  /**
   * Keeps the edge whose picked value is smallest or largest.
   */
  MIN, MAX
}
