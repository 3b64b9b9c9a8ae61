package oracle.pgx.common.util;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import oracle.pgx.common.IllegalEnumConstantException;
import oracle.pgx.common.types.ChangeType;

/**
 * A class for tracking changes of mappings of some type K -> V.
 *
 * @param <K> the type of the keys
 * @param <V> the type of the values
 */
public class ChangeTrackingMap<K, V> implements Iterable<ChangeTrackingMap.ChangeSetEntry<K, V>> {

    /**
     * At most one change per key. The three counters must always match the change types stored
     * here, which reset keeps in step when it removes an entry.
     */
    private final Map<K, ChangeSetEntry<K, V>> changes = new HashMap<>();
    private int numAddedValues = 0;
    private int numModifiedValues = 0;
    private int numRemovedValues = 0;

    /**
     * @return view of the map holding the changes
     */
    public Collection<ChangeSetEntry<K, V>> getChanges() {
        return Collections.unmodifiableCollection(changes.values());
    }

    /**
     * @return {@link Stream} of all changes
     */
    public Stream<ChangeSetEntry<K, V>> entriesStream() {
        return getChanges().stream();
    }

    /**
     * Checks if an add change is allowed for a given key. An add change is allowed if and only if not a single change
     * of any other type (add/modify/remove) has been registered yet for that key.
     */
    public boolean canAdd(K key) {
        // Returns true only when the key has no change of any type yet, so a second add, or an add
        // after a remove, is rejected.
        return !changes.containsKey(key);
    }

    /**
     * Checks if an remove change is allowed for a given key. A remove change is allowed if and only if a single change
     * of type {@link ChangeType#REMOVE} has been registered for that key already or if no change for that key has been
     * registered yet.
     */
    public boolean canRemove(K key) {
        // Allowed when the key has no change yet or its change is already REMOVE, in which case
        // the entry is replaced.
        return isOfChangeType(key, ChangeType.REMOVE);
    }

    /**
     * Checks if an modify change is allowed for a given key. A modify change is allowed if and only if a single change
     * of type {@link ChangeType#ADD} or {@link ChangeType#MODIFY} has been registered for that key already or if no
     * change for that key has been registered yet.
     */
    public boolean canModify(K key) {
        return isOfChangeType(key, ChangeType.ADD, ChangeType.MODIFY);
    }

    /**
     * Register a change of the specified {@code type} on the provided {@code key} of an optional {@code value}.
     * If the {@code type} is {@link ChangeType#ADD} or {@link ChangeType#REMOVE}, an {@link Optional#empty()} is
     * returned. In case of a {@link ChangeType#MODIFY}, an {@link Optional} value containing either the value
     * passed as parameter or the old change for the key if {@code null}.
     *
     * @param type  the type of the change to be tracked
     * @param key   the key of the map to be modified
     * @param value the value of the change.
     * @return an optional returning the old value for the {@link ChangeType#MODIFY} operation.
     * @throws IllegalArgumentException in case the method is called with a {@link ChangeType#MODIFY} operation but no
     *                                  modify change for the given key has been tracked yet.
     */
    public Optional<V> trackChange(ChangeType type, K key, V value) {
        // A null type fails with NullPointerException at the switch. For MODIFY, a null value
        // returns the existing value and throws if none is tracked. A non-null value is used only
        // when the key has no change yet.
        switch (type) {
            case ADD:
                trackAdd(key, value);
                return Optional.empty();
            case REMOVE:
                trackRemove(key, value);
                return Optional.empty();
            case MODIFY:
                return Optional.of(value == null ? trackModify(key) : trackModify(key, value));
            default:
                throw new IllegalEnumConstantException(type);
        }
    }


    /**
     * Register an add change for the provided {@code key} and {@code value}.
     */
    public void trackAdd(K key, V value) {
        if (!canAdd(key)) {
            ChangeType changeType = changes.get(key).getChangeType();
            throw new ChangeTrackingException(ErrorMessages.getMessage("CHANGE_TRACKING_MAP_COLLISION", key, changeType),
                    changeType);
        }
        // Because canAdd has passed, the key is new and put always returns null here, so the
        // counter is always incremented.
        if (changes.put(key, new ChangeSetEntry<>(ChangeType.ADD, key, value)) == null) {
            numAddedValues++;
        }
    }

