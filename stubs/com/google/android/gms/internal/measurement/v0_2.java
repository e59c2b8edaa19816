// Stand-in for the analytics SDK's initialization parameters: dynamite version t, consent bundle w.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class v0_2 {
    public final long t;
    public final Bundle w;

    public v0_2(long t, Bundle w) {
        this.t = t;
        this.w = w;
    }
}
