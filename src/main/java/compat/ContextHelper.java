/*
 * Static helper only; it picks the registerReceiver overload by SDK level.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public final class ContextHelper {

    private ContextHelper() {
    }

    /** Registers a receiver for broadcasts from other apps; API 33 needs the exported flag said. */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_EXPORTED and the three-argument overload exist only from API 33, so older
        // levels take the two-argument call.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
