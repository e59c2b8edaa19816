// Stand-in for the analytics SDK's frontend tasks: 0 registers trigger URIs, 1 starts a session, 2 applies TCF consent.
package com.google.android.gms.measurement.internal;

public final class m2_2 extends p_2 {
    private final x2_2 frontend;
    private final int kind;

    public m2_2(x2_2 frontend, u1_2 service, int kind) {
        super(service);
        this.frontend = frontend;
        this.kind = kind;
    }

    @Override
    public void a() {
        if (kind == 0) {
            frontend.F();
        } else if (kind == 1) {
            u1_2 service = (u1_2) frontend.t;
            service.x.J.g(service.D.millis() / 1000L);
        } else {
            frontend.n();
        }
    }
}
