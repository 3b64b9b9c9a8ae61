package oracle.pgx.api;

/**
 * Signals that a program was malformed
 */
public class MalformedProgramException extends Exception {

  /**
   * Constructs a new MalformedProgramException
   *
   * @param msg
   *          error message
   */
  public MalformedProgramException(String msg) {
    // The message is passed through unchanged as the exception detail.
    super(msg);
  }
}
