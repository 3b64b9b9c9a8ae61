/*
 * Describes one entity provider read from a database table. It carries connection details (JDBC
 * URL or data-source id, user name, password) plus the table owner and name. Jackson builds it
 * from the named JSON properties through the annotated constructor. It reports LocationKind.DB and
 * is not a file location, and its inherited getFilePaths returns null.
 */
package oracle.pgx.loaders.location;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.Nullable;

import oracle.pgx.common.types.EntityType;
import oracle.pgx.config.ProviderFormat;

public final class DbEntityProviderLocation extends EntityProviderLocation {
    private final String jdbcUrl;
    private final String dataSourceId;
    private final String owner;
    private final String username;
    private final String password;
    private final String tablename;

    @JsonCreator
    public DbEntityProviderLocation(
        @JsonProperty("entityType") EntityType entityType,
        @JsonProperty("format") @Nullable ProviderFormat format,
        @JsonProperty("jdbcUrl") String jdbcUrl,
        @JsonProperty("dataSourceId") String dataSourceId,
        @JsonProperty("owner") String owner,
        @JsonProperty("username") String username,
        @JsonProperty("password") String password,
        @JsonProperty("tablename") String tablename) {
        super(LocationKind.DB, entityType, format);
        this.jdbcUrl = jdbcUrl;
        this.dataSourceId = dataSourceId;
        this.owner = owner;
        this.username = username;
        this.password = password;
        this.tablename = tablename;
        // Checked only when assertions are enabled; the format must be ProviderFormat.RDBMS, so a
        // null format also fails this check.
        assert format == ProviderFormat.RDBMS;
    }

    public String getJdbcUrl() {
        return jdbcUrl;
    }

    public String getDataSourceId() {
        return dataSourceId;
    }

    public String getOwner() {
        return owner;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getTablename() {
        return tablename;
    }

    @Override
    public boolean isFileLocation() {
        return false;
    }

    /**
     * Prints a fixed mask in place of the password; the entity type and format are left out.
     */
    @Override
    public String toString() {
        return "DbEntityProviderLocation{" +
                "jdbcUrl='" + jdbcUrl + '\'' +
                ", dataSourceId='" + dataSourceId + '\'' +
                ", owner='" + owner + '\'' +
                ", username='" + username + '\'' +
                ", password='" + "*******" + '\'' +
                ", tablename='" + tablename + '\'' +
                '}';
    }
}
