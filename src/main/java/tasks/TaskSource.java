/*
 * The write side, paired with the one CompletableTask created with it. Both methods forward to
 * that task and return false once it has completed.
 */
package tasks;

/**
 * The side that completes a task; callers hand out {@link #task} and complete it here.
 */
public class TaskSource<T> {

    public final CompletableTask<T> task = new CompletableTask<>();

    public boolean setResult(T result) {
        return task.setResult(result);
    }

    public boolean fail(Exception e) {
        return task.setException(e);
    }
}
