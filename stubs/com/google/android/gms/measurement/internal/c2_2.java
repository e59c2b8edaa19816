// Stand-in for the analytics SDK's scheduler view of a service: its worker b() and clock c().
package com.google.android.gms.measurement.internal;

import java.time.Clock;

public interface c2_2 {
    r1_2 b();

    Clock c();
}
