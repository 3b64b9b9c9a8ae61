package oracle.pgx.common.hypermedia.uri;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds a URI from a base and path templates. A template holds placeholders such as {@code {context}}, filled by
 * {@link #build(Object...)}; other text, such as {@code x-graph-id}, stays as it is.
 */
public final class UriBuilder {

    /**
     * One or more characters other than a slash or a brace, inside braces. For example, {context}
     * matches and x-graph-id does not.
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{[^/{}]+}");

    private final StringBuilder template;

    private UriBuilder(String template) {
        this.template = new StringBuilder(template);
    }

    public static UriBuilder fromUri(URI uri) {
        return new UriBuilder(uri.toString());
    }

    public static UriBuilder fromPath(String path) {
        return new UriBuilder(path);
    }

    /**
     * Appends the path, with exactly one slash between it and what comes before.
     */
    public UriBuilder path(String path) {
        // Trailing slashes here and leading slashes of the path are dropped first, so "a/" plus
        // "/b" gives "a/b". An empty path still adds one slash.
        while (template.length() > 0 && template.charAt(template.length() - 1) == '/') {
            template.setLength(template.length() - 1);
        }
        int start = 0;
        while (start < path.length() && path.charAt(start) == '/') {
            start++;
        }
        template.append('/').append(path, start, path.length());
        return this;
    }

    /**
     * Fills the placeholders, left to right, with the string forms of the values.
     *
     * @throws IllegalArgumentException if a placeholder is left without a value, or the result is no URI
     */
    public URI build(Object... values) {
        Matcher matcher = PLACEHOLDER.matcher(template);
        StringBuilder result = new StringBuilder();
        int next = 0;
        while (matcher.find()) {
            // Values left over after the last placeholder are ignored.
            if (values == null || next >= values.length) {
                throw new IllegalArgumentException("No value for " + matcher.group() + " in " + template);
            }
            // Quoting keeps $ and \ in values literal. A null value becomes the text "null".
            matcher.appendReplacement(result, Matcher.quoteReplacement(String.valueOf(values[next++])));
        }
        matcher.appendTail(result);
        // URI.create throws IllegalArgumentException on characters a URI cannot hold, such as a
        // space coming from a value.
        return URI.create(result.toString());
    }
}
