// Stand-in for the in-app purchase plugin's merged billing listeners: each hands its answer on.
package io.flutter.plugins.inapppurchase;

import com.android.billingclient.api.BillingResult;
import java.util.function.BiConsumer;

public class d_2 extends a_2 {

    public d_2(BiConsumer<BillingResult, Object> reply) {
        super(reply);
    }

    public void a(BillingResult result) {
        a(result, null);
    }

    public void e(BillingResult result, Object value) {
        a(result, value);
    }

    public void g(BillingResult result, Object value) {
        a(result, value);
    }

    public void h(BillingResult result, Object value) {
        a(result, value);
    }
}
