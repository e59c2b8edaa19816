// Stand-in for the analytics SDK's event interceptor.
package com.google.android.gms.measurement.internal;

public interface i2_2 {
}
