/*
 * Immutable value: both fields are set once in the constructor and never change afterwards.
 */
package app.rtsp;

import android.net.Uri;

/**
 * A track the session described: its control URI and its RTP clock rate.
 */
public class RtspTrackInfo {

    public final Uri uri;
    public final int clockRate;

    public RtspTrackInfo(Uri uri, int clockRate) {
        this.uri = uri;
        this.clockRate = clockRate;
    }
}
