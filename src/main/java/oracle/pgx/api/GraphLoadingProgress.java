package oracle.pgx.api;

import java.util.Optional;

/**
 * Instance of {@link FutureProgress} that indicate that the progress is being made to load a graph into memory.
 * It provides information about the graph name, the number of vertices and edges that have already been loaded into
 * memory as well as the total number of vertices and edges to be loaded, and the number and total number of vertex and
 * edge providers.
 */
public class GraphLoadingProgress extends FutureProgress	  {
  /**
   * Counts are stored exactly as given; nothing here checks that loaded counts stay within the
   * totals.
   */
  private String graphName;
  private long numLoadedVertices;
  private long numLoadedEdges;
  private long totalVertices;
  private long totalEdges;
  private int numLoadedVertexProviders;
  private int numLoadedEdgeProviders;
  private int totalVertexProviders;
  private int totalEdgeProviders;
  /**
   * Free-form text state; unlike DefaultFutureProgress no enum restricts its values.
   */
  private String graphLoadingProgressState;

  /**
   * Construct a GraphLoadingProgress object.
   */
  public GraphLoadingProgress(String graphName, long numLoadedVertices, long numLoadedEdges, long totalVertices, long totalEdges, int numLoadedVertexProviders, int numLoadedEdgeProviders, int totalVertexProviders, int totalEdgeProviders, String graphLoadingProgressState) {
    // Fixes the type id so the serialized "@type" names this class.
    super (FutureProgress.FutureProgressType.GRAPH_LOADING_PROGRESS);
    this.graphName = graphName;
    this.numLoadedVertices = numLoadedVertices;
    this.numLoadedEdges = numLoadedEdges;
    this.totalVertices = totalVertices;
    this.totalEdges = totalEdges;
    this.numLoadedVertexProviders = numLoadedVertexProviders;
    this.numLoadedEdgeProviders = numLoadedEdgeProviders;
    this.totalVertexProviders = totalVertexProviders;
    this.totalEdgeProviders = totalEdgeProviders;
    this.graphLoadingProgressState = graphLoadingProgressState;
  }

  /**
   * Construct GraphLoadingProgress object - deserialization constructor.
   *
   * Warning: DO NOT use this in your client application.
   * This constructor is only meant for PGX internal use, for deserialization
   * operations.
   */
  public GraphLoadingProgress() {
    // Leaves every field at its default (null or zero) until deserialization fills it.
    super (FutureProgress.FutureProgressType.GRAPH_LOADING_PROGRESS);
  }

  @Override
  public Optional<GraphLoadingProgress> asGraphLoadingProgress() {
    // The only subclass shown returning itself, so callers can read loading details through the
    // base type.
    return Optional.of(this);
  }

  public String getGraphName() {
    return graphName;
  }

  public long getNumLoadedVertices() {
    return numLoadedVertices;
  }

  public long getNumLoadedEdges() {
    return numLoadedEdges;
  }

  public long getTotalVertices() {
    return totalVertices;
  }

  public long getTotalEdges() {
    return totalEdges;
  }

  public int getNumLoadedVertexProviders() {
    return numLoadedVertexProviders;
  }

  public int getNumLoadedEdgeProviders() {
    return numLoadedEdgeProviders;
  }

  public int getTotalVertexProviders() {
    return totalVertexProviders;
  }

  public int getTotalEdgeProviders() {
    return totalEdgeProviders;
  }

  public String getGraphLoadingProgressState() {
    return graphLoadingProgressState;
  }
}
