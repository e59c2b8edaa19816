// Stand-in for the analytics SDK's app identity, filled in by the start-up task.
package com.google.android.gms.measurement.internal;

import java.util.List;

public final class p0_2 extends com.google.android.exoplayer2.e_2 {
    /** Bundled SDK version and dynamite version. */
    public final long C;
    public final long B;
    public String v;
    public String y;
    public String w;
    public int x;
    public String z;
    public long A;
    public String G;
    public List D;
    public int F;
    /** App id set by the host; a change resets via m(). */
    public String J;

    public p0_2(u1_2 service, long sdkVersion, long dynamiteVersion) {
        super(service);
        C = sdkVersion;
        B = dynamiteVersion;
    }

    @Override
    protected boolean customInit() {
        return true;
    }

    public String n() {
        return v;
    }

    public String o() {
        return G;
    }

    /** The app id changed: the cached google app id no longer applies. */
    public void m() {
        ((u1_2) t).y.E.b(J, "App id changed, clearing google app id. New app id");
        G = null;
    }
}
