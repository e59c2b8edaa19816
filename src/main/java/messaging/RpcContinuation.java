/*
 * Provides one shared, stateless continuation for CompletableTask.chain, held in the enum's only
 * constant.
 */
package messaging;

import tasks.TaskContinuation;
import tasks.TaskHandle;

/**
 * Hands on the reply of a re-sent request: its bundle when the send succeeded, otherwise the
 * failed task, whose exception the chained task then takes.
 */
public enum RpcContinuation implements TaskContinuation {
    INSTANCE;

    @Override
    public Object continueWith(TaskHandle task) {
        // result() is read only after a success, so it never throws here. Returning the failed
        // task makes chain wait on it and copy its exception.
        return task.succeeded() ? task.result() : task;
    }
}
