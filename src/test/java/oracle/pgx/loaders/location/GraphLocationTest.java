/*
 * Exercises file graph locations and two database location kinds, each database kind built from a
 * possibly qualified name plus a list of read options. JSON round trips go through the
 * GraphLocation base type and must bring back an equal object of the concrete class. Other tests
 * cover name splitting and validation, how each option lands on a getter, which option
 * combinations are refused and with which message, and password masking in toString. The read
 * helper lets one loop run the option checks against both database kinds.
 */
package oracle.pgx.loaders.location;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import oracle.pgx.common.util.ErrorMessages;
import oracle.pgx.common.util.JsonUtil;
import oracle.pgx.config.Format;
import oracle.pgx.config.GraphOptimizedFor;
import oracle.pgx.config.OnMissingVertex;
import oracle.pgx.config.ReadGraphOption;
import org.junit.jupiter.api.Test;

class GraphLocationTest {

    /**
     * Shared option instance that sets on-missing-vertex handling to ignoring the edge.
     */
    private static final ReadGraphOption IGNORE_EDGE = new ReadGraphOption.OnMissingVertexOption(OnMissingVertex.IGNORE_EDGE);

    @Test
    void fileLocationListsVertexPathsFirstAndRoundTrips() throws Exception {
        FileGraphLocation location = new FileGraphLocation(List.of("v1.csv", "v2.csv"), List.of("e.csv"), Format.CSV,
            Map.of("separator", ";"));
        // getFilePaths puts vertex paths first, then edge paths, each in the given order: [v1, v2]
        // followed by [e] gives three entries.
        assertEquals(List.of("v1.csv", "v2.csv", "e.csv"), location.getFilePaths());
        // Reading back as the abstract GraphLocation must yield an equal FileGraphLocation, so the
        // JSON has to carry enough to pick the subclass.
        assertEquals(location, JsonUtil.readValue(JsonUtil.toJson(location), GraphLocation.class));

        // With the single-path constructor the path counts as a vertex path, and the edge paths
        // and attributes default to empty collections.
        FileGraphLocation edgeList = new FileGraphLocation("g.edges", Format.EDGE_LIST);
        assertEquals(List.of("g.edges"), edgeList.getFilePaths());
        assertEquals(List.of(), edgeList.getEdgeFilePaths());
        assertEquals(Map.of(), edgeList.getAttributes());
        assertEquals(edgeList, JsonUtil.readValue(JsonUtil.toJson(edgeList), GraphLocation.class));
    }

    @Test
    void qualifiedNamesAreSplitAndEachPartValidated() {
        // With no separate schema, a dotted name is split at the dot, so HR.SOCIAL gives schema HR
        // and graph SOCIAL; the format defaults to PG and no file paths are listed.
        PgSqlGraphLocation location = PgSqlGraphLocation.fromQualifiedName(null, "HR.SOCIAL", null);
        assertEquals("HR", location.getSchemaName());
        assertEquals("SOCIAL", location.getGraphName());
        assertEquals(Format.PG, location.getFormat());
        assertFalse(location.isFileLocation());
        assertEquals(List.of(), location.getFilePaths());
        // A double-quoted part keeps its quotes and is not split at the inner dot, and an
        // unqualified name with no schema argument leaves the schema null.
        assertEquals("\"My.Graph\"", PgViewGraphLocation.fromQualifiedName("HR", "\"My.Graph\"", null).getViewName());
        assertNull(PgViewGraphLocation.fromQualifiedName(null, "G_1$#", null).getSchemaName());

        // Each name must fail: a space, an embedded quote, a semicolon, a leading digit, an empty
        // part after the dot, and an empty quoted name.
        for (String name : List.of("HR.MY GRAPH", "\"a\"b\"", "G;DROP", "1G", "HR.", "\"\"")) {
            assertThrows(IllegalArgumentException.class, () -> PgSqlGraphLocation.fromQualifiedName(null, name, null),
                name);
        }
        // The schema passed on its own is validated as well, not only the qualified name.
        assertThrows(IllegalArgumentException.class, () -> PgViewGraphLocation.fromQualifiedName("H R", "G", null));
    }

