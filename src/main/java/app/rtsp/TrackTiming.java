/*
 * Immutable value; rtpTimestamp is a long, so any unsigned 32-bit timestamp up to 4294967295 fits
 * without turning negative.
 */
package app.rtsp;

import android.net.Uri;

/**
 * One track's entry of a PLAY response's RTP-Info.
 */
public class TrackTiming {

    public final Uri uri;
    public final long rtpTimestamp;
    public final int sequenceNumber;

    public TrackTiming(Uri uri, long rtpTimestamp, int sequenceNumber) {
        this.uri = uri;
        this.rtpTimestamp = rtpTimestamp;
        this.sequenceNumber = sequenceNumber;
    }
}
