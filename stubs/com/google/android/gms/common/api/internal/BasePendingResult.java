// Stand-in for the services library's pending API result.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

public class BasePendingResult<R> {

    public Status failure;

    /** Completes the result as failed with the status, unless it has already failed. */
    public synchronized void K(Status status) {
        if (failure == null) {
            failure = status;
        }
    }
}
