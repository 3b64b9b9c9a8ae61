/*
 * Builds URIs from path templates through UriBuilder, either on top of a given base URI or from
 * the path alone, with params passed through unchanged. A static config set by initConfig supplies
 * the base whenever a caller gives none.
 */
package oracle.pgx.config;

import java.net.URI;

import oracle.pgx.common.hypermedia.uri.UriBuilder;

public class LinkTemplateUtils {
    private static PgxConfig pgxConfig;

    public static void initConfig(PgxConfig config) {
        pgxConfig = config;
    }

    public static URI generateLink(URI baseURI, String text, Object... params) {
        UriBuilder builder;
        if (baseURI != null) {
            builder = UriBuilder.fromUri(baseURI).path(text);
        } else {
            builder = UriBuilder.fromPath(text);
        }
        return builder.build(params);
    }

    /**
     * For example, before initConfig runs, createUri("version") finds pgxConfig null and builds
     * from the path alone.
     */
    public static URI generateLink(String text, Object... params) {
        if (pgxConfig == null) {
            return generateLink(null, text, params);
        }
        String baseUrl = pgxConfig.getPgxServerBaseUrl();
        if (baseUrl != null) {
            return generateLink(URI.create(baseUrl), text, params);
        } else {
            return generateLink(null, text, params);
        }
    }

    public static URI createUri(String uriPath) {
        return generateLink(uriPath);
    }
}
