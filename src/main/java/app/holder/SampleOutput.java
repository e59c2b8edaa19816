package app.holder;

/**
 * Where one track's samples are written.
 */
public interface SampleOutput {
}
