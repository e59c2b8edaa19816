// Stand-in for the auth library's IAuthManagerService interface.
package com.google.android.gms.internal.auth;

public interface p0_2 {
}
