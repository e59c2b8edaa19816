/*
 * Immutable pair of two NotificationThread references, kept in public final fields with no
 * behaviour of their own.
 */
package notifications;

import me.carda.awesome_notifications.core.threads.NotificationThread;

/**
 * A notification task: {@code source} turns the work's output into a result and {@code callback}
 * is told of the result or the error.
 */
public final class NotificationTask {

    public final NotificationThread source;
    public final NotificationThread callback;

    /**
     * Both references are stored as given; null is not rejected.
     */
    public NotificationTask(NotificationThread source, NotificationThread callback) {
        this.source = source;
        this.callback = callback;
    }
}
