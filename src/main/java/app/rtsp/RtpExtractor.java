/*
 * Turns raw RTP packets into samples for one track. consume checks the fixed header, skips the
 * CSRC list and any header extension, trims padding, and writes the rest with a media time. Unless
 * set beforehand, the first packet's timestamp and sequence number become the anchor.
 * largestTimeUs lets other threads see how far reading has got.
 */
package app.rtsp;

import app.holder.SampleOutput;
import app.holder.TrackSink;

import java.util.Arrays;

/**
 * Writes each RTP packet's payload, without its header or padding, as one sample to its track's
 * output and follows the media time the packets reach.
 */
public class RtpExtractor {

    private static final long UNSET = -9223372036854775807L;
    /** The session tells no media type. */
    private static final int TRACK_TYPE_UNKNOWN = -1;
    private static final int FLAG_KEY_FRAME = 1;

    private final TrackSink output;
    private final int trackId;
    private SampleOutput trackOutput;

    public volatile long firstTimestamp = UNSET;
    public volatile int firstSequenceNumber = -1;
    public volatile boolean firstPacketRead;
    /** The latest media time read so far. */
    public volatile long largestTimeUs;

    public RtpExtractor(TrackSink output, int trackId) {
        this.output = output;
        this.trackId = trackId;
    }

    /**
     * Reads one packet. The first one fixes the starting timestamp and sequence number unless they
     * were given before; after a seek, times count from the seek's RTP timestamp and position.
     */
    public void consume(byte[] packet, int length, int clockRate, long seekPositionUs,
            long seekRtpTimestamp) {
        // Packets shorter than the 12-byte fixed header, or not RTP version 2, are dropped
        // silently.
        if (length < 12 || (packet[0] & 0xC0) != 0x80) {
            return;
        }
        // Payload after the CSRC list and any header extension, before any padding.
        int offset = 12 + (packet[0] & 0x0F) * 4;
        if ((packet[0] & 0x10) != 0) {
            if (length < offset + 4) {
                return;
            }
            // The extension header is 4 bytes and its length field counts 32-bit words. First byte
            // 0x92 gives an offset of 12 + 2 * 4 = 20, and an extension length of 1 moves the
            // payload to 28.
            offset += 4 + ((packet[offset + 2] & 0xFF) << 8 | packet[offset + 3] & 0xFF) * 4;
        }
        // With the padding bit set, the last byte says how many bytes to trim from the end.
        int end = (packet[0] & 0x20) != 0 ? length - (packet[length - 1] & 0xFF) : length;
        // A packet whose header and padding overrun each other is dropped; an empty payload still
        // passes.
        if (end < offset) {
            return;
        }
        int sequenceNumber = (packet[2] & 0xFF) << 8 | packet[3] & 0xFF;
        // The 32-bit timestamp is built in a long, so a set top bit stays positive.
        long timestamp = (packet[4] & 0xFFL) << 24 | (packet[5] & 0xFF) << 16
                | (packet[6] & 0xFF) << 8 | packet[7] & 0xFF;
        if (!firstPacketRead) {
            if (firstTimestamp == UNSET) {
                firstTimestamp = timestamp;
            }
            if (firstSequenceNumber == -1) {
                firstSequenceNumber = sequenceNumber;
            }
            firstPacketRead = true;
        }
        boolean seeked = seekRtpTimestamp != UNSET;
        // At 90,000 Hz, a timestamp 90,000 past the anchor is 1,000,000 us; after a seek to 5 s,
        // the same gap from the seek's timestamp gives 6,000,000 us.
        long timeUs = (seeked ? seekPositionUs : 0)
                + (timestamp - (seeked ? seekRtpTimestamp : firstTimestamp)) * 1_000_000L / clockRate;
        largestTimeUs = Math.max(largestTimeUs, timeUs);
        if (trackOutput == null) {
            // The track output is requested on the first accepted packet and reused after that.
            trackOutput = output.track(trackId, TRACK_TYPE_UNKNOWN);
        }
        byte[] payload = Arrays.copyOfRange(packet, offset, end);
        trackOutput.sampleData(payload, payload.length);
        trackOutput.sampleMetadata(timeUs, FLAG_KEY_FRAME, payload.length, 0);
    }
}
