// Stand-in for the analytics SDK's upload job scheduling over the JobScheduler v.
package com.google.android.gms.measurement.internal;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

public final class c3_2 extends com.google.android.exoplayer2.e_2 {
    public JobScheduler v;

    public c3_2(u1_2 service) {
        super(service);
    }

    @Override
    protected boolean customInit() {
        return true;
    }

    /** 2 when uploads go through scheduled jobs, 1 when no JobScheduler is available. */
    public int m() {
        return v == null ? 1 : 2;
    }

    public void l(Long delay) {
        Context context = ((u1_2) t).t;
        ComponentName job = new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementJobService");
        v.schedule(new JobInfo.Builder(context.getPackageName().hashCode(), job).setMinimumLatency(delay).build());
    }
}
