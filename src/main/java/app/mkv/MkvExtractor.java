/*
 * Holds the mutable state a Matroska reader keeps between elements: the track map, the track entry
 * and cue lists currently open, and the fields of the block being read. Element handlers call
 * assertInTrackEntry or assertInCues before touching currentTrack or the cue lists, which are null
 * outside their parent elements. Sample bytes flow from an ExtractorSource through writeSampleData
 * to the track's output, then commitSample writes that sample's metadata, so each sample needs the
 * two calls in that order.
 */
package app.mkv;

import android.util.SparseArray;

import app.holder.ExtractorSource;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.audio.a_2;

import java.util.ArrayList;

/**
 * The state of a Matroska extraction: tracks, the block being read, cues and seek entries.
 */
public class MkvExtractor {

    public final VarintReader varintReader = new VarintReader();
    public final SparseArray<MkvTrack> tracks = new SparseArray<>();
    public final a_2 scratch = new a_2(4, false);
    public final a_2 seekIdScratch = new a_2(4, false);
    public final a_2 blockAdditionalData = new a_2(0, false);
    /** Nanoseconds per timecode unit, 1 ms unless the segment says otherwise. */
    public long timecodeScale = 1_000_000L;
    public long segmentContentPosition;
    public int seekEntryId;
    public long seekEntryPosition;
    /** The track entry being read, null outside one. */
    public MkvTrack currentTrack;
    /** The cue points being read, null outside the Cues element. */
    public ArrayList<Long> cueTimes;
    public ArrayList<Long> cueClusterPositions;
    public boolean seenClusterPositionForCue;
    public long clusterTimecodeUs;
    public int blockState;
    public int blockTrackNumber;
    public int blockTrackNumberLength;
    public long blockDurationUs;
    public int blockSampleCount;
    public int[] blockSampleSizes;
    public long blockTimeUs;
    public int blockFlags;
    public int blockSampleIndex;
    public int blockAdditionalId;
    public boolean blockHasReferenceBlock;

    /** Reads from input until scratch holds length bytes. */
    public void readScratch(ExtractorSource input, int length) throws ParserException {
        // Bytes already held count toward length, so a request for no more than is held reads
        // nothing.
        if (scratch.u >= length) {
            return;
        }
        if (scratch.v.length < length) {
            // Capacity grows to the larger of double its size and length: 4 asked for 6 grows to
            // 8, and asked for 20 grows to 20. The bytes already held are copied across first.
            byte[] grown = new byte[Math.max(scratch.v.length * 2, length)];
            System.arraycopy(scratch.v, 0, grown, 0, scratch.u);
            scratch.D(grown, scratch.u);
        }
        input.readFully(scratch.v, scratch.u, length - scratch.u);
        scratch.u = length;
    }

    public long scaleTimecodeToUs(long timecode) {
        // Multiplies before dividing to keep precision; timecode 500 at the default scale gives
        // 500 * 1,000,000 / 1000 = 500,000 us.
        return timecode * timecodeScale / 1000;
    }

    /** Writes a sample to the track's output, after the bytes its encoding stripped; gives its size. */
    public int writeSampleData(ExtractorSource input, MkvTrack track, int size)
            throws ParserException {
        int written = 0;
        // Stripped bytes go out first and count toward the returned size; 2 stripped bytes and a
        // 100-byte sample return 102.
        if (track.sampleStrippedBytes != null) {
            written = track.sampleStrippedBytes.length;
            track.output.sampleData(track.sampleStrippedBytes, written);
        }
        byte[] bytes = new byte[size];
        input.readFully(bytes, 0, size);
        track.output.sampleData(bytes, size);
        return written + size;
    }

    public void commitSample(MkvTrack track, long timeUs, int flags, int size, int offset) {
        track.output.sampleMetadata(timeUs, flags, size, offset);
    }

    public void assertInTrackEntry(int id) throws ParserException {
        if (currentTrack == null) {
            throw ParserException.a("Element " + id + " must be in a TrackEntry", null);
        }
    }

    public void assertInCues(int id) throws ParserException {
        // Both cue lists must be open; either one being null throws.
        if (cueTimes == null || cueClusterPositions == null) {
            throw ParserException.a("Element " + id + " must be in a Cues", null);
        }
    }
}
