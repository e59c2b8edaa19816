/*
 * Answers seek questions for a stream by converting between media times and positions.
 */
package app.holder;

/**
 * Maps between media times and stream positions for seeking.
 */
public interface SeekIndex {

    boolean isSeekable();

    long getTimeUs(long positionUs, long bytes);

    long getPositionUs(long bytes);

    long getAdjustedPosition(long positionUs, long bytes);

    long getNextSeekTimeUs(long positionUs, long timeUs);
}
