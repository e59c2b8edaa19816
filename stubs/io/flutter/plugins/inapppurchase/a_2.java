// Stand-in for the in-app purchase plugin's billing listener: hands each answer on to its caller.
package io.flutter.plugins.inapppurchase;

import com.android.billingclient.api.BillingResult;
import java.util.function.BiConsumer;

public class a_2 {

    private final BiConsumer<BillingResult, Object> reply;

    public a_2(BiConsumer<BillingResult, Object> reply) {
        this.reply = reply;
    }

    public void a(BillingResult result, Object value) {
        reply.accept(result, value);
    }
}
