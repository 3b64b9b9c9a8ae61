/*
 * Measures elapsed time between named points and reports it through debug logging or CSV. start()
 * records the first point, split() appends points in call order, and stop() or splitAndStop()
 * appends the last one; durations are differences of System.nanoTime() readings converted to the
 * watch's unit. The flags set by the static factories decide whether each point is logged as it
 * arrives, and whether a per-segment summary with percentages and a total are logged at stop. When
 * init has set the shared labeler, every point also opens or closes a label named from the watch
 * tag and a segment index.
 */
package oracle.pgx.common.util;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import oracle.pgx.config.RuntimeConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StopWatch {
  private static final Logger LOG = LoggerFactory.getLogger(StopWatch.class);
  /**
   * Shared by every watch; it stays null, and no labels are set, until init is called and the
   * runtime config yields a labeler.
   */
  private static ExperimentLabeler labeler = null;

  @Inject
  public static void init(RuntimeConfig runtimeConfig) {
    // Replaces the labeler for all watches, including ones already running; an empty Optional
    // clears it.
    labeler = ExperimentLabeler.getExperimentLabeler(runtimeConfig).orElse(null);
  }

  // Inner class to hold time points.
  private static class TimePoint {
    /** The timestamp (in nanoseconds), taken from {@link System#nanoTime()}. */
    public final long time;

    public final String tag;

    public TimePoint(final long time, final String tag) {
      this.time = time;
      this.tag = tag;
    }

    public static TimePoint now(final String tag) {
      return new TimePoint(System.nanoTime(), tag);
    }

    /**
     * Positive when tp was taken after this point, e.g. times 1000 and 4500 give 3500 ns.
     */
    public long durationTo(final TimePoint tp) {
      return tp.time - time;
    }
  }

  private final String tag;

  private final TimeUnit destUnit;

  /**
   * Holds every point in insertion order, starting with the start point.
   */
  private final Queue<TimePoint> timePoints = new LinkedList<>();

  private TimePoint startTimePoint;

  private TimePoint endTimePoint;

  /**
   * Point that the next live output measures from.
   */
  private TimePoint lastTimePoint;

  /**
   * These defaults log each point as it arrives and the total at stop, with no summary, which is
   * what startLiveWatch uses.
   */
  private boolean giveLiveResults = true;

  private boolean printSummary = false;

  private boolean printTotal = true;

  private boolean highlight = false;

  public StopWatch(final String tag, final TimeUnit destUnit) {
    this.tag = tag;
    this.destUnit = destUnit;
  }

  public StopWatch(final String tag) {
    this(tag, TimeUnit.MILLISECONDS);
  }

  public StopWatch() {
    this("Anonymous timer");
  }

  public static StopWatch startLiveWatch(final String tag) {
    final StopWatch stopWatch = new StopWatch(tag);
    stopWatch.start();
    return stopWatch;
  }

  public static StopWatch startSummaryWatch(final String tag) {
    final StopWatch stopWatch = new StopWatch(tag);
    stopWatch.setGiveLiveResults(false);
    stopWatch.setPrintSummary(true);
    stopWatch.start();
    return stopWatch;
  }

  public static StopWatch startTotalWatch(final String tag) {
    final StopWatch stopWatch = new StopWatch(tag);
    stopWatch.setGiveLiveResults(false);
    stopWatch.setPrintSummary(false);
    stopWatch.start();
    return stopWatch;
  }

  /**
   * Logs nothing; times can still be read with differenceBetween or written with exportCsv.
   */
  public static StopWatch startQuietWatch(final String tag) {
    final StopWatch stopWatch = new StopWatch(tag);
    stopWatch.setGiveLiveResults(false);
    stopWatch.setPrintSummary(false);
    stopWatch.setPrintTotal(false);
    stopWatch.start();
    return stopWatch;
  }

  public static StopWatch startVerboseWatch(final String tag) {
    final StopWatch stopWatch = new StopWatch(tag);
    stopWatch.setGiveLiveResults(true);
    stopWatch.setPrintSummary(true);
    stopWatch.start();
    return stopWatch;
  }

  public boolean isHighlight() {
    return highlight;
  }

  public void setHighlight(boolean highlight) {
    this.highlight = highlight;
  }

  public boolean doesPrintSummary() {
    return printSummary;
  }

  public void setPrintSummary(boolean printSummary) {
    this.printSummary = printSummary;
  }

  public boolean givesLiveResults() {
    return giveLiveResults;
  }

  public void setGiveLiveResults(boolean giveLiveResults) {
    this.giveLiveResults = giveLiveResults;
  }

  public boolean doesPrintTotal() {
    return printTotal;
  }

  public void setPrintTotal(boolean printTotal) {
    this.printTotal = printTotal;
  }

  // Methods related to instance being started.

  public boolean isStarted() {
    return startTimePoint != null;
  }

  public boolean isStopped() {
    return endTimePoint != null;
  }

  public void start() {
    // There is no reset, so a second start throws instead of moving the origin.
    if (isStarted()) {
      throw new IllegalStateException("StopWatch already started.");
    }
    startTimePoint = TimePoint.now("start");
    // Set before addTimePoint so the live output for the start point compares it with itself and
    // logs zero.
    lastTimePoint = startTimePoint;
    addTimePoint(startTimePoint);
  }

  public void splitAndStop(final String tag) {
    if (isStopped()) {
      throw new IllegalStateException("StopWatch already stopped.");
    }
    // endTimePoint must be assigned before addTimePoint, because setExperimentLabel checks it to
    // avoid opening a new label.
    endTimePoint = TimePoint.now(tag);
    addTimePoint(endTimePoint);
    final long totalTime = startTimePoint.durationTo(endTimePoint);

    // A summary is only printed when at least one split lies between start and end. Example: start
    // at 0, split at 300, end at 1000 ns logs 0 (0%), 300 (30%) and 700 (70%).
    if (printSummary && timePoints.size() > 2) {
      // Local cursor that shadows the field; the field keeps pointing at the end point.
      TimePoint lastTimePoint = startTimePoint;

      for (final TimePoint tp : timePoints) {
        outputTimePointDiff(tp, lastTimePoint, totalTime);
        lastTimePoint = tp;
      }
    }

    if (printTotal) {
      outputTotal();
    }
  }

  public void stop() {
    splitAndStop("(remaining)");
  }

  private long convertToDestUnit(final long duration) {
    return destUnit.convert(duration, TimeUnit.NANOSECONDS);
  }

  private void addTimePoint(final TimePoint tp) {
    // Order matters here: the label step reads timePoints.size() and the live step reads
    // lastTimePoint before either is advanced below.
    if (labeler != null) {
      setExperimentLabel(tp);
    }
    if (giveLiveResults) {
      outputTimePointDiff(tp, lastTimePoint);
    }
    lastTimePoint = tp;
    timePoints.add(tp);
  }

  /**
   * Labels are numbered per segment. For tag "load" with one split: start opens load_0; the split
   * closes load_0 and opens load_1; the end point closes load_1 and opens nothing.
   */
  private void setExperimentLabel(final TimePoint tp) {
    if (tp == startTimePoint) {
      labeler.startLabel(tag + "_" + timePoints.size());
    } else {
      labeler.stopLabel(tag + "_" + (timePoints.size() - 1), "Tag: " + tp.tag);
      if (tp != endTimePoint) {
        labeler.startLabel(tag + "_" + timePoints.size());
      }
    }
  }

  private String getHighlightString() {
    return this.highlight ? "=========> " : "";
  }

  private void outputTimePointDiff(
      final TimePoint timePoint, final TimePoint lastTimePoint, final long totalTime) {
    final long duration = lastTimePoint.durationTo(timePoint);
    // The percentage uses integer division, so it truncates toward zero.
    LOG.debug(
        "{}{} - {} : {} ({}%)",
        getHighlightString(),
        tag,
        timePoint.tag,
        convertToDestUnit(duration),
        duration * 100 / totalTime);
  }

  private void outputTimePointDiff(final TimePoint timePoint, final TimePoint lastTimePoint) {
    final long duration = lastTimePoint.durationTo(timePoint);
    LOG.debug(
        "{}{} - {} : {}", getHighlightString(), tag, timePoint.tag, convertToDestUnit(duration));
  }

  private void outputTotal() {
    LOG.debug(
        "{}{} - (total) : {}",
        getHighlightString(),
        tag,
        convertToDestUnit(startTimePoint.durationTo(endTimePoint)));
  }

  // Continue measurement call.

  public void split(final String tag) {
    addTimePoint(TimePoint.now(tag));
  }

  public void split() {
    // The default name counts points already taken, so the first split after start is "Split point
    // 1".
    split("Split point " + timePoints.size());
  }

  /**
   * Both tags use the first-match lookup; the result is negative if endTag was recorded before
   * startTag, and an unknown tag throws IllegalArgumentException.
   */
  public long differenceBetween(
      final String startTag, final String endTag, final TimeUnit timeUnit) {
    final TimePoint start = findTimePointByTag(startTag);
    final TimePoint end = findTimePointByTag(endTag);
    final long duration = start.durationTo(end);
    return timeUnit.convert(duration, TimeUnit.NANOSECONDS);
  }

  public long differenceBetween(final String startTag, final String endTag) {
    return differenceBetween(startTag, endTag, destUnit);
  }

  private long differenceBetween(final TimePoint startTimePoint, final TimePoint endTimePoint) {
    return convertToDestUnit(startTimePoint.durationTo(endTimePoint));
  }

  public void logDifferenceBetween(final String startTag, final String endTag) {
    final TimePoint start = findTimePointByTag(startTag);
    final TimePoint end = findTimePointByTag(endTag);
    final long duration = start.durationTo(end);
    LOG.debug(
        "{}{} - [{} - {}] : {}",
        getHighlightString(),
        tag,
        startTag,
        endTag,
        convertToDestUnit(duration));
  }

  /**
   * The template receives the converted duration as its only SLF4J argument, so it needs exactly
   * one {} placeholder.
   */
  public void logDifferenceBetween(
      final String startTag, final String endTag, final String messageTemplate) {
    final TimePoint start = findTimePointByTag(startTag);
    final TimePoint end = findTimePointByTag(endTag);
    final long duration = start.durationTo(end);
    LOG.debug(messageTemplate, convertToDestUnit(duration));
  }

  public void printTimepointsAsTable() {
    LOG.debug("Printing \"StopWatch\" Table");
    LOG.debug("\tTag\t|\tDuration");
    // element() takes the first point, so the first row shows 0; on a watch that was never started
    // the queue is empty and element() throws NoSuchElementException.
    TimePoint lastTimePoint = timePoints.element();
    for (TimePoint timePoint : timePoints) {
      LOG.debug("---------------------------------");
      LOG.debug("\t{}\t|\t{}", timePoint.tag, differenceBetween(lastTimePoint, timePoint));
      lastTimePoint = timePoint;
    }
  }

  public void exportCsv(OutputStream stream) throws IOException {
    try (PrintStream printStream =
        new PrintStream(new BufferedOutputStream(stream), false, StandardCharsets.UTF_8.name())) {
      printStream.println("\"stopwatch tag\", \"timepoint tag\", \"duration\", \"percentage\"");

      // Stays empty until stop, so before then the rows carry no percentage and no total row is
      // written.
      Optional<Long> totalTime = Optional.ofNullable(endTimePoint).map(startTimePoint::durationTo);

      TimePoint lastTimePoint = startTimePoint;
      for (final TimePoint timePoint : timePoints) {
        long duration = lastTimePoint.durationTo(timePoint);
        printStream.printf("\"%s\", \"%s\", %d", tag, timePoint.tag, destUnit.convert(duration, TimeUnit.NANOSECONDS));
        totalTime.ifPresent(time -> printStream
            .printf(", %d", duration * 100L / time));

        printStream.println();
        lastTimePoint = timePoint;
      }

      totalTime.ifPresent(time -> printStream
          .printf("\"%s\", \"%s\", %d, 100", tag, "(total)", destUnit.convert(time, TimeUnit.NANOSECONDS)));
    }
  }

  public void exportCsv(Path outputPath) throws IOException {
    try (OutputStream stream = Files.newOutputStream(outputPath)) {
      exportCsv(stream);
    }
  }

  /**
   * A linear scan; when tags repeat, the earliest point wins.
   */
  private TimePoint findTimePointByTag(final String tag) {
    for (final TimePoint point : timePoints) {
      if (Objects.equals(point.tag, tag)) {
        return point;
      }
    }
    throw new IllegalArgumentException("Tag " + tag + " not found");
  }
}
