/*
 * forContext is the only way to build one; every isInstantApp call passes the stored context to
 * AppChecks again and caches nothing.
 */
package apps;

import android.content.Context;

/** The app checks bound to one context. */
public final class AppWrappers {
    private final Context context;

    private AppWrappers(Context context) {
        this.context = context;
    }

    public static AppWrappers forContext(Context context) {
        return new AppWrappers(context);
    }

    public boolean isInstantApp() {
        return AppChecks.isInstantApp(context);
    }
}
