// Stand-in for the analytics SDK's app data: the app id a and its conditional properties p.
package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.List;

public final class x4_2 {
    public final String a;
    public final List<e_2> p = new ArrayList<>();

    public x4_2(String a) {
        this.a = a;
    }
}
