// Stand-in for the player library's general utilities.
package com.google.android.exoplayer2.util;

import android.os.Build;

public final class Util {

    /** The device's API level. */
    public static final int a = Build.VERSION.SDK_INT;

    /** Milliseconds to microseconds, keeping the unset-time marker. */
    public static long B(long timeMs) {
        return timeMs == -9223372036854775807L ? timeMs : timeMs * 1000;
    }
}
