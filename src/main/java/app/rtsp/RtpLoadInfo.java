package app.rtsp;

/**
 * A track's info with the loadable that loads it.
 */
public class RtpLoadInfo {

    public final RtspTrackInfo trackInfo;
    public final RtpLoadable loadable;

    public RtpLoadInfo(RtspTrackInfo trackInfo, int trackId, ChannelFactory channelFactory) {
        this.trackInfo = trackInfo;
        this.loadable = new RtpLoadable(trackInfo, trackId, channelFactory);
    }
}
