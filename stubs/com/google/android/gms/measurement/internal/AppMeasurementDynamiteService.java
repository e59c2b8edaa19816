// Stand-in for the analytics SDK's dynamite service over service m.
package com.google.android.gms.measurement.internal;

public final class AppMeasurementDynamiteService {
    public u1_2 m;
}
