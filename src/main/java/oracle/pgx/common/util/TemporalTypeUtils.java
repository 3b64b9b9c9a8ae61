package oracle.pgx.common.util;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.time.ZoneOffset;

/**
 * Builds temporal values from their numeric forms.
 */
public final class TemporalTypeUtils {

    private TemporalTypeUtils() {
    }

    /**
     * @param epochMillis milliseconds since the epoch
     * @return that instant as a date and time in UTC
     */
    public static LocalDateTime parseTimestamp(long epochMillis) {
        // Example: 0 gives 1970-01-01T00:00, and negative values fall before the epoch.
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneOffset.UTC);
    }

    /**
     * @param millisOfDayUtc milliseconds since midnight, in UTC
     * @param offsetSeconds the offset of the result
     * @return that time at the given offset
     */
    public static OffsetTime parseTimeWithTimezone(int millisOfDayUtc, int offsetSeconds) {
        // Widened to long before multiplying. Values must lie in 0 to 86,399,999, or ofNanoOfDay
        // throws DateTimeException.
        OffsetTime utc = OffsetTime.of(LocalTime.ofNanoOfDay(millisOfDayUtc * 1_000_000L), ZoneOffset.UTC);
        // Same instant at a new offset: 3,600,000 (01:00 UTC) with offset 7200 gives 03:00+02:00.
        return utc.withOffsetSameInstant(ZoneOffset.ofTotalSeconds(offsetSeconds));
    }

    /**
     * @param epochMillis milliseconds since the epoch
     * @param offsetSeconds the offset of the result
     * @return that instant at the given offset
     */
    public static OffsetDateTime parseTimestampWithTimezone(long epochMillis, int offsetSeconds) {
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneOffset.ofTotalSeconds(offsetSeconds));
    }
}
