/*
 * Serves a byte array front to back for an extractor. skipFully checks and advances the read
 * position, and readFully relies on it, then copies the bytes just skipped.
 */
package app.holder;

import com.google.android.exoplayer2.ParserException;

/**
 * The bytes an extractor reads, in order.
 */
public class ExtractorSource {

    private final byte[] data;
    private int position;

    public ExtractorSource(byte[] data) {
        this.data = data;
    }

    public void readFully(byte[] target, int offset, int length) throws ParserException {
        skipFully(length);
        // skipFully has already advanced position, so the copied bytes start at position - length.
        System.arraycopy(data, position - length, target, offset, length);
    }

    public void skipFully(int length) throws ParserException {
        // A negative length or a read past the end throws without moving the position; for
        // example, 10 bytes at position 8 allow 2 more, so asking for 4 fails.
        if (length < 0 || length > data.length - position) {
            throw ParserException.a("Unexpected end of input", null);
        }
        position += length;
    }
}
