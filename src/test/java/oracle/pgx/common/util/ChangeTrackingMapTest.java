/*
 * Tests ChangeTrackingMap, which records at most one change type per key (add, modify or remove)
 * with a value and per-type counts. It also tests ChangeTrackingSet, whose entries use the element
 * as both key and value. A conflicting second change throws ChangeTrackingException carrying the
 * type already recorded, and reset forgets a key and lowers its count. trackModify with a default
 * returns whichever value is already tracked.
 */
package oracle.pgx.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import oracle.pgx.common.types.ChangeType;
import oracle.pgx.common.util.ChangeTrackingMap.ChangeSetEntry;
import oracle.pgx.common.util.ChangeTrackingMap.ChangeTrackingException;
import org.junit.jupiter.api.Test;

class ChangeTrackingMapTest {

    @Test
    void tracksAndCountsChangesPerType() {
        ChangeTrackingMap<String, Integer> changes = new ChangeTrackingMap<>();
        // trackChange returns an Optional of the value held for a modified key; add and remove
        // return empty.
        assertEquals(Optional.empty(), changes.trackChange(ChangeType.ADD, "a", 1));
        assertEquals(Optional.empty(), changes.trackChange(ChangeType.REMOVE, "r", null));
        assertEquals(Optional.of(5), changes.trackChange(ChangeType.MODIFY, "m", 5));
        // A second modify with null keeps the tracked 5 instead of throwing.
        assertEquals(Optional.of(5), changes.trackChange(ChangeType.MODIFY, "m", null));
        // Tracking a remove again for a key already removed leaves the removed count at one.
        changes.trackRemove("r");
        assertEquals(List.of(1, 1, 1), List.of(changes.getNumAddedValues(), changes.getNumModifiedValues(),
            changes.getNumRemovedValues()));
        assertEquals(ChangeType.MODIFY, changes.getChangeType("m"));
        assertEquals(List.of(new ChangeSetEntry<>(ChangeType.ADD, "a", 1)), changes.getChangesByType(ChangeType.ADD));
    }

    @Test
    void collidingChangesThrowWithTheCurrentChangeType() {
        ChangeTrackingMap<String, Integer> changes = new ChangeTrackingMap<>();
        changes.trackAdd("a", 1);
        // A repeated add collides; the message is built from CHANGE_TRACKING_MAP_COLLISION with
        // the key and the existing type.
        ChangeTrackingException secondAdd = assertThrows(ChangeTrackingException.class, () -> changes.trackAdd("a", 2));
        assertEquals(ChangeType.ADD, secondAdd.getCurrentChangeType());
        assertEquals(ErrorMessages.getMessage("CHANGE_TRACKING_MAP_COLLISION", "a", ChangeType.ADD),
            secondAdd.getMessage());
        // Removing a key that was added is also a collision, reported with the earlier ADD type.
        ChangeTrackingException removeAfterAdd = assertThrows(ChangeTrackingException.class,
            () -> changes.trackRemove("a"));
        assertEquals(ChangeType.ADD, removeAfterAdd.getCurrentChangeType());

        changes.trackRemove("r");
        assertEquals(ChangeType.REMOVE,
            assertThrows(ChangeTrackingException.class, () -> changes.trackModify("r", 0)).getCurrentChangeType());
        // trackModify without a value throws IllegalArgumentException for a key with no change
        // yet.
        assertThrows(IllegalArgumentException.class, () -> changes.trackModify("none"));
    }

    @Test
    void modifyWithDefaultTracksTheDefaultThenKeepsTheTrackedValue() {
        ChangeTrackingMap<String, Integer> changes = new ChangeTrackingMap<>();
        // The first call tracks 3 as the modified value; the second returns that 3 and ignores the
        // 9, so the count stays at one.
        assertEquals(3, changes.trackModify("m", 3));
        assertEquals(3, changes.trackModify("m", 9));
        assertEquals(1, changes.getNumModifiedValues());
        changes.trackAdd("a", 1);
        // On an added key, trackModify returns the added value and keeps the change type as ADD.
        assertEquals(1, changes.trackModify("a", 9));
        assertEquals(ChangeType.ADD, changes.getChangeType("a"));
    }

    @Test
    void resetLowersTheCountAndAllowsTheKeyAgain() {
        ChangeTrackingMap<String, Integer> changes = new ChangeTrackingMap<>();
        changes.trackAdd("a", 1);
        // reset returns the removed entry and decrements the count; a second reset returns null,
        // and the key can then take a remove.
        assertEquals(new ChangeSetEntry<>(ChangeType.ADD, "a", 1), changes.reset("a"));
        assertEquals(0, changes.getNumAddedValues());
        assertNull(changes.reset("a"));
        changes.trackRemove("a");
        assertEquals(1, changes.getNumRemovedValues());
        assertEquals(1, changes.size());
    }

    @Test
    void fixKeyReparsesAKeyOfAnotherClass() throws Exception {
        ChangeSetEntry<Object, String> entry = new ChangeSetEntry<>(ChangeType.ADD, 7, "v");
        // fixKey reparses the key into the given class: the Integer 7 becomes 7L and then the
        // string 7.
        entry.fixKey(Long.class);
        assertEquals(7L, entry.getKey());
        entry.fixKey(String.class);
        assertEquals("7", entry.getKey());
    }

    @Test
    void setAddsIdempotentlyAndNotAfterARemove() {
        ChangeTrackingSet<String> set = new ChangeTrackingSet<>();
        set.trackAdd("a");
        // A second add of the same element is tolerated, leaving one entry.
        set.trackAdd("a");
        assertEquals(1, set.size());
        set.trackRemove("r");
        // An add after a remove does not throw and leaves REMOVE recorded.
        set.trackAdd("r");
        assertEquals(ChangeType.REMOVE, set.getChange("r"));
        // contains matches on change type, key and value together.
        assertTrue(set.contains(new ChangeSetEntry<>(ChangeType.REMOVE, "r", "r")));
        assertTrue(set.contains(new ChangeSetEntry<>(ChangeType.ADD, "a", "a")));
        assertFalse(set.contains(new ChangeSetEntry<>(ChangeType.REMOVE, "a", "a")));
        assertFalse(set.contains(new ChangeSetEntry<>(ChangeType.ADD, "a", "b")));
        // Removing an added element throws, as in the map.
        assertThrows(ChangeTrackingException.class, () -> set.trackRemove("a"));
        set.reset("a");
        assertFalse(set.hasChangeFor("a"));
    }
}
