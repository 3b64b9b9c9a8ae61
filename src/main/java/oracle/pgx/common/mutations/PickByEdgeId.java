/*
 * Picks one edge among parallel edges by edge id, applying the stored MIN or MAX function.
 */
package oracle.pgx.common.mutations;

public class PickByEdgeId extends PickingStrategy {

  private final PickingStrategyFunction pickingStrategyFunction;

  public PickByEdgeId(PickingStrategyFunction pickingStrategyFunction, boolean noSelfEdges) {
    super(StrategyType.PICK_BY_EDGE_ID, noSelfEdges);
    this.pickingStrategyFunction = pickingStrategyFunction;
  }

  public PickingStrategyFunction getPickingStrategyFunction() {
    return pickingStrategyFunction;
  }
}
