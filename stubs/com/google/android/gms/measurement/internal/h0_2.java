// Stand-in for the analytics SDK's flags, each with a fixed default.
package com.google.android.gms.measurement.internal;

public final class h0_2 {
    /** Session timeout in ms. */
    public static final h0_2 d = new h0_2(1800000L);
    /** Delay in ms before a job upload. */
    public static final h0_2 C = new h0_2(300000L);
    /** Delay in ms before reconnecting after code 7777. */
    public static final h0_2 Z = new h0_2(5000L);
    /** Whether trigger URIs are fetched. */
    public static final h0_2 Q0 = new h0_2(Boolean.TRUE);
    /** Seconds after boot before trigger URIs are fetched. */
    public static final h0_2 x0 = new h0_2(60);

    private final Object value;

    private h0_2(Object value) {
        this.value = value;
    }

    /** The given override, or the default when it is null. */
    public Object a(Object override) {
        return override != null ? override : value;
    }
}
