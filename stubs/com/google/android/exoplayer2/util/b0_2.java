// Stand-in for the player library's timestamp adjuster.
package com.google.android.exoplayer2.util;

public class b0_2 {

    private final long offsetUs;

    public b0_2(long offsetUs) {
        this.offsetUs = offsetUs;
    }

    /** Converts a 90 kHz timestamp to microseconds, shifted by the offset. */
    public long b(long pts) {
        return pts * 1000000L / 90000L + offsetUs;
    }
}
