// Stand-in for the billing library's empty list given to listeners.
package com.google.android.gms.internal.play_billing;

public final class q0_2 {

    public static final z_2 x = c0_2.u;
}
