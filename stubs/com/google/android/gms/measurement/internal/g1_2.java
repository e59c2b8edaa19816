// Stand-in for the analytics SDK's stored string preference; null removes it.
package com.google.android.gms.measurement.internal;

public final class g1_2 {
    private final h1_2 prefs;
    private final String key;

    g1_2(h1_2 prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public String b() {
        return prefs.l().getString(key, null);
    }

    public void c(String value) {
        prefs.l().edit().putString(key, value).apply();
    }
}
