// Stand-in for the analytics SDK's worker: runs queued runnables in order on one thread.
package com.google.android.gms.measurement.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class r1_2 extends com.google.android.exoplayer2.e_2 {
    private ExecutorService executor;

    public r1_2(u1_2 service) {
        super(service);
    }

    public synchronized void q(Runnable task) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(task);
    }
}
