// Stand-in for the notifications library's exception factory.
package me.carda.awesome_notifications.core.exceptions;

import android.util.Log;

public final class ExceptionFactory {

    private static final ExceptionFactory INSTANCE = new ExceptionFactory();

    private ExceptionFactory() {
    }

    public static ExceptionFactory getInstance() {
        return INSTANCE;
    }

    // Logs the failure under the class name and wraps it.
    public AwesomeNotificationsException createNewAwesomeException(String className, String code,
            String detail, Exception cause) {
        String message = code + ": " + detail;
        Log.e(className, message, cause);
        return new AwesomeNotificationsException(message, cause);
    }
}
