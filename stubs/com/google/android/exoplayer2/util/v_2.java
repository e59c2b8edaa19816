// Stand-in for the player library's bit reader over a byte array.
package com.google.android.exoplayer2.util;

public class v_2 {

    public byte[] b;
    private int bitPosition;

    /**
     * Ignores limit, which ExoPlayer's ParsableBitArray keeps as its byte limit.
     */
    public v_2(byte[] data, int limit) {
        this.b = data;
    }

    public void o(int bitPosition) {
        this.bitPosition = bitPosition;
    }

    /** Reads the next count bits, most significant first. */
    public int i(int count) {
        int value = 0;
        for (int k = 0; k < count; k++, bitPosition++) {
            value = (value << 1) | ((b[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1);
        }
        return value;
    }

    public void r(int count) {
        bitPosition += count;
    }
}
