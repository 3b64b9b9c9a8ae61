package oracle.pgx.common.util;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.module.SimpleModule;

import oracle.pgx.api.internal.Edge;
import oracle.pgx.common.util.internal.EdgeDeserializer;

/**
 * Jackson module that enables deserialization of {@link Edge}s using the {@link EdgeDeserializer}.
 */
public class EdgeModule extends SimpleModule {

    public EdgeModule() {
        // The unknown version is a neutral value for the module.
        super("EdgeModule", Version.unknownVersion());
        addDeserializer(Edge.class, EdgeDeserializer.getDeserializer());
    }
}
