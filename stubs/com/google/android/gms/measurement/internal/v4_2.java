// Stand-in for the analytics SDK's utils: random id w, name checks, permission and component checks.
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.m0_2;

import java.util.concurrent.atomic.AtomicLong;

public final class v4_2 extends com.google.android.exoplayer2.e_2 {
    public final AtomicLong w = new AtomicLong();

    public v4_2(u1_2 service) {
        super(service);
    }

    public static boolean A(Context context) {
        return enabled(context, "com.google.android.gms.measurement.AppMeasurementService", true);
    }

    public static boolean X(Context context) {
        return enabled(context, "com.google.android.gms.measurement.AppMeasurementReceiver", false);
    }

    private static boolean enabled(Context context, String name, boolean service) {
        PackageManager packageManager = context.getPackageManager();
        ComponentName component = new ComponentName(context, name);
        try {
            ComponentInfo info = service ? packageManager.getServiceInfo(component, 0) : packageManager.getReceiverInfo(component, 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 1 where the platform can hand out trigger URIs (API 30), else 0. */
    public long C() {
        return Build.VERSION.SDK_INT >= 30 ? 1L : 0L;
    }

    public boolean E(String permission) {
        return ((u1_2) t).t.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether appId is the debug app. */
    public boolean H(String appId, String debugApp) {
        return !TextUtils.isEmpty(debugApp) && debugApp.equals(appId);
    }

    public void Q(m0_2 receiver, long value) {
        Bundle result = new Bundle();
        result.putLong("result", value);
        try {
            receiver.j0(result);
        } catch (RemoteException e) {
            ((u1_2) t).y.B.b(e, "Failed to answer the receiver");
        }
    }

    /** A valid name has 1 to 40 letters, digits or underscores and starts with a letter. */
    public boolean i0(String kind, String name) {
        // Every kind of name gets one 40-character limit here, and no prefix is refused; Firebase
        // Analytics allows user property names only up to 24 characters and rejects names that
        // start with firebase_, google_ or ga_.
        if (name != null && name.matches("[A-Za-z][A-Za-z0-9_]{0,39}")) {
            return true;
        }
        ((u1_2) t).y.y.c(kind, "Invalid name. Type, name", name);
        return false;
    }
}
