/*
 * Decodes EBML variable-length integers from an ExtractorSource into a reused eight-byte buffer,
 * and records the byte length of the last one in lastLength.
 */
package app.mkv;

import app.holder.ExtractorSource;

import com.google.android.exoplayer2.ParserException;

/**
 * Reads EBML variable-length integers: the count of leading zero bits in the first byte gives
 * how many bytes follow.
 */
public class VarintReader {

    /** The byte length of the last varint read. */
    public int lastLength;
    private final byte[] scratch = new byte[8];

    public long readVarint(ExtractorSource input, boolean allowEndOfInput, boolean removeLengthMask,
            int maximumAllowedLength) throws ParserException {
        input.readFully(scratch, 0, 1);
        int first = scratch[0] & 0xFF;
        int length = 1;
        // Finds the first set bit from the top; first byte 0x42 has 0x80 clear and 0x40 set, so
        // length is 2, while a zero first byte runs length to 9.
        while (length <= 8 && (first & (0x100 >> length)) == 0) {
            length++;
        }
        // The length is checked before the remaining bytes are read, so an over-long varint throws
        // after consuming only its first byte.
        if (length > maximumAllowedLength) {
            throw ParserException.a("Invalid varint length " + length, null);
        }
        input.readFully(scratch, 1, length - 1);
        // With the mask removed, bytes 0x42 0x86 decode to 0x286, which is 646; with it kept, they
        // decode to 0x4286.
        long value = removeLengthMask ? first & ~(0x100 >> length) : first;
        for (int i = 1; i < length; i++) {
            value = value << 8 | scratch[i] & 0xFF;
        }
        lastLength = length;
        return value;
    }
}
