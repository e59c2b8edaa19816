/*
 * Receives how a load ended from LoadRunner, on the looper of the thread that started it.
 * onLoadError's answer decides whether the load runs again, and errorCount counts from 1.
 */
package app.load;

import java.io.IOException;

/**
 * Told how a load run by a LoadRunner ended.
 */
public interface LoadCallback {

    void onLoadCompleted(LoadTask loadable, long elapsedRealtimeMs, long loadDurationMs);

    LoadErrorAction onLoadError(LoadTask loadable, IOException error, int errorCount);

    void onLoadCanceled(LoadTask loadable, long elapsedRealtimeMs, long loadDurationMs,
            boolean released);
}
