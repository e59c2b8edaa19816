// Stand-in for the analytics SDK's upload job service: runs a started job on the analytics worker, which finishes it.
package com.google.android.gms.measurement;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.analytics.tasks.TaskRunnable;

import com.google.android.gms.measurement.internal.i_2;
import com.google.android.gms.measurement.internal.u1_2;
import com.google.android.gms.measurement.internal.v3_2;

public final class AppMeasurementJobService extends JobService implements v3_2 {
    private u1_2 service;

    @Override
    public void onCreate() {
        super.onCreate();
        service = new u1_2(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        service.z.q(new TaskRunnable(new i_2(this), params, 28));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    @Override
    public void c(JobParameters params) {
        jobFinished(params, false);
    }
}