    @Test
    void optionsLandInTheLocation() {
        PgSqlGraphLocation location = PgSqlGraphLocation.fromQualifiedName(null, "G", List.of(
            ReadGraphOption.OPTIMIZED_FOR_READ, ReadGraphOption.SYNCHRONIZABLE, IGNORE_EDGE,
            new ReadGraphOption.ParallelHintDegreeReadGraphOption(4)));
        // Each option type sets one getter; options left out give null for on-missing-vertex and
        // degree and false for synchronizable, as the view case shows.
        assertEquals(GraphOptimizedFor.READ, location.getOptimizedFor());
        assertTrue(location.isSynchronizable());
        assertEquals(OnMissingVertex.IGNORE_EDGE, location.getOnMissingVertex());
        assertEquals(4, location.getParallelHintDegree());

        PgViewGraphLocation view = PgViewGraphLocation.fromQualifiedName(null, "V",
            List.of(ReadGraphOption.OPTIMIZED_FOR_UPDATES));
        assertEquals(GraphOptimizedFor.UPDATES, view.getOptimizedFor());
        assertFalse(view.isSynchronizable());
        assertNull(view.getOnMissingVertex());
        assertNull(view.getParallelHintDegree());
    }

    @Test
    void conflictingOrRepeatedOptionsAreRefused() {
        // Runs the same checks for both kinds through read, so both factories must apply the same
        // option rules.
        for (boolean view : new boolean[] {false, true}) {
            // Read plus update optimization is refused as unsupported rather than as an invalid
            // argument, and it has its own message.
            UnsupportedOperationException both = assertThrows(UnsupportedOperationException.class,
                () -> read(view, ReadGraphOption.OPTIMIZED_FOR_UPDATES, ReadGraphOption.OPTIMIZED_FOR_READ));
            assertEquals(ErrorMessages.getMessage("OPTIMIZED_FOR_READ_AND_UPDATES"), both.getMessage());
            IllegalArgumentException twoOnMissing = assertThrows(IllegalArgumentException.class,
                () -> read(view, IGNORE_EDGE, new ReadGraphOption.OnMissingVertexOption(OnMissingVertex.ERROR)));
            assertEquals(ErrorMessages.getMessage("MULTIPLE_ON_MISSING_VERTEX_OPTIONS"), twoOnMissing.getMessage());
            // Two degree options are refused even with equal values and another option between
            // them, so repetition alone is an error.
            IllegalArgumentException twoDegrees = assertThrows(IllegalArgumentException.class,
                () -> read(view, new ReadGraphOption.ParallelHintDegreeReadGraphOption(2), IGNORE_EDGE,
                    new ReadGraphOption.ParallelHintDegreeReadGraphOption(2)));
            assertEquals(ErrorMessages.getMessage("MULTIPLE_PARALLEL_HINT_DEGREE_OPTIONS"), twoDegrees.getMessage());
        }
    }

    /**
     * Builds an unqualified location named G of the chosen kind and returns the shared base type,
     * so callers need not care which kind it is.
     */
    private static AbstractDatabaseGraphLocation read(boolean view, ReadGraphOption... options) {
        return view ? PgViewGraphLocation.fromQualifiedName(null, "G", List.of(options))
            : PgSqlGraphLocation.fromQualifiedName(null, "G", List.of(options));
    }

    @Test
    void databaseLocationsMaskPasswordsAndComeBackAsTheirOwnClass() throws Exception {
        // The longer factory also takes connection settings; its last argument is left null here.
        PgSqlGraphLocation sql = PgSqlGraphLocation.fromQualifiedName("HR", "G", List.of(IGNORE_EDGE),
            "jdbc:oracle:thin:@db:1521/pdb", "scott", "tiger", null);
        PgViewGraphLocation view = new PgViewGraphLocation("G", "HR", null, null, OnMissingVertex.IGNORE_EDGE, null,
            "jdbc:oracle:thin:@db:1521/pdb", "scott", "tiger", null);
        assertFalse(sql.toString().contains("tiger"));
        assertTrue(sql.toString().contains("password='*******'"));
        // Both are built with matching name, schema, on-missing-vertex and connection values, yet
        // they must differ because their classes differ.
        assertNotEquals(sql, view);

        assertEquals(sql, JsonUtil.readValue(JsonUtil.toJson(sql), GraphLocation.class));
        assertEquals(view, JsonUtil.readValue(JsonUtil.toJson(view), GraphLocation.class));
        // An unknown type tag must be rejected with IllegalArgumentException when reading through
        // the base type.
        assertThrows(IllegalArgumentException.class, () -> JsonUtil.readValue("{\"@type\": \"Other\"}", GraphLocation.class));
    }
}
