// Stand-in for the analytics SDK's client request sending app data to its service.
package com.google.android.gms.measurement.internal;

public final class n3_2 implements Runnable {
    private final s3_2 client;
    private final x4_2 app;

    public n3_2(s3_2 client, x4_2 app) {
        this.client = client;
        this.app = app;
    }

    @Override
    public void run() {
        ((u1_2) client.t).y.G.b(app.a, "Sent app data to service, appId");
    }
}
