package oracle.pgx.common.mutations;

import java.util.Arrays;

import oracle.pgx.common.PgxId;

/**
 * Merges multiple edges into one. Elements of the properties of resulting edge are calculated from multiple edges
 * with a merging function {@link MergingFunction}.
 *
 */
public class MergingStrategy extends EdgeStrategy {
  public final MergingFunction[] mergingStrategies;
  // may be null when the properties are addressed by index
  public final PgxId[] mergingPropertyIds;
  public final LabelMergingFunction labelMergingStrategy;
  public final boolean keepUserDefinedEdgeKeys;

  public MergingStrategy(MergingFunction[] mergingStrategies, LabelMergingFunction labelMergingStrategy,
      boolean keepUserDefinedEdgeKeys, boolean noSelfEdges) {
    // Leaves mergingPropertyIds null, so properties are addressed by index.
    this(mergingStrategies, null, labelMergingStrategy, keepUserDefinedEdgeKeys, noSelfEdges);
  }

  public MergingStrategy(MergingFunction[] mergingStrategies, PgxId[] mergingPropertyIds,
      LabelMergingFunction labelMergingStrategy,
      boolean keepUserDefinedEdgeKeys, boolean noSelfEdges) {
    // Base equality ignores every field set here, so two MergingStrategy instances always compare
    // equal.
    super(StrategyType.MERGE, noSelfEdges);
    this.mergingStrategies = mergingStrategies;
    this.mergingPropertyIds = mergingPropertyIds;
    this.keepUserDefinedEdgeKeys = keepUserDefinedEdgeKeys;
    this.labelMergingStrategy = labelMergingStrategy;
  }

  /**
   * Unlike the base class, which always keeps edge keys, this keeps user-defined keys only when
   * asked.
   */
  @Override
  public boolean keepEdgeKeys() {
    return this.keepUserDefinedEdgeKeys;
  }

  @Override
  public String toString() {
    return "MergingStrategy{" +
        "mergingStrategies=" + Arrays.toString(this.mergingStrategies) +
        ", keepUserDefinedEdgeKeys=" + this.keepUserDefinedEdgeKeys +
        ", labelMergingStrategy=" + this.labelMergingStrategy +
        '}';
  }
}
