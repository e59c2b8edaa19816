// Stand-in for a request of the analytics SDK's client to its service (1 consent, 2 and 3 ad personalization on/off).
package com.google.android.gms.measurement.internal;

public final class q3_2 implements Runnable {
    private final s3_2 client;
    private final int kind;

    public q3_2(s3_2 client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((u1_2) client.t).y.G.b(kind, "Sent request to service, kind");
    }
}
