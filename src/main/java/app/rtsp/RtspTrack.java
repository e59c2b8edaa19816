/*
 * Each track builds its own load info around the period's internalListener, so its load reports to
 * the period; cancelLoad is the only code here that sets canceled to true.
 */
package app.rtsp;

import app.load.LoadRunner;

import source.SampleBuffer;

/**
 * One track of an RTSP period: its load, the runner of that load and its samples.
 */
public class RtspTrack {

    public final RtpLoadInfo loadInfo;
    public final LoadRunner loader = new LoadRunner();
    public final SampleBuffer sampleQueue = new SampleBuffer();
    public volatile boolean canceled;

    public RtspTrack(RtspPeriod period, RtspTrackInfo trackInfo, int trackId,
            ChannelFactory channelFactory) {
        loadInfo = new RtpLoadInfo(trackInfo, trackId, channelFactory, period.internalListener);
    }

    public void cancelLoad() {
        // The guard makes repeat calls no-ops, so loader.cancelLoading runs once.
        if (!canceled) {
            canceled = true;
            loader.cancelLoading();
        }
    }
}
