/*
 * Describes an entity provider backed by one or more files, optionally with string attributes.
 * Every constructor ends in the Jackson-annotated four-argument one, which fixes
 * LocationKind.FILE.
 */
package oracle.pgx.loaders.location;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import oracle.pgx.common.types.EntityType;
import oracle.pgx.config.ProviderFormat;

public final class FileEntityProviderLocation extends EntityProviderLocation {
    private final List<String> filePaths;
    private final Map<String, String> attributes;

    public FileEntityProviderLocation(List<String> filePaths, EntityType entityType, @Nullable ProviderFormat format) {
        this(filePaths, entityType, format, null);
    }

    @JsonCreator
    public FileEntityProviderLocation(@JsonProperty("filePaths") List<String> filePaths,
        @JsonProperty("entityType") EntityType entityType,
        @JsonProperty("format") @Nullable ProviderFormat format,
        @JsonProperty("attributes") @Nullable  Map<String, String> attributes) {
        super(LocationKind.FILE, entityType, format);
        // Checked only when assertions are enabled: a null format is allowed, and any other format
        // must report isFileFormat.
        assert format == null || format.isFileFormat();
        this.filePaths = filePaths;
        // A missing attributes map becomes an empty immutable map, so getAttributes never returns
        // null.
        this.attributes = attributes == null? Collections.<String, String>emptyMap() : attributes;

    }

    public FileEntityProviderLocation(String path, EntityType entityType, @Nullable ProviderFormat format) {
        // Wraps the single path in an immutable one-element list and leaves the attributes to
        // default to empty.
        this(Collections.singletonList(path), entityType, format);
    }

    @Override
    @JsonInclude
    public List<String> getFilePaths() {
        return filePaths;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    @Override
    public boolean isFileLocation() {
       return true;
    }
}
