// Stand-in for the analytics SDK's app receiver for trigger and batch broadcasts.
package com.google.android.gms.measurement.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class zzw extends BroadcastReceiver {
    private final u1_2 service;

    public zzw(u1_2 service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.y.F.b(intent.getAction(), "App receiver called");
        if ("com.google.android.gms.measurement.TRIGGERS_AVAILABLE".equals(intent.getAction())) {
            service.z.q(service.F::F);
        }
    }
}
