/*
 * The fields are plain mutable state; refreshTimeline copies them into a new SourceTimeline, so
 * later changes show only after another refresh.
 */
package app.rtsp;

/**
 * An RTSP media source; until the session answers, its timeline is a placeholder.
 */
public class RtspSource {

    public long durationUs = -9223372036854775807L;
    public boolean seekable = true;
    public boolean live;
    public boolean placeholder = true;
    public SourceTimeline timeline;

    public void refreshTimeline() {
        timeline = new SourceTimeline(durationUs, seekable, live, placeholder);
    }
}
