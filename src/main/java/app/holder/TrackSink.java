/*
 * Hands out one sample output per track id and type.
 */
package app.holder;

/**
 * Gives the sample output for each track of a stream.
 */
public interface TrackSink {
    SampleOutput track(int id, int type);
}
