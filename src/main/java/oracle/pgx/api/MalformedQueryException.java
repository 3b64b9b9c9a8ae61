package oracle.pgx.api;

/**
 * Signals that a PGQL query was malformed
 */
public class MalformedQueryException extends Exception {
  /**
   * Constructs a new MalformedQueryException
   *
   * @param msg
   *          error message
   */
  public MalformedQueryException(String msg) {
    // The message is passed through unchanged as the exception detail.
    super(msg);
  }
}
