/*
 * Runs a LoadTask on a fresh thread and reports back through a handler on the starting thread's
 * looper. startLoading resets the canceled flag and records the task, so cancelLoad can flag it
 * from any thread and ask the task to stop. Both fields are volatile because two threads touch
 * them. An error pauses the load thread until the callback's answer comes back. A single completed
 * or canceled report is posted once the loop exits.
 */
package app.load;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.FutureTask;

/**
 * Runs one load at a time on its own thread and reports how it ended on the looper of the thread
 * that started it.
 */
public class LoadRunner {

    /**
     * Shared answers for onLoadError; the load thread checks only their retry flag.
     */
    public static final LoadErrorAction RETRY = new LoadErrorAction(true);
    public static final LoadErrorAction DONT_RETRY = new LoadErrorAction(false);

    private volatile LoadTask current;
    private volatile boolean canceled;

    /** Runs the load, again each time the callback answers RETRY to an error. */
    public void startLoading(LoadTask loadable, LoadCallback callback, int minRetryCount) {
        current = loadable;
        canceled = false;
        // The calling thread must have a looper, because every callback is delivered through this
        // handler.
        Handler handler = new Handler(Looper.myLooper());
        long startMs = SystemClock.elapsedRealtime();
        new Thread(() -> {
            int errorCount = 0;
            while (true) {
                try {
                    // A load that returns normally, or that throws after a cancel, leaves the
                    // loop; the canceled flag then picks which report is posted.
                    loadable.load();
                    break;
                } catch (IOException e) {
                    if (canceled) {
                        break;
                    }
                    int count = ++errorCount;
                    // The load waits for the callback's answer, given on the handler's thread.
                    FutureTask<LoadErrorAction> answer =
                            new FutureTask<>(() -> callback.onLoadError(loadable, e, count));
                    // answer.get blocks the load thread until the handler thread has run
                    // onLoadError, so a retry begins only after the callback has decided.
                    handler.post(answer);
                    try {
                        if (!answer.get().retry) {
                            return;
                        }
                    } catch (Exception answerError) {
                        throw new RuntimeException(answerError);
                    }
                }
            }
            // Times are taken on the load thread; for example, a start at 1,000 ms and an end at
            // 1,250 ms report 1,250 with a duration of 250.
            long nowMs = SystemClock.elapsedRealtime();
            handler.post(() -> {
                if (canceled) {
                    callback.onLoadCanceled(loadable, nowMs, nowMs - startMs, false);
                } else {
                    callback.onLoadCompleted(loadable, nowMs, nowMs - startMs);
                }
            });
        }, "LoadRunner").start();
    }

    public void cancelLoading() {
        canceled = true;
        LoadTask loadable = current;
        if (loadable != null) {
            // The task itself must stop its work; this call only asks it to.
            loadable.cancelLoad();
        }
    }
}
