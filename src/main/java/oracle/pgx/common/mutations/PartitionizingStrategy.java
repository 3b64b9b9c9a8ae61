/*
 * Carries the settings for a one-to-one copy of a graph into label-based tables, layered on
 * MutationStrategy. The constructors chain from seven to nine to twelve arguments: the shorter
 * ones pass null property id collections and set all three flags to true. The base constructor is
 * always called with a new graph (not in place), trivial vertices kept, a null edge strategy and a
 * null label mapping. The inherited equals and hashCode compare only the base fields, so the table
 * mappings, drop maps and flags play no part in equality.
 */
package oracle.pgx.common.mutations;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import oracle.pgx.common.PgxId;

/**
 * Similar to the clone strategy, {@link PartitionizingStrategy} does a one-to-one data transformation.
 * The main purpose is to split up vertices and edges into multiple tables based on labels and default
 * values for properties.
 *
 */
public class PartitionizingStrategy extends MutationStrategy {

  // One-to-one mapping between PG labelsets and tablenames
  private final Map<Set<String>, String> vertexLabelsToTableNameMap;
  /**
   * Maps a single edge label to a table name, while vertices are keyed by their whole label set.
   */
  private final Map<String, String> edgeLabelToTableNameMap;

  /**
   * Property id mapped to a default value, for vertices and edges respectively; the values are
   * stored as given and never read here.
   */
  private final Map<PgxId, Object> vertexPropsToDropIfDefault;
  private final Map<PgxId, Object> edgePropsToDropIfDefault;

  /**
   * Null is DEFAULT_TABLE_NAME_AUTO_LABEL_BASED.
   */
  private final String defaultVertexTableName;
  private final String defaultEdgeTableName;
  /**
   * True on every path except the twelve-argument constructor, where the caller chooses.
   */
  private final boolean preserveEdgeKeys;

  /**
   * Uses null property ids, empty auto-naming maps, no drop maps and null default table names,
   * with every flag set to true.
   */
  public static PartitionizingStrategy createDefaultStrategy(String newGraphName) {
    // The constants declared below are initialized when the class loads, so they are already set
    // when this method runs.
    return new PartitionizingStrategy(newGraphName, null, null, VERTEX_LABELS_TO_TABLE_AUTO,
        EDGE_LABEL_TO_TABLE_AUTO, DO_NOT_DROP_PROPERTIES, DO_NOT_DROP_PROPERTIES, DEFAULT_TABLE_NAME_AUTO_LABEL_BASED,
        DEFAULT_TABLE_NAME_AUTO_LABEL_BASED, true, true, true);
  }

  /**
   * Values selecting table names that are generated automatically from the labels.
   */
  public static final Map<Set<String>, String> VERTEX_LABELS_TO_TABLE_AUTO = Collections.emptyMap();
  /**
   * The empty immutable maps request table names derived from the labels, just as a null default
   * table name does.
   */
  public static final Map<String, String> EDGE_LABEL_TO_TABLE_AUTO = Collections.emptyMap();
  public static final String DEFAULT_TABLE_NAME_AUTO_LABEL_BASED = null;

  // by default we don't drop any properties for vertices/edges
  private static final Map<PgxId, Object> DO_NOT_DROP_PROPERTIES = Collections.emptyMap();

  /**
   * With both property id collections null, the inherited isRemovingProperties returns false.
   */
  public PartitionizingStrategy(String newGraphName, Map<Set<String>, String> vertexLabelsToTableNameMap,
      Map<String, String> edgeLabelToTableNameMap,
      Map<PgxId, Object> vertexPropsToDropIfDefault, Map<PgxId, Object> edgePropsToDropIfDefault,
      String defaultVertexTableName, String defaultEdgeTableName) {
    this(newGraphName, null, null, vertexLabelsToTableNameMap, edgeLabelToTableNameMap,
        vertexPropsToDropIfDefault, edgePropsToDropIfDefault, defaultVertexTableName, defaultEdgeTableName);
  }

