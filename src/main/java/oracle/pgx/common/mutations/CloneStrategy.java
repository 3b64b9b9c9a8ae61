package oracle.pgx.common.mutations;

import java.util.Collection;

import oracle.pgx.common.PgxId;

/**
 * This class is used to clone a graph. Multi-edges, self-edges and trivial vertices are kept, and the mutation is
 * never done in place.
 *
 */
public class CloneStrategy extends MutationStrategy {

  public CloneStrategy(Collection<PgxId> vertexPropIds, Collection<PgxId> edgePropIds, String newGraphName) {
    // Both flags false yields a KeepMultiEdgesStrategy that keeps self-edges, so isCloneStrategy
    // returns true for every instance built here.
    super(vertexPropIds, edgePropIds, false, newGraphName, false, EdgeStrategy
        .getDefaultMultiEdgeHandler(false, false));
  }

  /**
   * Needs a non-null edge strategy. Any strategy matching these four flags counts as a clone,
   * whatever its class or graph name.
   */
  public static boolean isCloneStrategy(MutationStrategy mutationStrategy) {
    return !mutationStrategy.isNoMultiEdges() && !mutationStrategy.isNoSelfEdges() &&
        !mutationStrategy.isNoTrivialVertices() && !mutationStrategy.isInPlace();
  }
}
