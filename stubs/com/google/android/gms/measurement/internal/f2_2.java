// Stand-in for the analytics SDK's consent type.
package com.google.android.gms.measurement.internal;

public enum f2_2 {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA
}
