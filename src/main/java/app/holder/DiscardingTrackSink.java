/*
 * Answers every track request with itself, so all tracks share one output whose data and metadata
 * calls do nothing.
 */
package app.holder;

/**
 * A track output that drops every sample written to it.
 */
public class DiscardingTrackSink implements TrackSink, SampleOutput {

    @Override
    public SampleOutput track(int id, int type) {
        return this;
    }

    @Override
    public void sampleData(byte[] bytes, int length) {}

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset) {}
}
