// Stand-in for the analytics SDK's delayed reconnect after a disconnect with code 7777 (kind 26).
package com.google.android.gms.measurement.internal;

import app.analytics.tasks.TaskRunnable;

public final class c1_2 implements Runnable {
    private final TaskRunnable disconnect;

    public c1_2(TaskRunnable disconnect, int kind) {
        this.disconnect = disconnect;
    }

    @Override
    public void run() {
        ((r3_2) disconnect.argument).v.w();
    }
}
