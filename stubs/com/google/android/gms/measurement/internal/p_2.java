// Stand-in for the analytics SDK's delayed task: c is when it was scheduled (0: not scheduled), a() its body.
package com.google.android.gms.measurement.internal;

import android.os.Handler;
import android.os.Looper;

import app.analytics.tasks.TaskRunnable;

public abstract class p_2 {
    public long c;
    private final c2_2 scheduler;

    protected p_2(c2_2 scheduler) {
        this.scheduler = scheduler;
    }

    public abstract void a();

    /** Runs a() after delay ms through kind 14 on the main thread, which hands it to the worker. */
    public void b(long delay) {
        c = scheduler.c().millis();
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(scheduler, this, 14), delay);
    }
}
