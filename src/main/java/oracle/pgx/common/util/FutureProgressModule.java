/*
 * Registers a Jackson deserializer for FutureProgress that picks the concrete class at runtime. It
 * reads the whole JSON value into a tree and resolves its "@type" field through
 * FutureProgressType.fromTypeId. It then converts the same tree with JsonUtil.treeToValue into
 * either DefaultFutureProgress or GraphLoadingProgress.
 */
package oracle.pgx.common.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;

import oracle.pgx.api.DefaultFutureProgress;
import oracle.pgx.api.FutureProgress;
import oracle.pgx.api.GraphLoadingProgress;
import oracle.pgx.common.IllegalEnumConstantException;

/**
 * Jackson module that enables JSON deserialization for {@link FutureProgress} and its subtypes.
 */
public class FutureProgressModule extends SimpleModule {

    FutureProgressModule() {
        super("FutureProgressModule", Version.unknownVersion());
        this.addDeserializer(FutureProgress.class, new FutureProgressDeserializer());
    }

    public static class FutureProgressDeserializer extends JsonDeserializer<FutureProgress> {

        @Override
        public FutureProgress deserialize(JsonParser p, DeserializationContext ctxt)
                throws IOException, JsonProcessingException {

            // The value is buffered as a tree so the type field can be inspected before the target
            // class is chosen, and that tree is then reused for the conversion.
            JsonNode rootNode = p.readValueAsTree();
            // If "@type" is absent, Jackson's get returns null and the asText call below throws
            // NullPointerException.
            JsonNode typeNode = rootNode.get("@type");

            FutureProgress.FutureProgressType futureProgressType = FutureProgress.FutureProgressType
                    .fromTypeId(typeNode.asText());

            switch (futureProgressType) {
            case DEFAULT_FUTURE_PROGRESS:
                return JsonUtil.treeToValue(rootNode, DefaultFutureProgress.class);
            case GRAPH_LOADING_PROGRESS:
                return JsonUtil.treeToValue(rootNode, GraphLoadingProgress.class);
            // This branch throws for any FutureProgressType constant other than the two handled
            // above.
            default:
                throw new IllegalEnumConstantException(futureProgressType);
            }
        }
    }
}
