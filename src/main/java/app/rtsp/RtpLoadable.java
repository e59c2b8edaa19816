/*
 * Loads one track on the loader thread. load opens the channel and publishes it so cancelLoad can
 * close it from another thread. It then feeds each packet to the extractor until the channel ends
 * or a cancel is seen. The seek position and RTP timestamp are read afresh for each packet, so
 * values set from another thread apply from the next packet on.
 */
package app.rtsp;

import app.holder.TrackSink;
import app.load.LoadTask;

import java.io.IOException;

/**
 * Loads one track's RTP packets from the data channel its factory opens.
 */
public class RtpLoadable implements LoadTask {

    public final RtspTrackInfo track;
    public final RtpExtractor extractor;
    public volatile long seekPositionUs = -9223372036854775807L;
    public volatile long seekRtpTimestamp = -9223372036854775807L;
    public volatile DataChannel channel;
    private final int trackId;
    private final ChannelFactory channelFactory;
    private volatile boolean canceled;

    public RtpLoadable(RtspTrackInfo track, int trackId, ChannelFactory channelFactory,
            TrackSink output) {
        this.track = track;
        this.extractor = new RtpExtractor(output, trackId);
        this.trackId = trackId;
        this.channelFactory = channelFactory;
    }

    @Override
    public void load() throws IOException {
        DataChannel dataChannel = channelFactory.open(trackId);
        channel = dataChannel;
        // 65,507 bytes is the largest UDP payload over IPv4, so no datagram is cut.
        byte[] buffer = new byte[65507];
        try {
            int length;
            while (!canceled && (length = dataChannel.read(buffer)) != -1) {
                extractor.consume(buffer, length, track.clockRate, seekPositionUs, seekRtpTimestamp);
            }
        } catch (IOException e) {
            // Closing the channel to cancel makes a pending read fail.
            if (!canceled) {
                throw e;
            }
        } finally {
            // The channel is closed on every exit: normal end, cancel or error.
            dataChannel.close();
        }
    }

    @Override
    public void cancelLoad() {
        // If the cancel comes before the channel is open, channel is still null; the flag alone
        // then stops the loop before its first read, and finally closes the channel.
        canceled = true;
        DataChannel dataChannel = channel;
        if (dataChannel != null) {
            dataChannel.close();
        }
    }
}
