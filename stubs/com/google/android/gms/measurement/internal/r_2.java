// Stand-in for the analytics SDK's service-side component, initialized through k().
package com.google.android.gms.measurement.internal;

public final class r_2 extends com.google.android.exoplayer2.e_2 {
    public r_2(u1_2 service) {
        super(service);
    }

    public void k() {
        j();
    }
}
