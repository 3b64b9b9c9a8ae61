/*
 * Base of entity provider locations, holding the location kind, the entity type and the optional
 * provider format, which each subclass passes to the constructor. getFilePaths returns null unless
 * a subclass overrides it, so isFileLocation tells callers whether the paths are meaningful.
 */
package oracle.pgx.loaders.location;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

import javax.annotation.Nullable;

import oracle.pgx.common.types.EntityType;
import oracle.pgx.config.ProviderFormat;

public abstract class EntityProviderLocation {
    private final LocationKind locationKind;
    private final EntityType entityType;
    @Nullable
    private final ProviderFormat format;

    public enum LocationKind {
        FILE, DB
    }

    protected EntityProviderLocation(LocationKind locationKind, EntityType entityType, @Nullable ProviderFormat format) {
        // Enforced only when assertions are enabled; otherwise a null entity type is stored.
        assert entityType != null;
        this.locationKind = locationKind;
        this.entityType = entityType;
        this.format = format;
    }

    public LocationKind getLocationKind() {
        return locationKind;
    }

    public final EntityType getEntityType() {
        return entityType;
    }

    @Nullable public final ProviderFormat getFormat() {
        return format;
    }

    @JsonIgnore
    public abstract boolean isFileLocation();

    public List<String> getFilePaths() {
        return null;
    }
}
