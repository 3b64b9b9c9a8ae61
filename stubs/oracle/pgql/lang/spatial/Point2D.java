/*
 * Stand-in for the query-language package, which is not served by any registry: only the members
 * that this library calls, written from its callers. See README.
 */
package oracle.pgql.lang.spatial;

/**
 * A point in the plane, the value of a POINT2D property.
 */
public class Point2D {

    private final double x;
    private final double y;

    public Point2D(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
