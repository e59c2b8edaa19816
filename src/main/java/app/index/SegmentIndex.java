/*
 * Extends the seek index with what segmented or paged streams need: the current position, period
 * lookup, seek clamping, length measuring and time adjusting.
 */
package app.index;

import app.holder.SeekIndex;
import app.segment.RangedLocation;

/**
 * A seek index over the segments or pages of a stream.
 */
public interface SegmentIndex extends SeekIndex {

    long getPosition();

    RangedLocation getMediaPeriod(long timeUs);

    long clampSeek(long filePositionS, long lastPageGranule);

    long measureLength(long firstChunkPosition, long firstPageGranule);

    long adjustTime(long timeUnitsRemaining);
}
