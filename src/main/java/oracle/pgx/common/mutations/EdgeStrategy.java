package oracle.pgx.common.mutations;

/**
 * This class holds an edge strategy and corresponding strategy parameters
 *
 */
public abstract class EdgeStrategy {

  public final StrategyType strategyType;
  private final boolean noSelfEdges;

  public EdgeStrategy(StrategyType strategyType, boolean noSelfEdges) {
    this.strategyType = strategyType;
    this.noSelfEdges = noSelfEdges;
  }

  /**
   * Different strategies to handle edges
   *
   */
  public enum StrategyType {
    /**
     * Keep all edges
     */
    KEEP_ALL,
    /**
     * Keep any edge out of all the edges
     */
    PICK_ANY,
    /**
     * Keep the edge picked by edge id
     */
    PICK_BY_EDGE_ID,
    /**
     * Keep the edge picked by a property
     */
    PICK_BY_PROPERTY,
    /**
     * Merge edges into one. Mix different functions for different properties
     */
    MERGE
  }

  /**
   * Removing multi-edges means keeping one arbitrary edge; otherwise all edges are kept.
   * noSelfEdges is passed through unchanged.
   */
  public static EdgeStrategy getDefaultMultiEdgeHandler(boolean noMultiEdges, boolean noSelfEdges) {
    return noMultiEdges ? new PickingStrategy.PickAnyStrategy(noSelfEdges) :
        new EdgeStrategy.KeepMultiEdgesStrategy(noSelfEdges);
  }

  public boolean isNoSelfEdges() {
    return noSelfEdges;
  }

  /**
   * Edge keys are kept by default; MergingStrategy makes this optional.
   */
  public boolean keepEdgeKeys() {
    return true;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    EdgeStrategy that = (EdgeStrategy) o;

    // Only class, type and noSelfEdges are compared, so instances that differ in subclass
    // parameters (merging functions, picked property) count as equal.
    return strategyType == that.strategyType && noSelfEdges == that.noSelfEdges;
  }

  @Override
  public int hashCode() {
    return strategyType.hashCode();
  }

  public static final class KeepMultiEdgesStrategy extends EdgeStrategy {
    public KeepMultiEdgesStrategy(boolean noSelfEdges) {
      super(StrategyType.KEEP_ALL, noSelfEdges);
    }
  }
}
