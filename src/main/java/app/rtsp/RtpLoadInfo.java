/*
 * Pairs a track's info with a new RtpLoadable built from it, so both refer to the same track info.
 */
package app.rtsp;

import app.holder.TrackSink;

/**
 * A track's info with the loadable that loads it.
 */
public class RtpLoadInfo {

    public final RtspTrackInfo trackInfo;
    public final RtpLoadable loadable;

    public RtpLoadInfo(RtspTrackInfo trackInfo, int trackId, ChannelFactory channelFactory,
            TrackSink output) {
        this.trackInfo = trackInfo;
        this.loadable = new RtpLoadable(trackInfo, trackId, channelFactory, output);
    }
}
