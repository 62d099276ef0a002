package ir.galnemex.daal.components.log;

import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * Static logging front end. Each public helper forwards its message, a level constant from
 * android.util.Log and an optional Throwable to writeLog; the variants without an error pass null.
 */
public abstract class LogManager {
    private final static String logDirectory = Environment.getExternalStorageDirectory() + File.separator + "Roadmate" + File.separator + "logs";
    protected static String tag = "LogManager";

    public static void logDebug(String msg) {
        writeLog(Log.DEBUG, msg, null);
    }

    public static void logDebugWithError(String msg, Throwable t) {
        writeLog(Log.DEBUG, msg, t);
    }

    public static void logWarning(String msg) {
        writeLog(Log.WARN, msg, null);
    }

    public static void logWarningWithError(String msg, Throwable t) {
        writeLog(Log.WARN, msg, t);
    }

    public static void logError(String msg) {
        writeLog(Log.ERROR, msg, null);
    }

    public static void logErrorWithError(String msg, Throwable t) {
        writeLog(Log.ERROR, msg, t);
    }

    protected static void writeLog(int level, String msg, Throwable t) {
    }

    /**
     * Goes through the debug level with a loggedToFile: prefix instead of opening a file itself.
     */
    public static void logToFile(String message) {
        logDebug("loggedToFile: " + message);
    }
}
