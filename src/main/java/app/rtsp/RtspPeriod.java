/*
 * Tracks report through internalListener, which the session client also gets; seekToUs and
 * getBufferedPositionUs share the seek fields, where UNSET in pendingSeekPositionUs means no seek
 * is waiting for an answer. handler binds to the looper of the thread that builds the period, so
 * that thread must have one.
 */
package app.rtsp;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.holder.TaggedHolder;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The period of an RTSP source: its tracks, their loads, and the state of the session's seeks.
 */
public class RtspPeriod {

    private static final long UNSET = -9223372036854775807L;

    public final ChannelFactory channelFactory;
    public final ArrayList<Object> tracks = new ArrayList<>();
    public final ArrayList<Object> selectedLoaders = new ArrayList<>();
    /** Hears the loads and the session about this period. */
    public final TaggedHolder internalListener = new TaggedHolder(this, 0);
    /** Holds the source whose timeline this period updates. */
    public final TaggedHolder listener;
    public final Handler handler = new Handler(Looper.myLooper());
    public final RtspClient client;
    /**
     * volatile, so a value written on one thread is seen by reads on others.
     */
    public volatile IOException preparationError;
    public volatile IOException playbackException;
    public volatile boolean prepared;
    public int bindRetryCount;
    public boolean notifyDiscontinuity;
    public long pendingSeekPositionUs = UNSET;
    public long requestedSeekPositionUs = UNSET;
    public long tcpRetrySeekPositionUs = UNSET;
    public volatile boolean usingTcp;

    public RtspPeriod(RtspSource source, Uri uri, String userAgent, ChannelFactory channelFactory) {
        this.listener = new TaggedHolder(source, 0);
        this.channelFactory = channelFactory;
        // Field initializers run before this body, so internalListener is already built when the
        // client receives it.
        this.client = new RtspClient(internalListener, uri, userAgent);
    }

    public boolean isSeekPending() {
        return pendingSeekPositionUs != UNSET;
    }

    /** Asks the server for the position; one asked while a seek is pending waits for its answer. */
    public void seekToUs(long positionUs) {
        // The latest request is always recorded, but only the first of a burst reaches the client;
        // e.g. seeks to 10 s then 20 s ask the client for 10 s while requestedSeekPositionUs holds
        // 20 s.
        requestedSeekPositionUs = positionUs;
        if (isSeekPending()) {
            return;
        }
        pendingSeekPositionUs = positionUs;
        client.seekToUs(positionUs);
    }

    /** The least media time the live tracks reached, Long.MIN_VALUE when none is left. */
    public long getBufferedPositionUs() {
        if (isSeekPending()) {
            // While a seek is pending, its target stands in for the buffered data.
            return pendingSeekPositionUs;
        }
        long bufferedUs = Long.MAX_VALUE;
        for (Object item : tracks) {
            RtspTrack track = (RtspTrack) item;
            if (!track.canceled) {
                bufferedUs = Math.min(bufferedUs, track.loadInfo.loadable.extractor.largestTimeUs);
            }
        }
        // e.g. live tracks at 5 s and 3 s give 3 s; no tracks, or all canceled, give
        // Long.MIN_VALUE.
        return bufferedUs == Long.MAX_VALUE ? Long.MIN_VALUE : bufferedUs;
    }
}
