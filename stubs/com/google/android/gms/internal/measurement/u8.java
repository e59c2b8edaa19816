// Stand-in for the analytics SDK's flag-snapshot probe; the stand-in's flags (h0_2) are fixed, so nothing loads.
package com.google.android.gms.internal.measurement;

public final class u8 {
    public static void a() {
    }
}
