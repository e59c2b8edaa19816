// Stand-in for the analytics SDK's stored boolean preference.
package com.google.android.gms.measurement.internal;

/**
 * Stores a boolean under its key; unset reads the fallback.
 */
public final class e1_2 {
    private final h1_2 prefs;
    private final String key;
    private final boolean fallback;

    e1_2(h1_2 prefs, String key, boolean fallback) {
        this.prefs = prefs;
        this.key = key;
        this.fallback = fallback;
    }

    public void b(boolean value) {
        prefs.l().edit().putBoolean(key, value).apply();
    }

    public boolean q() {
        return prefs.l().getBoolean(key, fallback);
    }
}
