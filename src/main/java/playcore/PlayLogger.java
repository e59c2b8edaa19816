/*
 * Builds "tag : text" lines and writes them through android.util.Log under the fixed PlayCore tag.
 * Formatting is skipped when that level is not loggable.
 */
package playcore;

import android.util.Log;

import java.util.Locale;

/**
 * Logs under the shared "PlayCore" tag, each message prefixed with this logger's own tag.
 */
public class PlayLogger {

    public final String tag;

    public PlayLogger(String tag) {
        this.tag = tag;
    }

    /**
     * Formats only when arguments are given, so a message with a literal % and no arguments passes
     * unchanged. E.g. tag "A", "%d left", [3] gives "A : 3 left".
     */
    public static String format(String tag, String message, Object[] args) {
        if (args.length > 0) {
            // A fixed locale keeps number formatting the same on every device.
            message = String.format(Locale.US, message, args);
        }
        return tag + " : " + message;
    }

    public void info(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, message, args));
        }
    }

    public void warn(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.WARN)) {
            Log.w("PlayCore", format(tag, message, args));
        }
    }
}
