/*
 * Takes one track's samples: each sample's bytes go to sampleData, then its time, flags, size and
 * offset go to sampleMetadata.
 */
package app.holder;

/**
 * Where one track's samples are written: their bytes, then each one's time, flags and size.
 */
public interface SampleOutput {

    void sampleData(byte[] bytes, int length);

    void sampleMetadata(long timeUs, int flags, int size, int offset);
}
