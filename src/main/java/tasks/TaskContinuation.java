/*
 * Passed to TaskHandle.chain; CompletableTask waits on a returned CompletableTask before
 * completing the next task.
 */
package tasks;

/**
 * Work run once a task has completed; it returns the next result, or a task that gives it.
 */
public interface TaskContinuation {
    Object continueWith(TaskHandle task);
}
