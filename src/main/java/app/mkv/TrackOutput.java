package app.mkv;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Receives a Matroska track's samples: their bytes in data, then each one's time, flags and size.
 */
public class TrackOutput {

    public final ByteArrayOutputStream data = new ByteArrayOutputStream();
    /** One {timeUs, flags, size} entry per committed sample. */
    public final ArrayList<long[]> samples = new ArrayList<>();

    public void sampleData(byte[] bytes, int length) {
        data.write(bytes, 0, length);
    }

    public void sampleMetadata(long timeUs, int flags, int size, int offset) {
        samples.add(new long[] {timeUs, flags, size});
    }
}
