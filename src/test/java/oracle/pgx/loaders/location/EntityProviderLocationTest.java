/*
 * Checks that file and database entity provider locations keep their fields through a JSON write
 * and read with JsonUtil. It also checks that the database location's toString hides its password
 * while the read-back copy still returns the real one.
 */
package oracle.pgx.loaders.location;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import oracle.pgx.common.types.EntityType;
import oracle.pgx.common.util.JsonUtil;
import oracle.pgx.config.ProviderFormat;
import org.junit.jupiter.api.Test;

class EntityProviderLocationTest {

    @Test
    void providerLocationsKeepTheirFieldsThroughJson() throws Exception {
        FileEntityProviderLocation file = new FileEntityProviderLocation("persons.csv", EntityType.VERTEX,
            ProviderFormat.CSV);
        // The single-path constructor gives back a one-element path list, and an attribute map
        // that was never given comes back empty rather than null.
        assertEquals(List.of("persons.csv"), file.getFilePaths());
        assertEquals(Map.of(), file.getAttributes());
        FileEntityProviderLocation fileBack = JsonUtil.readValue(JsonUtil.toJson(file), FileEntityProviderLocation.class);
        assertEquals(List.of("persons.csv"), fileBack.getFilePaths());
        assertEquals(EntityType.VERTEX, fileBack.getEntityType());
        assertEquals(ProviderFormat.CSV, fileBack.getFormat());
        assertEquals(EntityProviderLocation.LocationKind.FILE, fileBack.getLocationKind());

        DbEntityProviderLocation db = new DbEntityProviderLocation(EntityType.EDGE, ProviderFormat.RDBMS,
            "jdbc:oracle:thin:@db:1521/pdb", null, "HR", "scott", "tiger", "KNOWS");
        // toString must not contain the password; a fixed run of seven asterisks stands in its
        // place.
        assertFalse(db.toString().contains("tiger"));
        assertTrue(db.toString().contains("password='*******'"));
        DbEntityProviderLocation dbBack = JsonUtil.readValue(JsonUtil.toJson(db), DbEntityProviderLocation.class);
        // The fifth constructor argument is null, and the read-back copy must still print the same
        // masked text.
        assertEquals(db.toString(), dbBack.toString());
        // Masking applies only to toString, because the JSON still carries the password and the
        // copy returns it unchanged.
        assertEquals("tiger", dbBack.getPassword());
        assertEquals(EntityType.EDGE, dbBack.getEntityType());
        assertFalse(dbBack.isFileLocation());
    }
}
