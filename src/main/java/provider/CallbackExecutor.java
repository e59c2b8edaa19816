/*
 * Posts each command to the Handler's queue, so it always runs later on that looper's thread and
 * never inline.
 */
package provider;

import android.os.Handler;

/**
 * Runs font callbacks on the caller's handler.
 */
public class CallbackExecutor {

    private final Handler handler;

    public CallbackExecutor(Handler handler) {
        this.handler = handler;
    }

    public void execute(Runnable command) {
        handler.post(command);
    }
}
