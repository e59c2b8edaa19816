// Stand-in for the support library's activity recreator: the activity thread's stop methods.
package androidx.core.app;

import android.os.IBinder;
import java.lang.reflect.Method;

public final class e_2 {

    // performStopActivity(token, saveState, reason), or null where the activity thread lacks it.
    public static final Method d = find(IBinder.class, boolean.class, String.class);
    // performStopActivity(token, saveState), or null where absent.
    public static final Method e = find(IBinder.class, boolean.class);

    private static Method find(Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread")
                    .getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
