// Stand-in for the analytics SDK's server-side upload settings of service u.
package com.google.android.gms.measurement.internal;

import android.text.TextUtils;

public final class j1_2 {
    public final u1_2 u;

    public j1_2(u1_2 u) {
        this.u = u;
    }

    /** Whether collection is off, so a stored upload URL is stale. */
    public boolean c() {
        return !u.f();
    }

    /** Whether an upload URL is stored. */
    public boolean d() {
        return !TextUtils.isEmpty(u.x.P.b());
    }
}
