package oracle.pgx.common;

import java.util.Collection;
import java.util.List;

/**
 * A collection of items that is sent page by page, with its links.
 */
public class PageableCollection extends Self {

    private Collection items;

    /**
     * Leaves items null and the links as the empty list from Self.
     */
    public PageableCollection() {
    }

    public PageableCollection(Collection items) {
        this.items = items;
    }

    /**
     * The given list replaces the default empty list; it is not appended to it.
     */
    public PageableCollection(Collection items, List<Link> links) {
        this(items);
        setLinks(links);
    }

    public Collection getItems() {
        return items;
    }

    public void setItems(Collection items) {
        this.items = items;
    }
}
