/*
 * Validates the marker bits of an MPEG-2 pack header and rebuilds its clock reference from six
 * bytes read by index, without moving through the buffer.
 */
package ts;

import com.google.android.exoplayer2.audio.a_2;

/**
 * Reads MPEG-2 program stream pack headers.
 */
public final class PackHeaderReader {

    private PackHeaderReader() {
    }

    /**
     * The 33-bit system clock reference of the pack header at the buffer's position (just past the
     * start code), without moving it; -9223372036854775807 when it is not an MPEG-2 header.
     */
    public static long readScr(a_2 buffer) {
        // Six bytes are needed: five hold the clock and extension, and the sixth holds the last
        // marker bit.
        if (buffer.d() < 6) {
            return -9223372036854775807L;
        }
        byte[] h = buffer.v;
        int p = buffer.t;
        // Layout: '01' scr[32..30] 1 scr[29..15] 1 scr[14..0] 1 extension[8..0] 1, marker bits 1.
        if ((h[p] & 0xC4) != 0x44 || (h[p + 2] & 0x04) == 0 || (h[p + 4] & 0x04) == 0 || (h[p + 5] & 0x01) == 0) {
            return -9223372036854775807L;
        }
        // E.g. bytes 44 00 16 FC 84 01 give 2<<15 + 2<<13 + 0xFC<<5 + 16 = 65536 + 16384 + 8064 +
        // 16 = 90000.
        return ((h[p] & 0x38L) >> 3) << 30 | (h[p] & 0x03L) << 28 | (h[p + 1] & 0xFFL) << 20
                | ((h[p + 2] & 0xF8L) >> 3) << 15 | (h[p + 2] & 0x03L) << 13 | (h[p + 3] & 0xFFL) << 5
                | (h[p + 4] & 0xF8L) >> 3;
    }
}
