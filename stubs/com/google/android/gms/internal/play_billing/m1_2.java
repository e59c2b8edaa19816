// Stand-in for the billing library's logger.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class m1_2 {

    // Logs a warning.
    public static void g(String tag, String message) {
        Log.w(tag, message);
    }
}
