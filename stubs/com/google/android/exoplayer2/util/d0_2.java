// Stand-in for the player library's utilities.
package com.google.android.exoplayer2.util;

import android.os.Handler;
import android.os.Looper;

public final class d0_2 {

    public static final byte[] f = new byte[0];

    private d0_2() {
    }

    /** A handler on the current thread's looper, or the main looper when the thread has none. */
    public static Handler l(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }
}
