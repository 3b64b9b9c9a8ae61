/*
 * Stores map entries in a PageableCollection and keeps two flags saying whether keys and values
 * are Entity instances. Each constructor that takes items, and the setItems override, pass the
 * items to the superclass first and then recompute both flags. The no-argument constructor leaves
 * both flags null until setItems or a setter runs.
 */
package oracle.pgx.common;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import oracle.pgx.api.internal.Entity;

/**
 * A specialized PageableCollection which holds logical Map entries.
 *
 * @param <K>  the map key type
 * @param <V>  the map value type
 */
public class PageableEntryCollection<K, V> extends PageableCollection {

    private Boolean keyWrapped;
    private Boolean valueWrapped;


    public PageableEntryCollection() {
    }

    public PageableEntryCollection(Collection<Map.Entry<K, V>> items) {
        super(items);
        determineWrappings(items);
    }

    public PageableEntryCollection(Collection<Map.Entry<K, V>> items, List<Link> links) {
        super(items, links);
        determineWrappings(items);
    }


    @Override
    public void setItems(Collection rawItems) {
        Collection<Map.Entry<K, V>> items = (Collection<Map.Entry<K, V>>) rawItems;
        super.setItems(rawItems);
        determineWrappings(items);
    }

    private void determineWrappings(Collection<Map.Entry<K, V>> items) {
        if (items == null || items.size() == 0) {
            setKeyWrapped(false);
            setValueWrapped(false);
            return;
        }

        // Only the first entry the iterator returns is checked, so a mixed collection takes its
        // flags from that one entry. A null key or value there gives false, because instanceof is
        // false for null. A null or empty collection sets both flags to false.
        Map.Entry<K, V> firstEntry = items.iterator().next();
        K firstKey = firstEntry.getKey();
        V firstValue = firstEntry.getValue();

        this.setKeyWrapped(firstKey instanceof Entity);
        this.setValueWrapped(firstValue instanceof Entity);

    }


    public Boolean isKeyWrapped() {
        return keyWrapped;
    }

    public void setKeyWrapped(Boolean keyWrapped) {
        this.keyWrapped = keyWrapped;
    }

    public Boolean isValueWrapped() {
        return valueWrapped;
    }

    public void setValueWrapped(Boolean valueWrapped) {
        this.valueWrapped = valueWrapped;
    }
}
