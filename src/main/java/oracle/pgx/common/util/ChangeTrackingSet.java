package oracle.pgx.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import oracle.pgx.common.types.ChangeType;

/**
 * A class for tracking changes to a set of values. In contrast to {@link ChangeTrackingMap}, this class only stores a
 * {@link ChangeType} for each value. Since this is a set of values, each value has the same key and value. This means
 * that multiple adds on the same value are idempotent.
 */
public class ChangeTrackingSet<V> {
    /**
     * Each value is used as both key and value of its map entry.
     */
    private final ChangeTrackingMap<V, V> values = new ChangeTrackingMap<>();

    /**
     * Register an add change for the provided {@code value}.
     */
    public void trackAdd(V value) {
        // Any change already tracked for the value, including a REMOVE, makes the add a silent
        // no-op instead of an exception.
        if (values.hasChangeFor(value)) {
            return;
        }
        values.trackAdd(value, value);
    }

    /**
     * Register a remove change for the provided {@code value}.
     */
    public void trackRemove(V value) {
        // Throws ChangeTrackingException if the value is already tracked as an add.
        values.trackRemove(value, value);
    }

    /**
     * Remove a recorded change for the provided {@code value}.
     */
    public void reset(V value) {
        values.reset(value);
    }

    /**
     * @return the type of the recorded change for the provided {@code value} or {@code null} if no change is recorded
     * yet.
     */
    public ChangeType getChange(V value) {
        ChangeTrackingMap.ChangeSetEntry<V, V> change = values.getChange(value);
        if (change == null) {
            return null;
        }
        return change.getChangeType();
    }

    /**
     * @return true if the provided {@code change} for the provided {@code value} is tracked already.
     */
    public boolean contains(ChangeTrackingMap.ChangeSetEntry<V, V> change) {
        if (change == null) {
            return false;
        }
        V value = change.getKey();
        // True only if the stored entry equals the given one in change type, key and value.
        return Objects.equals(values.getChange(value), change);
    }

    /**
     * @return true if a change for the provided {@code value} is tracked already.
     */
    public boolean hasChangeFor(V value) {
        return getChange(value) != null;
    }

    /**
     * @return the number of tracked changes.
     */
    public int size() {
        return values.size();
    }

    /**
     * @return the tracked changes.
     */
    public List<ChangeTrackingMap.ChangeSetEntry<V, V>> getChanges() {
        // A copy, so later tracking calls do not change the returned list.
        return new ArrayList<>(values.getChanges());
    }

    /**
     * @return the tracked changes as a {@link Stream} for conducting bulk operations on the tracked changes.
     */
    public Stream<ChangeTrackingMap.ChangeSetEntry<V, V>> stream() {
        return values.getChanges().stream();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ChangeTrackingSet<?> that = (ChangeTrackingSet<?>) o;
        return Objects.equals(values, that.values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(values);
    }

    @Override
    public String toString() {
        return "ChangeTrackingSet: " + values;
    }
}
