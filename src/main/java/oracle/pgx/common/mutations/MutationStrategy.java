package oracle.pgx.common.mutations;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import oracle.pgx.common.PgxId;

/**
 * This class contains all the information needed to know what kind of mutation against a graph needs to be done.
 *
 */
public class MutationStrategy {

  private final Collection<PgxId> edgePropIds;
  private final Collection<PgxId> vertexPropIds;
  private final Map<String, String> edgeLabelMapping;
  private final boolean inPlace;
  private final String newGraphName;
  private final EdgeMappingAction edgeLabelMappingAction;
  private final boolean noTrivialVertices;
  private final boolean generateLabelHistogram;
  private final boolean generateDegreeCaches;
  private final EdgeStrategy edgeStrategy;

  /**
   * Collections and the map are stored as given, not copied.
   */
  public MutationStrategy(Collection<PgxId> vertexPropIds,
      Collection<PgxId> edgePropIds, boolean inPlace, String newGraphName, boolean noTrivialVertices,
      EdgeStrategy edgeStrategy, Map<String, String> edgeLabelMapping, boolean generateLabelHistogram, boolean generateDegreeCaches) {
    this.vertexPropIds = vertexPropIds;
    this.edgePropIds = edgePropIds;
    this.inPlace = inPlace;
    this.newGraphName = newGraphName;
    this.noTrivialVertices = noTrivialVertices;
    this.edgeStrategy = edgeStrategy;
    this.edgeLabelMapping = edgeLabelMapping;
    // Must follow the edgeLabelMapping assignment. The action is fixed here, so emptying or
    // filling the map later does not change it.
    this.edgeLabelMappingAction = getEdgeLabelMappingAction();
    this.generateLabelHistogram = generateLabelHistogram;
    this.generateDegreeCaches = generateDegreeCaches;
  }

  public MutationStrategy(Collection<PgxId> vertexPropIds,
      Collection<PgxId> edgePropIds, boolean inPlace, String newGraphName, boolean noTrivialVertices,
      EdgeStrategy edgeStrategy, Map<String, String> edgeLabelMapping) {
    this(vertexPropIds, edgePropIds, inPlace, newGraphName, noTrivialVertices, edgeStrategy, edgeLabelMapping, false, false);
  }

  public MutationStrategy(Collection<PgxId> vertexPropIds,
      Collection<PgxId> edgePropIds, boolean inPlace, String newGraphName, boolean noTrivialVertices,
      EdgeStrategy edgeStrategy) {
    // An empty map selects IGNORE, so edge labels stay untouched; passing null instead would
    // remove them all.
    this(vertexPropIds, edgePropIds, inPlace, newGraphName, noTrivialVertices,
        edgeStrategy, Collections.emptyMap());
  }

  private enum EdgeMappingAction {
    REMOVE, // edgeLabelMapping is null: all edge labels should be removed
    MAP, // apply the edgeLabelMapping to the graph
    IGNORE // edgeLabelMapping is empty: do not touch the edge labels at all
  }

  /**
   * Protected so subclasses can recompute it. A null mapping, as PartitionizingStrategy passes,
   * resolves to REMOVE.
   */
  protected EdgeMappingAction getEdgeLabelMappingAction() {
    if (edgeLabelMapping == null) {
      return EdgeMappingAction.REMOVE;
    }
    return edgeLabelMapping.isEmpty() ? EdgeMappingAction.IGNORE : EdgeMappingAction.MAP;
  }

  /**
   * @return Whether to modify in place
   */
  public boolean isInPlace() {
    return inPlace;
  }

  public boolean getDegreeCachesGenerationFlag() {
    return this.generateDegreeCaches;
  }

  /**
   * @return Whether to remove multi-edges
   */
  public boolean isNoMultiEdges() {
    // Every strategy other than KEEP_ALL, including MERGE and the picking strategies, counts as
    // removing multi-edges. Needs a non-null edge strategy.
    return this.getEdgeStrategy().strategyType != EdgeStrategy.StrategyType.KEEP_ALL;
  }

  /**
   * @return Whether to remove self-edges
   */
  public boolean isNoSelfEdges() {
    return this.getEdgeStrategy().isNoSelfEdges();
  }

  /**
   * @return The edge property ids
   */
  public Collection<PgxId> getEdgePropIds() {
    return edgePropIds;
  }

  /**
   * @return The vertex property ids
   */
  public Collection<PgxId> getVertexPropIds() {
    return vertexPropIds;
  }

  /**
   * @return The edge label mapping
   */
  public Map<String, String> getEdgeLabelMapping() {
    return edgeLabelMapping;
  }

  /**
   * @return Whether to map edge labels
   */
  public boolean isEdgeLabelMapping() {
    return this.edgeLabelMappingAction == EdgeMappingAction.MAP;
  }

  /**
   * @return Whether to ignore edge labels in the graph. No action will be taken if this is the case
   */
  public boolean isEdgeLabelIgnored() {
    return this.edgeLabelMappingAction == EdgeMappingAction.IGNORE;
  }

  /**
   * @return Whether to remove edge labels
   */
  public boolean isEdgeLabelRemoved() {
    return this.edgeLabelMappingAction == EdgeMappingAction.REMOVE;
  }

  /**
   * Null collections mean all properties are kept. Any non-null collection, even an empty one,
   * counts as removing properties.
   */
  public boolean isRemovingProperties() {
    return edgePropIds != null || vertexPropIds != null;
  }

  /**
   * @return Whether to generate label histogram
   */
  public boolean isGenerateLabelHistogram() {
    return generateLabelHistogram;
  }

  /**
   * @return The new graph name
   */
  public String getNewGraphName() {
    return newGraphName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses instanceof, so a subclass instance can equal a plain MutationStrategy with the same
    // compared fields.
    if (!(o instanceof MutationStrategy)) {
      return false;
    }

    MutationStrategy that = (MutationStrategy) o;

    // Only inPlace, noTrivialVertices, newGraphName and edgeStrategy are compared. Property ids,
    // label mapping and cache flags are ignored.
    if (inPlace != that.inPlace) {
      return false;
    }
    if(noTrivialVertices != that.noTrivialVertices) {
      return false;
    }
    if (newGraphName != null ? !newGraphName.equals(that.newGraphName) : that.newGraphName != null) {
      return false;
    }
    return edgeStrategy != null ? edgeStrategy.equals(that.edgeStrategy) : that.edgeStrategy == null;
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so the two stay consistent.
    return Objects.hash(inPlace, newGraphName, noTrivialVertices, edgeStrategy);
  }

  /**
   * @return Whether to remove trivial vertices after the transformation is applied
   */
  public boolean isNoTrivialVertices() {
    return noTrivialVertices;
  }

  @Override
  public String toString() {
    return "MutationStrategy{" +
        "edgePropIds=" + edgePropIds +
        ", vertexPropIds=" + vertexPropIds +
        ", inPlace=" + inPlace +
        ", newGraphName='" + newGraphName + '\'' +
        ", noTrivialVertices=" + noTrivialVertices +
        ", edgeStrategy=" + edgeStrategy +
        ", edgeLabelMappingAction=" + edgeLabelMappingAction +
        "}";
  }

  public EdgeStrategy getEdgeStrategy() {
    return edgeStrategy;
  }
}
