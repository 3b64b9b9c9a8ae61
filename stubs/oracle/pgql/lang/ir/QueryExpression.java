/*
 * Stand-in for the query-language package, which is not served by any registry: only the members
 * that this library calls, written from its callers. See README.
 */
package oracle.pgql.lang.ir;

/**
 * An expression of a query; here only the interval literal that serves as the default INTERVAL value.
 */
public interface QueryExpression {

    /**
     * The unit of an interval.
     */
    enum DateTimeField {
        SECOND
    }

    /**
     * An interval literal: a value in a unit.
     */
    class Interval {

        private final String value;
        private final DateTimeField field;

        public Interval(String value, DateTimeField field) {
            this.value = value;
            this.field = field;
        }
    }
}
