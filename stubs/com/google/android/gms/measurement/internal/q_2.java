// Stand-in for the analytics SDK's DMA consent: values e, source a, stored as text b.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.EnumMap;

public final class q_2 {
    public final int a;
    public final String b;
    public final EnumMap<f2_2, d2_2> e = new EnumMap<>(f2_2.class);

    public q_2(EnumMap values, int source, Boolean dmaRegion, String tcString) {
        e.putAll(values);
        a = source;
        b = source + ":" + g2_2.e(e);
    }

    public q_2(Boolean adUserData, int source, Boolean dmaRegion, String tcString) {
        this(userData(adUserData == null ? d2_2.UNINITIALIZED : adUserData ? d2_2.GRANTED : d2_2.DENIED), source,
                dmaRegion, tcString);
    }

    private static EnumMap<f2_2, d2_2> userData(d2_2 value) {
        EnumMap<f2_2, d2_2> values = new EnumMap<>(f2_2.class);
        values.put(f2_2.AD_USER_DATA, value);
        return values;
    }

    /** Parses the stored text; none stored reads as source 100 with no values. */
    public static q_2 b(String text) {
        if (text == null || text.indexOf(':') < 0) {
            return new q_2(new EnumMap<>(f2_2.class), 100, null, null);
        }
        int colon = text.indexOf(':');
        return new q_2(g2_2.d(text.substring(colon + 1)), Integer.parseInt(text.substring(0, colon)), null, null);
    }

    /** Reads "ad_user_data" ("granted" or "denied") from a consent bundle. */
    public static q_2 c(int source, Bundle bundle) {
        String value = bundle.getString("ad_user_data");
        return new q_2(userData("granted".equals(value) ? d2_2.GRANTED
                : "denied".equals(value) ? d2_2.DENIED : d2_2.UNINITIALIZED), source, null, null);
    }
}
