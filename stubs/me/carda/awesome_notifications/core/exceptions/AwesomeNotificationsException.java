// Stand-in for the notifications library's exception.
package me.carda.awesome_notifications.core.exceptions;

public class AwesomeNotificationsException extends Exception {

    public AwesomeNotificationsException(String message, Throwable cause) {
        super(message, cause);
    }
}
