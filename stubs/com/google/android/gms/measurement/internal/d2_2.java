// Stand-in for the analytics SDK's consent value.
package com.google.android.gms.measurement.internal;

public enum d2_2 {
    UNINITIALIZED('-'),
    DENIED('0'),
    GRANTED('1');

    final char code;

    d2_2(char code) {
        this.code = code;
    }
}
