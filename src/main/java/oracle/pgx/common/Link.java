package oracle.pgx.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.net.URI;

/**
 * A hypermedia link: the URI of a related resource, its relation and the HTTP method to use.
 */
public class Link {

    /**
     * The HTTP method of a link.
     */
    public enum Method {
        GET, DELETE
    }

    private final URI href;
    private final LinkRel rel;
    private final Method method;

    /**
     * Links built this way always use GET. Only the three-argument constructor can give DELETE.
     */
    public Link(LinkRel rel, URI href) {
        this(href, rel, Method.GET);
    }

    /**
     * Jackson builds links through this constructor. A JSON link without "method" gets a null
     * method, not GET.
     */
    @JsonCreator
    public Link(@JsonProperty("href") URI href, @JsonProperty("rel") LinkRel rel,
            @JsonProperty("method") Method method) {
        this.href = href;
        this.rel = rel;
        this.method = method;
    }

    public URI getHref() {
        return href;
    }

    public LinkRel getRel() {
        return rel;
    }

    public Method getMethod() {
        return method;
    }
}
