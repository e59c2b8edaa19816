// Stand-in for one channel of the analytics SDK's logger.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public final class v0_2 {
    private final int priority;

    v0_2(int priority) {
        this.priority = priority;
    }

    public void a(String message) {
        if (Log.isLoggable("FA", priority)) {
            Log.println(priority, "FA", message);
        }
    }

    public void b(Object value, String message) {
        a(message + ": " + value);
    }

    public void c(Object value, String message, Object value2) {
        a(message + ": " + value + ", " + value2);
    }
}
