/*
 * One object is both the track sink and the sample output. track returns this same object for
 * every id and type, so bytes from all tracks gather in one stream and each sample's metadata
 * gathers in one list.
 */
package source;

import app.holder.SampleOutput;
import app.holder.TrackSink;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * The sample buffer of one track; it is the output of that track.
 */
public class SampleBuffer implements TrackSink, SampleOutput {

    public final ByteArrayOutputStream data = new ByteArrayOutputStream();
    /** One {timeUs, flags, size} entry per committed sample. */
    public final ArrayList<long[]> samples = new ArrayList<>();

    @Override
    public SampleOutput track(int id, int type) {
        return this;
    }

    @Override
    public void sampleData(byte[] bytes, int length) {
        // Only the first length bytes of the array are appended.
        data.write(bytes, 0, length);
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset) {
        samples.add(new long[] {timeUs, flags, size});
    }
}
