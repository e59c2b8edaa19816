package app.holder;

/**
 * Receives the tracks a demuxer finds.
 */
public interface MediaOutput {
}
