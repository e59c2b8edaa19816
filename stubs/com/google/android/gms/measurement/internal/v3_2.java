// Stand-in for the analytics SDK's job service callback: c finishes a job.
package com.google.android.gms.measurement.internal;

import android.app.job.JobParameters;

public interface v3_2 {
    void c(JobParameters params);
}
