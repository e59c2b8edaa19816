/*
 * Wraps a request so that a RuntimeException it throws fails the task source instead of escaping
 * into the handler's thread.
 */
package playcore;

import tasks.TaskSource;

/**
 * Runs a request posted to a connector's handler; a request that throws fails the task source.
 */
public class ConnectedTask implements Runnable {

    private final TaskSource source;
    private final Runnable request;

    public ConnectedTask(ServiceConnector connector, TaskSource source, TaskSource requestSource, Runnable request) {
        this.source = source;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            request.run();
        } catch (RuntimeException e) {
            source.fail(e);
        }
    }
}
