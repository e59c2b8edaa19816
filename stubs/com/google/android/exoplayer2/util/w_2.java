// Stand-in for the analytics SDK's stored long preference.
package com.google.android.exoplayer2.util;

import com.google.android.gms.measurement.internal.h1_2;

/**
 * Stores a long under its key; unset reads 0.
 */
public final class w_2 {
    private final h1_2 prefs;
    private final String key;

    public w_2(h1_2 prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public long f() {
        return prefs.l().getLong(key, 0L);
    }

    public void g(long value) {
        prefs.l().edit().putLong(key, value).apply();
    }
}
