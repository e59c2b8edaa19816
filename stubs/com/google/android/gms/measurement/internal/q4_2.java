// Stand-in for the analytics SDK's upload manager: apps H by id, queued tasks I.
package com.google.android.gms.measurement.internal;

import checks.Checks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class q4_2 {
    private final u1_2 service;
    public final Map<String, x4_2> H = new HashMap<>();
    public List<Runnable> I;

    public q4_2(u1_2 service) {
        this.service = service;
    }

    /** Usable only after the service's start-up. */
    public void A() {
        Checks.checkState(service.O, "Upload manager used before start-up");
    }

    public r1_2 b() {
        return service.z;
    }

    public x4_2 O(String appId) {
        return H.get(appId);
    }

    /** Sets a conditional property, replacing one of the same name. */
    public void X(e_2 property, x4_2 app) {
        Y(property, app);
        app.p.add(property);
    }

    /** Clears the conditional property of that name. */
    public void Y(e_2 property, x4_2 app) {
        app.p.removeIf(set -> set.v.a.equals(property.v.a));
    }

    /** Runs the queued tasks in order. */
    public void q() {
        while (!I.isEmpty()) {
            I.remove(0).run();
        }
    }
}
