package oracle.pgx.common;

import com.fasterxml.jackson.annotation.JsonIgnore;

import oracle.pgx.config.LinkTemplate;

/**
 * Representation of the current status of an asynchronous operations processed at the PGX server side.
 *
 * Instances of this class are returned to the client when the operation is still being processed by the server, and
 * the client wants to know the progress of it.
 */
public class AsyncStatus extends Self {

    /**
     * The progress of an operation.
     */
    public enum Progress {
        /**
         * Operation has succeeded.
         */
        SUCCEEDED,
        /**
         * Operation has failed.
         */
        FAILED,
        /**
         * Operation is currently processing.
         */
        PROCESSING,
        /**
         * Operation is currently pending (not scheduled for execution yet).
         */
        PENDING,
        /**
         * Operation got aborted.
         */
        ABORTED,
        /**
         * Operation is paused
         */
        PAUSED
    }

    /**
     * Which server side the operation runs on; its lower-case name is put into the status and
     * cancel link paths.
     */
    public enum Context {
        CONTROL, CORE;

        @Override
        public String toString() {
            return name().toLowerCase();
        }
    }

    @JsonIgnore
    private final String futureUuid;

    private String progress;

    private boolean completed;

    private Integer intervalToPoll;

    @JsonIgnore
    private final Context context;


    /**
     * No-argument form for deserialization; it leaves the context null, so injectLinks must not be
     * called on such an instance.
     */
    public AsyncStatus() {
        this.futureUuid = null;
        this.context = null;
    }

    /**
     * Links are built here, so context must be non-null or injectLinks throws a
     * NullPointerException.
     */
    public AsyncStatus(String futureUuid, Context context) {
        super(futureUuid);
        this.futureUuid = futureUuid;
        this.context = context;
        injectLinks();
    }

    /**
     * Throws a NullPointerException if setProgress was never called.
     */
    public String getProgress() {
        return this.progress.toString();
    }

    /**
     * Sets the progress of the operation.
     *
     * @param progress the progress of the operation
     */
    public void setProgress(String progress) {
        this.progress = progress;
    }

    public Boolean getCompleted() {
        return this.completed;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

    /**
     * Unboxes the stored Integer, so this throws if the poll interval was never set.
     */
    public int getIntervalToPoll() {
        return this.intervalToPoll;
    }

    /**
     * Sets the interval to poll for the status of the operation.
     *
     * @param intervalToPoll interval to poll for the status of the operation
     */
    public void setIntervalToPoll(Integer intervalToPoll) {
        this.intervalToPoll = intervalToPoll;
    }


    /**
     * Adds a GET self link to the status endpoint and a DELETE abort link to the cancel endpoint,
     * both chosen by context.
     */
    public void injectLinks() {
        Link selfLink = new Link(
                LinkTemplate.FUTURE_STATUS.generateLink(context.toString()),
                LinkRel.SELF,
                Link.Method.GET);

        Link abortLink = new Link(
                LinkTemplate.FUTURE_CANCEL.generateLink(context.toString()),
                LinkRel.ABORT,
                Link.Method.DELETE);

        addLinks(new Link[]{selfLink, abortLink});
    }
}
