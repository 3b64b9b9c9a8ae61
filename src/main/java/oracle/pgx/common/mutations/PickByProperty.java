package oracle.pgx.common.mutations;

import oracle.pgx.common.PgxId;

/**
 * Picks an edge among possible multiple edges according to the property value of the edge. {@link PickingStrategyFunction}
 * is used to determine which edge to pick.
 *
 */
public class PickByProperty extends PickingStrategy {
  /**
   * Negative sentinel passed as edgePropertyIndex, so it cannot clash with a non-negative index.
   */
  public static final int IS_LABEL = -1;

  private final int edgePropertyIndex;
  private final PgxId edgePropertyId;
  private final PickingStrategyFunction pickingStrategyFunction;

  /**
   * In this form edgePropertyId stays null and the index selects the property.
   */
  public PickByProperty(int edgePropertyIndex, PickingStrategyFunction pickingStrategyFunction, boolean noSelfEdges) {
    super(StrategyType.PICK_BY_PROPERTY, noSelfEdges);
    this.edgePropertyIndex = edgePropertyIndex;
    this.edgePropertyId = null;
    this.pickingStrategyFunction = pickingStrategyFunction;
  }

  /**
   * The index is set to 0 here, so callers must check edgePropertyId for null before trusting the
   * index.
   */
  public PickByProperty(PgxId edgePropertyId, PickingStrategyFunction pickingStrategyFunction, boolean noSelfEdges) {
    super(StrategyType.PICK_BY_PROPERTY, noSelfEdges);
    this.edgePropertyIndex = 0;
    this.edgePropertyId = edgePropertyId;
    this.pickingStrategyFunction = pickingStrategyFunction;
  }

  /**
   * @return The edge property index
   */
  public int getEdgePropertyIndex() {
    return edgePropertyIndex;
  }

  public PgxId getEdgePropertyId() {
    return edgePropertyId;
  }

  /**
   * @return The picking strategy to apply
   */
  public PickingStrategyFunction getPickingStrategyFunction() {
    return pickingStrategyFunction;
  }

  @Override
  public String toString() {
    return "PickByProperty{" +
        "edgePropertyId=" + edgePropertyId +
        ", edgePropertyIndex=" + edgePropertyIndex +
        ", pickingStrategyFunction=" + pickingStrategyFunction +
        '}';
  }
}
