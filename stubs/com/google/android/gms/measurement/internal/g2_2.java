// Stand-in for the analytics SDK's consent settings: values a and their source b.
package com.google.android.gms.measurement.internal;

import java.util.EnumMap;
import java.util.Map;

public final class g2_2 {
    public final EnumMap<f2_2, d2_2> a = new EnumMap<>(f2_2.class);
    public final int b;

    public g2_2(Map<f2_2, d2_2> values, int source) {
        a.putAll(values);
        b = source;
    }

    public g2_2(int source) {
        this(new EnumMap<>(f2_2.class), source);
    }

    /** Unset counts as granted. */
    public boolean i(f2_2 type) {
        return a.get(type) != d2_2.DENIED;
    }

    /** Whether source a may replace source b: the smaller number has precedence. */
    public static boolean l(int a, int b) {
        return a <= b;
    }

    /** One character a consent type, in enum order. */
    static String e(Map<f2_2, d2_2> values) {
        StringBuilder text = new StringBuilder();
        for (f2_2 type : f2_2.values()) {
            d2_2 value = values.get(type);
            text.append(value == null ? '-' : value.code);
        }
        return text.toString();
    }

    static EnumMap<f2_2, d2_2> d(String text) {
        EnumMap<f2_2, d2_2> values = new EnumMap<>(f2_2.class);
        for (int i = 0; text != null && i < text.length() && i < f2_2.values().length; i++) {
            for (d2_2 value : d2_2.values()) {
                if (value.code == text.charAt(i) && value != d2_2.UNINITIALIZED) {
                    values.put(f2_2.values()[i], value);
                }
            }
        }
        return values;
    }
}
