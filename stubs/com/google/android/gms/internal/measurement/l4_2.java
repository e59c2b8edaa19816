// Stand-in for the services library's task helpers.
package com.google.android.gms.internal.measurement;

import tasks.CompletableTask;

public final class l4_2 {

    private l4_2() {
    }

    /** A task that has already failed with the exception. */
    public static <T> CompletableTask<T> j(Exception e) {
        CompletableTask<T> task = new CompletableTask<>();
        task.setException(e);
        return task;
    }
}
