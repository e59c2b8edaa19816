package source;

import app.holder.SampleOutput;
import app.holder.TrackSink;

/**
 * The sample buffer of one track; it is the output of that track.
 */
public class SampleBuffer implements TrackSink, SampleOutput {

    @Override
    public SampleOutput track(int id, int type) {
        return this;
    }
}
