/*
 * No state; the check is a single static method.
 */
package apps;

import android.content.Context;
import android.os.Build;

/** Checks on the running app. */
public final class AppChecks {

    private AppChecks() {
    }

    public static boolean isInstantApp(Context context) {
        // The SDK test runs first, so below API 26 the answer is false without calling
        // PackageManager.isInstantApp.
        return Build.VERSION.SDK_INT >= 26 && context.getPackageManager().isInstantApp();
    }
}
