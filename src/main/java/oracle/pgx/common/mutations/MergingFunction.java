package oracle.pgx.common.mutations;

/**
 * Used by {@link MergingStrategy}
 *
 */
public enum MergingFunction {
  /**
   * Unlike PickingStrategyFunction, this adds SUM, which combines values from all merged edges.
   */
  MIN, MAX, SUM
}
