// Stand-in for the library's exception for a failed auth service call.
package com.google.android.exoplayer2.audio;

public class p_2 extends Exception {

    public p_2(String message) {
        super(message);
    }
}
