// Stand-in for the billing library's fixed results.
package com.android.billingclient.api;

public final class u0_2 {

    // The store can't be reached: the service-disconnected code.
    public static final BillingResult l = new BillingResult(-1, "Service connection is disconnected.");
}
