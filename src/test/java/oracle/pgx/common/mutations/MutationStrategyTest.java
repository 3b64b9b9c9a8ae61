/*
 * Exercises the mutation strategy types. It checks how CloneStrategy is told apart from a plain
 * MutationStrategy and how the optional edge label map selects remove, ignore or map behaviour. It
 * also checks the defaults of a partitionizing strategy, which edge strategies keep edge keys, and
 * which fields take part in equality. Edge strategies come from
 * EdgeStrategy.getDefaultMultiEdgeHandler or are built directly as picking and merging strategies,
 * then passed into a MutationStrategy.
 */
package oracle.pgx.common.mutations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import oracle.pgx.common.PgxId;
import org.junit.jupiter.api.Test;

class MutationStrategyTest {

  /**
   * Its value never matters; it only fills a property id slot.
   */
  private static final PgxId PROPERTY = PgxId.fromString(UUID.randomUUID().toString());

  @Test
  void onlyACloneIsACloneStrategy() {
    assertTrue(CloneStrategy.isCloneStrategy(new CloneStrategy(null, null, "copy")));
    assertFalse(CloneStrategy.isCloneStrategy(
        new MutationStrategy(null, null, true, null, false, EdgeStrategy.getDefaultMultiEdgeHandler(false, false))));
    assertFalse(CloneStrategy.isCloneStrategy(
        new MutationStrategy(null, null, false, "g", false, EdgeStrategy.getDefaultMultiEdgeHandler(false, true))));
    // A picking edge strategy makes the mutation drop multi-edges, yet that alone does not make it
    // a clone strategy.
    MutationStrategy picking = new MutationStrategy(null, null, false, "g", false,
        new PickByProperty(PROPERTY, PickingStrategyFunction.MAX, false));
    assertTrue(picking.isNoMultiEdges());
    assertFalse(CloneStrategy.isCloneStrategy(picking));
  }

  @Test
  void labelMapDecidesWhetherLabelsAreRemovedIgnoredOrMapped() {
    EdgeStrategy keepAll = EdgeStrategy.getDefaultMultiEdgeHandler(false, false);
    // An explicit null label map means labels are removed, while leaving the argument out means
    // they are ignored.
    MutationStrategy remove = new MutationStrategy(null, null, false, "g", false, keepAll, null);
    assertTrue(remove.isEdgeLabelRemoved());
    MutationStrategy ignore = new MutationStrategy(null, null, false, "g", false, keepAll);
    assertTrue(ignore.isEdgeLabelIgnored());
    MutationStrategy map = new MutationStrategy(null, null, false, "g", false, keepAll, Map.of("a", "b"));
    assertTrue(map.isEdgeLabelMapping());
    assertFalse(map.isEdgeLabelRemoved() || map.isEdgeLabelIgnored());
  }

  @Test
  void partitionizingDefaultRemovesLabelsAndKeepsPropertiesAndEdgeKeys() {
    PartitionizingStrategy strategy = PartitionizingStrategy.createDefaultStrategy("parts");
    assertTrue(strategy.isEdgeLabelRemoved());
    assertFalse(strategy.isRemovingProperties());
    assertTrue(strategy.isPreserveEdgeKeys());
    assertEquals("parts", strategy.getNewGraphName());
  }

  @Test
  void edgeStrategiesPickKeepOrMerge() {
    // A true first flag gives a pick-any strategy that also drops self-edges here; a false first
    // flag gives keep-all even when the second flag is true.
    EdgeStrategy pickAny = EdgeStrategy.getDefaultMultiEdgeHandler(true, true);
    assertInstanceOf(PickingStrategy.PickAnyStrategy.class, pickAny);
    assertTrue(pickAny.isNoSelfEdges());
    assertEquals(EdgeStrategy.StrategyType.KEEP_ALL, EdgeStrategy.getDefaultMultiEdgeHandler(false, true).strategyType);
    assertTrue(pickAny.keepEdgeKeys());

    MergingFunction[] sum = {MergingFunction.SUM};
    // The third merging argument decides whether edge keys are kept.
    assertTrue(new MergingStrategy(sum, LabelMergingFunction.MIN, true, false).keepEdgeKeys());
    assertFalse(new MergingStrategy(sum, LabelMergingFunction.MIN, false, false).keepEdgeKeys());
  }

  @Test
  void strategiesDifferingOnlyInPropertyIdsAreEqual() {
    MutationStrategy some = new MutationStrategy(List.of(PROPERTY), null, false, "g", true,
        new PickByEdgeId(PickingStrategyFunction.MIN, false));
    MutationStrategy none = new MutationStrategy(null, List.of(), false, "g", true,
        new PickByEdgeId(PickingStrategyFunction.MIN, false));
    // The first two arguments are left out of equals and hashCode, so a one-id list compares equal
    // to null and empty lists, while a different graph name breaks equality.
    assertEquals(some, none);
    assertEquals(some.hashCode(), none.hashCode());
    assertNotEquals(some, new MutationStrategy(null, null, false, "h", true, some.getEdgeStrategy()));
  }
}
