package oracle.pgx.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A resource with an id and hypermedia links to itself and to related resources.
 */
public class Self {

    private final Object id;

    /**
     * Starts as an empty mutable list, so addLinks works before any setLinks.
     */
    private List<Link> links = new ArrayList<>();

    public Self() {
        this(null);
    }

    public Self(Object id) {
        this.id = id;
    }

    public Object getId() {
        return id;
    }

    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    /**
     * Appends the given links to those already held.
     */
    public void addLinks(Link[] links) {
        // Fails if setLinks installed a list that cannot grow, such as one from List.of.
        this.links.addAll(Arrays.asList(links));
    }
}
