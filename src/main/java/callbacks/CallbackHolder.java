/*
 * The constructor ignores its arguments and leaves first and second null, so a caller must set
 * both before either handler runs. handleSuccess and onFailure cast first to e4_2 and second to
 * x2_2, so only holders filled that way may receive them.
 */
package callbacks;

import com.google.android.gms.measurement.internal.e4_2;
import com.google.android.gms.measurement.internal.i2_2;
import com.google.android.gms.measurement.internal.u1_2;
import com.google.android.gms.measurement.internal.x2_2;

/**
 * Two linked values. As a trigger URI callback, first is the URI and second its frontend; as a
 * description entry, first is the value and second the next entry. It also serves as an event interceptor.
 */
public final class CallbackHolder implements i2_2 {
    public Object first;
    public Object second;

    /** The char and int only tag the caller. */
    public CallbackHolder(char marker, int kind) {
    }

    /** Records the registered URI's timestamp under its source. */
    public void handleSuccess() {
        e4_2 uri = (e4_2) first;
        u1_2 service = (u1_2) ((x2_2) second).t;
        // The key is "trigger_uri_" followed by uri.v, and the value is uri.u.
        service.x.l().edit().putLong("trigger_uri_" + uri.v, uri.u).apply();
    }

    /** Logs the failure and frees the frontend for the next URI. */
    public void onFailure(Throwable cause) {
        x2_2 owner = (x2_2) second;
        u1_2.l(((u1_2) owner.t).y);
        ((u1_2) owner.t).y.y.c(((e4_2) first).t, "Failed to register trigger URI", cause);
        owner.B = false;
    }
}
