/*
 * Names the MIN or MAX choice that MergingStrategy applies to the labels of merged edges.
 */
package oracle.pgx.common.mutations;

public enum LabelMergingFunction {
  MIN, MAX
}
