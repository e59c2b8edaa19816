// Stand-in for the billing library's client: the store is never reached; it logs and answers listeners.
package com.android.billingclient.api;

import android.util.Log;
import com.google.android.gms.internal.play_billing.q0_2;
import io.flutter.plugins.inapppurchase.d_2;

public class e_2 {

    // The purchases-updated broadcast manager.
    public final BroadcastManager e = new BroadcastManager();

    public static final class BroadcastManager {

        // The listener purchase updates go to; null until one is set.
        public PurchasesUpdatedListener b;
    }

    // Logs a failed call of the given operation.
    public void H(int reason, int operation, BillingResult result) {
        Log.i("BillingClient", "Operation " + operation + " failed, reason " + reason + ": "
                + result.responseCode + " " + result.debugMessage);
    }

    public void A(d_2 listener, BillingResult result, int reason, Exception error) {
        log(reason, result, error);
        listener.h(result, q0_2.x);
    }

    public void C(d_2 listener, BillingResult result, int reason, Exception error) {
        log(reason, result, error);
        listener.e(result, null);
    }

    public void G(d_2 listener, BillingResult result, int reason, Exception error) {
        log(reason, result, error);
        listener.g(result, null);
    }

    private static void log(int reason, BillingResult result, Exception error) {
        Log.w("BillingClient", "Call failed, reason " + reason + ": " + result.debugMessage, error);
    }
}
