/*
 * Immutable pair of bounds; the constructor checks nothing, so a stop before the start is kept as
 * given.
 */
package app.rtsp;

/**
 * The session's time range, in milliseconds; a stop time of the unset marker means live.
 */
public class SessionTiming {

    public final long startTimeMs;
    public final long stopTimeMs;

    public SessionTiming(long startTimeMs, long stopTimeMs) {
        this.startTimeMs = startTimeMs;
        this.stopTimeMs = stopTimeMs;
    }
}
