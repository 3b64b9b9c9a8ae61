package oracle.pgx.common.mutations;

/**
 * Parent class holding strategy parameters and options for picking a single edge out of multiple edges
 *
 */
public abstract class PickingStrategy extends EdgeStrategy {

  public PickingStrategy(EdgeStrategy.StrategyType strategyType, boolean noSelfEdges) {
    super(strategyType, noSelfEdges);
  }

  /**
   * Keeps one arbitrary edge. getDefaultMultiEdgeHandler returns this when multi-edges are
   * removed.
   */
  public static final class PickAnyStrategy extends PickingStrategy {
    public PickAnyStrategy(boolean noSelfEdges) {
      super(StrategyType.PICK_ANY, noSelfEdges);
    }
  }
}
