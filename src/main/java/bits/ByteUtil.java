/*
 * Static only.
 */
package bits;

/**
 * Reads numbers from byte arrays.
 */
public final class ByteUtil {

    private ByteUtil() {
    }

    /** The big-endian int at the offset. */
    public static int peekInt(byte[] data, int offset) {
        // Masking with 0xFF stops sign extension: bytes 00 00 01 02 give 258. offset + 3 must lie
        // inside the array.
        return (data[offset] & 0xFF) << 24 | (data[offset + 1] & 0xFF) << 16
                | (data[offset + 2] & 0xFF) << 8 | (data[offset + 3] & 0xFF);
    }
}
