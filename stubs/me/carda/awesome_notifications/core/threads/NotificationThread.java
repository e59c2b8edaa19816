// Stand-in for the notifications library's background task: its result step and completion report.
package me.carda.awesome_notifications.core.threads;

import me.carda.awesome_notifications.core.exceptions.AwesomeNotificationsException;

public abstract class NotificationThread {

    // Turns the background work's output into the result.
    public abstract Object onPostExecute(Object input) throws AwesomeNotificationsException;

    // Receives the result, or the error when there is none.
    public abstract void whenComplete(Object result, AwesomeNotificationsException error)
            throws AwesomeNotificationsException;
}
