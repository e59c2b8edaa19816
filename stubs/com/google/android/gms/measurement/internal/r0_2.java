// Stand-in for the analytics SDK's local event store.
package com.google.android.gms.measurement.internal;

public final class r0_2 extends com.google.android.exoplayer2.e_2 {
    public r0_2(u1_2 service) {
        super(service);
    }

    /** Drops the locally stored events; the stand-in stores none. */
    public void l() {
    }
}
