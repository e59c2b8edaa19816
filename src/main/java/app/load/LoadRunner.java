package app.load;

import android.os.SystemClock;

import java.io.IOException;

/**
 * Runs one load at a time on its own thread and reports how it ended.
 */
public class LoadRunner {

    public static final LoadErrorAction RETRY = new LoadErrorAction(true);
    public static final LoadErrorAction DONT_RETRY = new LoadErrorAction(false);

    private volatile LoadTask current;
    private volatile boolean canceled;

    /** Runs the load, again each time the callback answers RETRY to an error. */
    public void startLoading(LoadTask loadable, LoadCallback callback, int minRetryCount) {
        current = loadable;
        canceled = false;
        long startMs = SystemClock.elapsedRealtime();
        new Thread(() -> {
            int errorCount = 0;
            while (true) {
                try {
                    loadable.load();
                    break;
                } catch (IOException e) {
                    if (canceled) {
                        break;
                    }
                    if (!callback.onLoadError(loadable, e, ++errorCount).retry) {
                        return;
                    }
                }
            }
            long nowMs = SystemClock.elapsedRealtime();
            if (canceled) {
                callback.onLoadCanceled(loadable, nowMs, nowMs - startMs, false);
            } else {
                callback.onLoadCompleted(loadable, nowMs, nowMs - startMs);
            }
        }, "LoadRunner").start();
    }

    public void cancelLoading() {
        canceled = true;
        LoadTask loadable = current;
        if (loadable != null) {
            loadable.cancelLoad();
        }
    }
}
