/*
 * The read-side view of a task. CompletableTask implements it, and chain returns a new handle fed
 * by the continuation.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * A result that arrives later: read it once it has succeeded, or chain more work onto it.
 */
public interface TaskHandle {
    boolean succeeded();

    Object result();

    TaskHandle chain(Executor executor, TaskContinuation continuation);
}