    /**
     * Register a remove change for the provided {@code key}.
     */
    public void trackRemove(K key) {
        trackRemove(key, null);
    }

    /**
     * Register a remove change for the provided {@code key} providing an optional {@code value}.
     */
    public void trackRemove(K key, V value) {
        if (!canRemove(key)) {
            ChangeType changeType = getChangeType(key);
            throw new ChangeTrackingException(ErrorMessages.getMessage("CHANGE_TRACKING_MAP_COLLISION", key, changeType),
                    changeType);
        }
        // A repeated remove replaces the previous entry and value without counting it a second
        // time.
        if (changes.put(key, new ChangeSetEntry<>(ChangeType.REMOVE, key, value)) == null) {
            numRemovedValues++;
        }
    }

    /**
     * Get the entry of a modify change for the provided {@code key}.
     *
     * @throws IllegalArgumentException in case a modify change for that key is not tracked yet
     */
    public V trackModify(K key) {
        // This is checked before canModify, so a missing key throws IllegalArgumentException and a
        // tracked REMOVE throws ChangeTrackingException.
        if (!changes.containsKey(key)) {
            throw new IllegalArgumentException("No modify entry found for: " + key.toString());
        }

        if (!canModify(key)) {
            ChangeType changeType = getChangeType(key);
            throw new ChangeTrackingException(ErrorMessages.getMessage("CHANGE_TRACKING_MAP_COLLISION", key, changeType),
                    changeType);
        }

        return changes.get(key).getValue();
    }

    /**
     * Register a modify change for the provided {@code key} providing the supplied {@code defaultValue} in case a
     * change value for the given {@code key} is not yet registered.
     */
    public V trackModify(K key, Supplier<V> defaultValueSupplier) {
        // The supplier is called only for keys with no change yet. If the key is already tracked
        // as REMOVE, the delegate below throws.
        if (!changes.containsKey(key)) {
            if (changes.put(key, new ChangeSetEntry<>(ChangeType.MODIFY, key, defaultValueSupplier.get())) == null) {
                numModifiedValues++;
            }
        }
        return trackModify(key);
    }

    /**
     * Register a modify change for the provided {@code key} providing the supplied {@code defaultValue} in case a
     * change value for the given {@code key} is not yet registered.
     */
    public V trackModify(K key, V defaultValue) {
        return trackModify(key, () -> defaultValue);
    }

    /**
     * Check if a change for the provided {@code key} is registered.
     */
    public boolean hasChangeFor(K key) {
        return changes.containsKey(key);
    }

    /**
     * Reset the change for the provided {@code key}.
     */
    public ChangeSetEntry<K, V> reset(K key) {
        // Decrements the counter for the removed change type, so a later add on the same key is
        // allowed again.
        ChangeSetEntry<K, V> removedEntry = changes.remove(key);
        if (removedEntry != null) {
            updateCountForRemovedValue(removedEntry);
        }
        return removedEntry;
    }

    private void updateCountForRemovedValue(ChangeSetEntry<K, V> removedEntry) {
        switch (removedEntry.getChangeType()) {
            case ADD:
                numAddedValues--;
                break;
            case REMOVE:
                numRemovedValues--;
                break;
            case MODIFY:
                numModifiedValues--;
                break;
            default:
                throw new IllegalArgumentException(removedEntry.getChangeType().toString());
        }
    }

    /**
     * Get the complete change containing the key, the type and the value for a given key.
     */
    public ChangeSetEntry<K, V> getChange(K key) {
        return changes.get(key);
    }

    public int getNumAddedValues() {
        return numAddedValues;
    }

    public int getNumModifiedValues() {
        return numModifiedValues;
    }

    public int getNumRemovedValues() {
        return numRemovedValues;
    }

    /**
     * Get the change type for the provided {@code key}.
     */
    public ChangeType getChangeType(K key) {
        ChangeSetEntry<K, V> change = changes.get(key);
        return change == null ? null : change.getChangeType();
    }

