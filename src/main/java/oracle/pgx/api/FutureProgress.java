package oracle.pgx.api;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;

import javax.annotation.Nonnull;

/**
 * An object of {@link FutureProgress} allows the client to get more detailed information
 * about the progress of an operation started by the PGX asynchronous APIs.
 * This class gives a general framework for different kinds of progresses that can be requested from the server.
 */
public abstract class FutureProgress {

  /**
   * JSON property name under which the type id is written, letting readers pick the subclass.
   */
  public static final String TYPE_ID_PROPERTY = "@type";

  /**
   * Enumeration representing different types of progresses.
   */
  public enum FutureProgressType {

    DEFAULT_FUTURE_PROGRESS("DefaultFutureProgress"),
    GRAPH_LOADING_PROGRESS("GraphLoadingProgress");

    private final String typeId;

    FutureProgressType(final String typeId) {
      this.typeId = typeId;
    }

    /**
     * Serializes the enum as its type id string, e.g. "GraphLoadingProgress", not the constant
     * name.
     */
    @JsonValue
    public String getTypeId() {
      return this.typeId;
    }

    public static FutureProgressType fromTypeId(final String typeId) {

      // Matches on the exact, case-sensitive id; a null or unknown id throws
      // IllegalArgumentException.
      return Stream.of(values()).filter(t -> Objects.equals(typeId, t.typeId))
          .findAny()
          .orElseThrow(() -> new IllegalArgumentException("Graph progress type not found"));
    }
  }

  /**
   * Lets callers reach loading details without instanceof checks; subclasses return themselves or
   * empty.
   */
  public abstract Optional<GraphLoadingProgress> asGraphLoadingProgress();

  @Nonnull
  private final FutureProgressType futureProgressType;

  /**
   * Each subclass passes its own fixed type so the serialized type id matches the concrete class.
   */
  public FutureProgress(@Nonnull FutureProgressType futureProgressType) {
    this.futureProgressType = futureProgressType;
  }

  /**
   * Get the internal type of progress.
   * @return the type of progress
   */
  @JsonProperty(TYPE_ID_PROPERTY)
  @Nonnull
  public final FutureProgressType getFutureProgressType() {
    return this.futureProgressType;
  }
}
