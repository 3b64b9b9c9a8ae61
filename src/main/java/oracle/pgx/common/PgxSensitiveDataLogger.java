/*
 * Wraps SLF4J Logger calls at the trace, debug, info, warn and error levels, each with four
 * overloads that match the Logger ones: no argument, one, two, or a varargs array. Every method
 * first calls isEnabled and passes the message and arguments unchanged to the given Logger only
 * when it returns true. Otherwise it returns without touching the logger. The class holds no
 * state, and the setting is read on each call, so a change to it applies from the next call
 * onward.
 */
package oracle.pgx.common;

import oracle.pgx.config.StaticConfig;

import org.slf4j.Logger;

/**
 * Control how sensitive data is logged. Sensitive data can be a candidate if it can reveal information about the
 * graph, e.g. original vertex- or edge-IDs, properties, etc.
 * <p>
 * Usage example:
 * <pre>
 * {@code
 * String sensitive = "123";
 * private static final Logger LOG = LoggerFactory.getLogger(SomeClass.class);
 * PgxSensitiveDataLogger.trace(LOG, "Sensitive string: {}", sensitive);
 * }
 * </pre>
 * If sensitive data logging is enabled, it will log {@code Sensitive string: 123}.
 * If it is disabled, nothing is logged.
 */
public final class PgxSensitiveDataLogger {

    /**
     * The sensitive-data check runs before the logger's own level check, and both must pass. With
     * sensitive logging on but the logger set above TRACE, nothing is written.
     */
    public static void trace(Logger log, String message) {
        if (isEnabled()) {
            log.trace(message);
        }
    }

    /**
     * The one- and two-argument overloads mirror SLF4J's, so these common calls pass their
     * arguments directly without building a varargs array.
     */
    public static void trace(Logger log, String message, Object arg) {
        if (isEnabled()) {
            log.trace(message, arg);
        }
    }

    public static void trace(Logger log, String message, Object arg1, Object arg2) {
        if (isEnabled()) {
            log.trace(message, arg1, arg2);
        }
    }

    /**
     * The argument array is passed on as is, so SLF4J still treats a trailing Throwable as the
     * exception to log, as it would in a direct call.
     */
    public static void trace(Logger log, String message, Object... arguments) {
        if (isEnabled()) {
            log.trace(message, arguments);
        }
    }

    public static void debug(Logger log, String message) {
        if (isEnabled()) {
            log.debug(message);
        }
    }

    public static void debug(Logger log, String message, Object arg) {
        if (isEnabled()) {
            log.debug(message, arg);
        }
    }

    public static void debug(Logger log, String message, Object arg1, Object arg2) {
        if (isEnabled()) {
            log.debug(message, arg1, arg2);
        }
    }

    public static void debug(Logger log, String message, Object... arguments) {
        if (isEnabled()) {
            log.debug(message, arguments);
        }
    }

    public static void info(Logger log, String message) {
        if (isEnabled()) {
            log.info(message);
        }
    }

    public static void info(Logger log, String message, Object arg) {
        if (isEnabled()) {
            log.info(message, arg);
        }
    }

    public static void info(Logger log, String message, Object arg1, Object arg2) {
        if (isEnabled()) {
            log.info(message, arg1, arg2);
        }
    }

    public static void info(Logger log, String message, Object... arguments) {
        if (isEnabled()) {
            log.info(message, arguments);
        }
    }

    public static void warn(Logger log, String message) {
        if (isEnabled()) {
            log.warn(message);
        }
    }

    public static void warn(Logger log, String message, Object arg) {
        if (isEnabled()) {
            log.warn(message, arg);
        }
    }

    public static void warn(Logger log, String message, Object arg1, Object arg2) {
        if (isEnabled()) {
            log.warn(message, arg1, arg2);
        }
    }

    public static void warn(Logger log, String message, Object... arguments) {
        if (isEnabled()) {
            log.warn(message, arguments);
        }
    }

    public static void error(Logger log, String message) {
        if (isEnabled()) {
            log.error(message);
        }
    }

    public static void error(Logger log, String message, Object arg) {
        if (isEnabled()) {
            log.error(message, arg);
        }
    }

    public static void error(Logger log, String message, Object arg1, Object arg2) {
        if (isEnabled()) {
            log.error(message, arg1, arg2);
        }
    }

    public static void error(Logger log, String message, Object... arguments) {
        if (isEnabled()) {
            log.error(message, arguments);
        }
    }

    /**
     * Calls StaticConfig.get() each time instead of keeping a copy, so every message is checked
     * against the current log-sensitive-data setting.
     */
    private static boolean isEnabled() {
        return StaticConfig.get().isLogSensitiveData();
    }
}
