package app.holder;

/**
 * A track output that drops every sample written to it.
 */
public class DiscardingTrackSink implements TrackSink, SampleOutput {

    @Override
    public SampleOutput track(int id, int type) {
        return this;
    }
}
