// Stand-in for the analytics SDK's listener for the consent platform's IABTCF_ preferences.
package com.google.android.gms.measurement.internal;

import android.content.SharedPreferences;

public final class w2_2 implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final x2_2 frontend;

    public w2_2(x2_2 frontend) {
        this.frontend = frontend;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key != null && key.startsWith("IABTCF_")) {
            frontend.O.b(500L);
        }
    }
}
