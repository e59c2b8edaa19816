// Stand-in for the analytics SDK's session tracker: x starts a session.
package com.google.android.gms.measurement.internal;

public final class a4_2 extends com.google.android.exoplayer2.e_2 {
    public final m2_2 x;

    public a4_2(u1_2 service) {
        super(service);
        x = new m2_2(service.F, service, 1);
    }
}
