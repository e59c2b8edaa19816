// Stand-in for the analytics SDK's preferences over the context's SharedPreferences (v, set up at start-up).
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.google.android.exoplayer2.util.w_2;

import java.util.Map;

public final class h1_2 extends com.google.android.exoplayer2.e_2 {
    public SharedPreferences v;
    public boolean K;
    public f1_2 x;
    public final w_2 y = new w_2(this, "first_open_time");
    public final w_2 J = new w_2(this, "session_id");
    public final g1_2 z = new g1_2(this, "app_instance_id");
    public final g1_2 O = new g1_2(this, "previous_rollouts");
    public final g1_2 P = new g1_2(this, "sgtm_upload_url");
    public final e1_2 H = new e1_2(this, "start_up_completed", false);
    public final e1_2 R = new e1_2(this, "allow_ad_personalization", true);

    public h1_2(u1_2 service) {
        super(service);
    }

    public SharedPreferences l() {
        return v;
    }

    /** The app's default preferences, where a consent platform stores its IABTCF_ keys. */
    public SharedPreferences m() {
        Context context = ((u1_2) t).t;
        return context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
    }

    /** Timestamps of registered trigger URIs by source, stored as trigger_uri_SOURCE. */
    public SparseArray<Long> n() {
        SparseArray<Long> registered = new SparseArray<>();
        for (Map.Entry<String, ?> entry : v.getAll().entrySet()) {
            if (entry.getKey().startsWith("trigger_uri_")) {
                registered.put(Integer.parseInt(entry.getKey().substring(12)), (Long) entry.getValue());
            }
        }
        return registered;
    }

    public g2_2 o() {
        return new g2_2(g2_2.d(v.getString("consent_settings", null)), v.getInt("consent_source", 100));
    }

    public void q(boolean deferred) {
        v.edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }

    /** Whether the session that started at J (seconds) has timed out at now (ms). */
    public boolean r(long now) {
        return now - J.f() * 1000L > x.b;
    }
}
