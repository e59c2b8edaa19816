/*
 * Every check either returns normally or throws at once; the returning ones hand back their
 * argument, so a check fits inside an assignment.
 */
package checks;

import android.text.TextUtils;

/**
 * Argument and state checks that throw at once when a caller breaks them.
 */
public final class Checks {

    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static String checkNotEmpty(String value) {
        // null and "" fail, but a string of spaces passes.
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static String requireNonEmpty(String value) {
        return checkNotEmpty(value);
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null".
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
