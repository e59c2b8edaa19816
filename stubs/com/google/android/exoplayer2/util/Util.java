// Stand-in for the player library's general utilities.
package com.google.android.exoplayer2.util;

public final class Util {

    /** Milliseconds to microseconds, keeping the unset-time marker. */
    public static long B(long timeMs) {
        return timeMs == -9223372036854775807L ? timeMs : timeMs * 1000;
    }
}
