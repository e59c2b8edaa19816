/*
 * Compares the calling thread's looper with the main looper. A thread with no looper gets false.
 */
package threading;

import android.os.Looper;

public final class ThreadChecks {

    private ThreadChecks() {
    }

    /** True on the main thread, whose work is handed on to a worker. */
    public static boolean shouldReschedule() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
