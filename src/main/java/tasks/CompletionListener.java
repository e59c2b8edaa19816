/*
 * Callback interface for CompletableTask.addOnCompleteListener; it receives the completed task
 * itself.
 */
package tasks;

/**
 * Told when a task has completed, successfully or not.
 */
public interface CompletionListener {
    void onComplete(TaskHandle task);
}
