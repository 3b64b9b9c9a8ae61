/*
 * Runs the README example. It builds an integer-keyed vertex under a random graph id and prints
 * each of its links and then its JSON. It then writes a database graph location to JSON, reads
 * that JSON back as the general GraphLocation type, and prints whether the copy equals the
 * original.
 */
package example;

import java.util.Arrays;
import java.util.UUID;

import oracle.pgx.api.internal.Vertex;
import oracle.pgx.common.Link;
import oracle.pgx.common.PgxId;
import oracle.pgx.common.types.IdType;
import oracle.pgx.common.util.JsonUtil;
import oracle.pgx.config.ReadGraphOption;
import oracle.pgx.loaders.location.GraphLocation;
import oracle.pgx.loaders.location.PgSqlGraphLocation;

/**
 * The README's example: a vertex, its links and its JSON, and a graph location read back from JSON.
 */
public class Example {

  public static void main(String[] args) throws Exception {
    // PgxId.fromString throws unless given a UUID string, so a fresh random UUID in string form
    // gives a valid graph id.
    PgxId graphId = PgxId.fromString(UUID.randomUUID().toString());
    Vertex vertex = new Vertex(graphId, IdType.INTEGER, "7");
    for (Link link : vertex.getLinks()) {
      System.out.println(link.getMethod() + " " + link.getRel() + " " + link.getHref());
    }
    System.out.println(JsonUtil.toJson(vertex));

    PgSqlGraphLocation location = PgSqlGraphLocation.fromQualifiedName(null, "HR.SOCIAL",
        Arrays.asList(ReadGraphOption.OPTIMIZED_FOR_READ, ReadGraphOption.SYNCHRONIZABLE));
    String json = JsonUtil.toJson(location);
    System.out.println(json);
    // The location is read back through the GraphLocation type, not the concrete
    // PgSqlGraphLocation, and the printed equality shows whether the round trip kept the location.
    GraphLocation readBack = JsonUtil.readValue(json, GraphLocation.class);
    System.out.println(readBack + " equal: " + readBack.equals(location));
  }
}