  public PartitionizingStrategy(String newGraphName, Collection<PgxId> vertexPropIds,
      Collection<PgxId> edgePropIds,
      Map<Set<String>, String> vertexLabelsToTableNameMap, Map<String, String> edgeLabelToTableNameMap,
      Map<PgxId, Object> vertexPropsToDropIfDefault,
      Map<PgxId, Object> edgePropsToDropIfDefault, String defaultVertexTableName, String defaultEdgeTableName) {
    this(newGraphName, vertexPropIds, edgePropIds, vertexLabelsToTableNameMap, edgeLabelToTableNameMap,
        vertexPropsToDropIfDefault, edgePropsToDropIfDefault, defaultVertexTableName, defaultEdgeTableName, true, true,
        true);
  }

  public PartitionizingStrategy(String newGraphName, Collection<PgxId> vertexPropIds,
      Collection<PgxId> edgePropIds,
      Map<Set<String>, String> vertexLabelsToTableNameMap, Map<String, String> edgeLabelToTableNameMap,
      Map<PgxId, Object> vertexPropsToDropIfDefault,
      Map<PgxId, Object> edgePropsToDropIfDefault, String defaultVertexTableName, String defaultEdgeTableName,
      boolean generateLabelHistogram, boolean generateDegreeCaches, boolean preserveEdgeKeys) {
    // Passing null as the edge label mapping makes the base compute REMOVE, so isEdgeLabelRemoved
    // is true for every instance.
    super(vertexPropIds, edgePropIds, false, newGraphName, false, null, null, generateLabelHistogram, generateDegreeCaches);
    // The maps are kept by reference, so a caller that later changes them also changes this
    // strategy.
    this.vertexLabelsToTableNameMap = vertexLabelsToTableNameMap;
    this.edgeLabelToTableNameMap = edgeLabelToTableNameMap;
    this.vertexPropsToDropIfDefault = vertexPropsToDropIfDefault;
    this.edgePropsToDropIfDefault = edgePropsToDropIfDefault;
    this.defaultVertexTableName = defaultVertexTableName;
    this.defaultEdgeTableName = defaultEdgeTableName;
    this.preserveEdgeKeys = preserveEdgeKeys;
  }

  @Override
  public String toString() {
    // Keeps the base "MutationStrategy{" prefix and re-derives the label mapping action through
    // the protected method. The edge strategy always prints as null.
    return "MutationStrategy{" +
        "edgePropIds=" + this.getEdgePropIds() +
        ", vertexPropIds=" + this.getVertexPropIds() +
        ", inPlace=" + this.isInPlace() +
        ", newGraphName='" + getNewGraphName() + '\'' +
        ", noTrivialVertices=" + isNoTrivialVertices() +
        ", edgeStrategy=" + getEdgeStrategy() +
        ", edgeLabelMappingAction=" + getEdgeLabelMappingAction() +
        ", vertexLabelsToTableNameMap=" + vertexLabelsToTableNameMap +
        ", edgeLabelToTableNameMap=" + edgeLabelToTableNameMap +
        ", vertexPropsToDropIfDefault=" + vertexPropsToDropIfDefault +
        ", edgePropsToDropIfDefault=" + edgePropsToDropIfDefault +
        ", defaultVertexTableName=" + defaultVertexTableName +
        ", defaultEdgeTableName=" + defaultEdgeTableName +
        ", preserveEdgeKeys=" + preserveEdgeKeys +
        ", generateLabelHistogram=" + this.isGenerateLabelHistogram() +
        "}";
  }

  /**
   * Returns the stored reference without copying it, as do the other getters below.
   */
  public Map<Set<String>, String> getVertexLabelsToTableNameMap() {
    return vertexLabelsToTableNameMap;
  }

  public Map<String, String> getEdgeLabelToTableNameMap() {
    return edgeLabelToTableNameMap;
  }

  public Map<PgxId, Object> getVertexPropsToDropIfDefault() {
    return vertexPropsToDropIfDefault;
  }

  public Map<PgxId, Object> getEdgePropsToDropIfDefault() {
    return edgePropsToDropIfDefault;
  }

  public String getDefaultVertexTableName() {
    return defaultVertexTableName;
  }

  public boolean isPreserveEdgeKeys() {
    return preserveEdgeKeys;
  }

  public String getDefaultEdgeTableName() {
    return defaultEdgeTableName;
  }
}
