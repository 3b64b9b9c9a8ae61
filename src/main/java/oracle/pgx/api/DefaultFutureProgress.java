package oracle.pgx.api;

import java.util.Optional;

/**
 * Instance of {@link FutureProgress} which has no schema, and which just has an enumerated field {@link DefaultFutureProgress.State}.
 */
public class DefaultFutureProgress extends FutureProgress {

  /**
   * Enumeration of the only two potential DefaultFutureProgress states: STARTING and DONE.
   */
  public enum State {
    STARTING,
    DONE
  }

  /**
   * Stays null when built through the no-argument constructor until deserialization fills it.
   */
  private State progress;

  /**
   * Construct DefaultFutureProgress object - serialization constructor.
   *
   * Warning: DO NOT use this in your client application.
   * This constructor is only meant for PGX internal use, for
   * serialization operations.
   */
  public DefaultFutureProgress(State progress) {
    super(FutureProgress.FutureProgressType.DEFAULT_FUTURE_PROGRESS);
    this.progress = progress;
  }

  /**
   * Construct DefaultFutureProgress object - deserialization constructor.
   *
   * Warning: DO NOT use this in your client application.
   * This constructor is only meant for PGX internal use, for deserialization
   * operations.
   */
  public DefaultFutureProgress() {
    super(FutureProgress.FutureProgressType.DEFAULT_FUTURE_PROGRESS);
  }


  public String getProgress() {
    // Throws NullPointerException if progress was never set.
    return progress.name();
  }

  @Override
  public Optional<GraphLoadingProgress> asGraphLoadingProgress() {
    // This progress type carries no loading details, so callers always get an empty result.
    return Optional.empty();
  }

}
