// Stand-in for the auth library's call settings, read before each auth service call.
package com.google.android.gms.internal.auth;

public final class h0_2 {

    public static int n;
}
