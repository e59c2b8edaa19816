// Stand-in for the analytics SDK's job helper of the job service u.
package com.google.android.gms.measurement.internal;

import android.app.Service;

public final class i_2 {
    public final Service u;

    public i_2(Service u) {
        this.u = u;
    }
}
