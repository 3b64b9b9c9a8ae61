package oracle.pgx.config;

/**
 * The settings that hold for the whole process.
 */
public final class StaticConfig {

    /**
     * A single instance shared by the whole process.
     */
    private static final StaticConfig INSTANCE = new StaticConfig();

    /**
     * Volatile, so a change made on one thread is seen by readers on all threads without locking.
     */
    private volatile boolean logSensitiveData;

    private StaticConfig() {
    }

    public static StaticConfig get() {
        return INSTANCE;
    }

    /**
     * @return whether sensitive data, such as ids and property values, may be logged; false until set
     */
    public boolean isLogSensitiveData() {
        return logSensitiveData;
    }

    public void setLogSensitiveData(boolean logSensitiveData) {
        this.logSensitiveData = logSensitiveData;
    }
}
