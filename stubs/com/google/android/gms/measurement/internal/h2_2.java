// Stand-in for the analytics SDK's google app id lookup in the string resource google_app_id.
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.content.res.Resources;

public final class h2_2 {
    /** The id from package resourcePackage's resources (the app's own when null), or null. */
    public static String b(Context context, String resourcePackage) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("google_app_id", "string",
                resourcePackage != null ? resourcePackage : context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }
}
