/*
 * Immutable snapshot of four values; RtspSource.refreshTimeline builds a fresh one on each call
 * instead of changing an existing one.
 */
package app.rtsp;

/**
 * The single-period timeline of an RTSP source.
 */
public class SourceTimeline {

    public final long durationUs;
    public final boolean seekable;
    public final boolean live;
    public final boolean placeholder;

    public SourceTimeline(long durationUs, boolean seekable, boolean live, boolean placeholder) {
        this.durationUs = durationUs;
        this.seekable = seekable;
        this.live = live;
        this.placeholder = placeholder;
    }
}
