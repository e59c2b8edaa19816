// Stand-in for the analytics SDK's connection to the measurement service of client v.
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.analytics.tasks.TaskRunnable;

public final class r3_2 implements ServiceConnection {
    public final s3_2 v;

    public r3_2(s3_2 v) {
        this.v = v;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder instanceof k0_2) {
            v.w = (k0_2) binder;
        }
        ((u1_2) v.t).z.q(new TaskRunnable(name, this, 25));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        v.w = null;
    }
}
