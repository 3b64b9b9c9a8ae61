package oracle.pgx.api;

/**
 * This exception is thrown to indicate an exception during conversion of PGQL
 * to SQL.
 */
public class PgxPgqlToSqlException extends Exception {

  /**
   * @param message
   *          exception message
   * @param cause
   *          exception cause
   */
  public PgxPgqlToSqlException(String message, Throwable cause) {
    // Keeps the underlying failure as cause so its stack trace survives the wrapping.
    super(message, cause);
  }

  /**
   * @param message
   *          exception message
   */
  public PgxPgqlToSqlException(String message) {
    // Used when there is no underlying exception to chain.
    super(message);
  }
}