    public V getValue(K key) {
        ChangeSetEntry<K, V> changeSetEntry = changes.get(key);
        return changeSetEntry == null ? null : changeSetEntry.getValue();
    }

    /**
     * Get a list of all changes of the specified {@code type}.
     */
    public List<ChangeSetEntry<K, V>> getChangesByType(ChangeType type) {
        return entriesStream().filter(entry -> entry.getChangeType() == type).collect(Collectors.toList());
    }

    /**
     * @return The size of the change map
     */
    public int size() {
        return changes.size();
    }

    /**
     * @return true if no change is tracked for the key or its tracked change is of one of the given types
     */
    private boolean isOfChangeType(K key, ChangeType... changeTypes) {
        // A key with no change counts as a match, which is why canRemove and canModify pass for
        // untouched keys.
        if (changes.containsKey(key)) {
            List<ChangeType> changeTypesList = Arrays.asList(changeTypes);
            ChangeType changeType = getChangeType(key);
            if (!changeTypesList.contains(changeType)) {
                return false;
            }
        }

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
        ChangeTrackingMap<?, ?> that = (ChangeTrackingMap<?, ?>) o;
        return Objects.equals(changes, that.changes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(changes);
    }

    @Override
    public String toString() {
        return changes.toString();
    }

    @Override
    public Iterator<ChangeSetEntry<K, V>> iterator() {
        return getChanges().iterator();
    }

    /**
     * Interface for performing an operation on all entries in the change map
     *
     * @param <K> the type of the keys
     * @param <V> the type of the vaues
     */
    public interface ChangeConsumer<K, V> {
        void accept(ChangeType changeType, K key, V value);
    }

    /**
     * Apply delta entry per entry where the entry consists of a change type, a key and a value
     *
     * @param consumer the consumer operating on the changes
     */
    public void forEachEntry(ChangeConsumer<K, V> consumer) {
        // Visits entries in HashMap order, which is not insertion order.
        this.forEach(entry -> consumer.accept(entry.changeType, entry.key, entry.value));
    }

    public static class ChangeTrackingException extends RuntimeException {

        private final ChangeType currentChangeType;

        public ChangeTrackingException(ChangeType currentChangeType) {
            this.currentChangeType = currentChangeType;
        }

        public ChangeTrackingException(String message, ChangeType currentChangeType) {
            super(message);
            this.currentChangeType = currentChangeType;
        }

        public ChangeType getCurrentChangeType() {
            return currentChangeType;
        }
    }

    public static final class ChangeSetEntry<K, V> {
        private ChangeType changeType;
        private K key;
        private V value;

        private ChangeSetEntry() {
        }

        public ChangeSetEntry(ChangeType changeType, K key, V value) {
            this.changeType = changeType;
            this.key = key;
            this.value = value;
        }

        public ChangeType getChangeType() {
            return changeType;
        }

        public V getValue() {
            return value;
        }

        public K getKey() {
            return key;
        }

        public void setKey(K key) {
            this.key = key;
        }

        private void setChangeType(ChangeType changeType) {
            this.changeType = changeType;
        }

        private void setValue(V value) {
            this.value = value;
        }

        /**
         * A key that came back from JSON with another class, such as a number of a different boxed
         * type, is converted by a JSON round trip to the expected class. A null key is left as it
         * is.
         */
        public void fixKey(Class<?> expectedKeyClass) throws IOException {
            if (key == null) {
                return;
            }
            if (key.getClass() != expectedKeyClass) {
                key = (K) JsonUtil.reparseObject(key, expectedKeyClass);
            }
        }

        @Override
        public String toString() {
            return "ChangeSetEntry{" +
                    "changeType=" + changeType +
                    ", key=" + key +
                    ", value=" + value +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ChangeSetEntry<?, ?> that = (ChangeSetEntry<?, ?>) o;
            return changeType == that.changeType &&
                    Objects.equals(value, that.value) &&
                    Objects.equals(key, that.key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(changeType, value, key);
        }
    }
}
