/*
 * A readable stream with a current position and a total length, whose bytes can be inspected ahead
 * without advancing.
 */
package app.holder;

/**
 * A media stream read at a byte position, whose bytes can be peeked without consuming them.
 */
public interface MediaInput {
    long getPosition();

    long getLength();

    void peekBytes(byte[] target, int offset, int length);
}
