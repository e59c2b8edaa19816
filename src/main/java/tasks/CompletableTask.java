/*
 * A one-shot task that is safe across threads. finish marks it done exactly once under the
 * object's lock, then runs outside the lock the callbacks that whenDone queued. Both listeners and
 * chain go through whenDone, which queues while the task is pending and runs inline afterwards.
 * chain creates a new task, fed by a continuation run through the given executor; when the
 * continuation returns a CompletableTask, the new task waits on that task.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A task completed once, with a result or an exception, by its source.
 */
public class CompletableTask<T> implements TaskHandle {

    /**
     * Callbacks waiting for completion; guarded by this object's lock and emptied by finish.
     */
    private final List<Runnable> pending = new ArrayList<>();
    private boolean done;
    private T value;
    private Exception exception;

    @Override
    public synchronized boolean succeeded() {
        // Pending and failed both read as false, so false alone does not mean failure.
        return done && exception == null;
    }

    @Override
    public synchronized Object result() {
        if (!done) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // The stored exception is wrapped, so callers see a RuntimeException caused by it.
            throw new RuntimeException(exception);
        }
        return value;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public boolean complete() {
        // A successful completion with a null result.
        return finish(null, null);
    }

    public boolean setResult(T result) {
        return finish(result, null);
    }

    public boolean setException(Exception e) {
        return finish(null, e);
    }

    private boolean finish(T result, Exception e) {
        List<Runnable> toRun;
        synchronized (this) {
            // Only the first completion wins. Later calls return false and change nothing.
            if (done) {
                return false;
            }
            done = true;
            value = result;
            exception = e;
            // The callbacks are copied so pending can be cleared inside the lock. They then run on
            // the completing thread outside the lock, so one that touches this task cannot
            // deadlock.
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
        return true;
    }

    private void whenDone(Runnable runnable) {
        synchronized (this) {
            // The check and the queueing share one lock, so no callback is lost to a completion
            // racing in between.
            if (!done) {
                pending.add(runnable);
                return;
            }
        }
        // The task is already done, so the callback runs inline on the caller's thread.
        runnable.run();
    }

    /** Tells the listener once this task has completed, at once if it already has. */
    public void addOnCompleteListener(CompletionListener listener) {
        // Fires on the completing thread, or right away on the caller's thread if the task is
        // already done.
        whenDone(() -> listener.onComplete(this));
    }

    /** The returned task completes with what the continuation gives, waiting on it if it is a task. */
    @Override
    public CompletableTask<Object> chain(Executor executor, TaskContinuation continuation) {
        CompletableTask<Object> next = new CompletableTask<>();
        // The executor is asked to run the continuation only after this task completes; with
        // RpcExecutor it runs on the completing thread.
        whenDone(() -> executor.execute(() -> {
            Object out;
            try {
                out = continuation.continueWith(this);
            } catch (Exception e) {
                next.setException(e);
                return;
            }
            // Only a CompletableTask is unwrapped; any other returned value, including other
            // TaskHandles, becomes the plain result.
            if (out instanceof CompletableTask) {
                CompletableTask<?> inner = (CompletableTask<?>) out;
                inner.whenDone(() -> {
                    if (inner.succeeded()) {
                        next.setResult(inner.result());
                    } else {
                        // inner is done and not succeeded, so its exception is set.
                        next.setException(inner.getException());
                    }
                });
            } else {
                next.setResult(out);
            }
        }));
        return next;
    }
}
