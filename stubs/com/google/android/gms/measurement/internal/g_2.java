// Stand-in for the analytics SDK's config: the app's manifest meta-data and the debug app v.
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemProperties;

public final class g_2 extends com.google.android.exoplayer2.e_2 {
    public String v;

    public g_2(u1_2 service) {
        super(service);
    }

    /** The stand-in has no switch that skips the component checks. */
    public boolean k() {
        return false;
    }

    public void m() {
        v = SystemProperties.get("debug.firebase.analytics.app", "");
    }

    public boolean r(String appId, h0_2 flag) {
        return (Boolean) flag.a(null);
    }

    public Bundle s() {
        Context context = ((u1_2) t).t;
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            ((u1_2) t).y.y.b(e, "Failed to load metadata: Package name not found");
            return null;
        }
    }

    public Boolean t(String key) {
        Bundle metadata = s();
        return metadata != null && metadata.containsKey(key) ? metadata.getBoolean(key) : null;
    }

    /** Nor one that keeps the deferred-collection flag from being written. */
    public boolean u() {
        return false;
    }

    public d2_2 w(String key, boolean adSignal) {
        Boolean value = t(key);
        return value == null ? d2_2.UNINITIALIZED : value ? d2_2.GRANTED : d2_2.DENIED;
    }
}
