/*
 * The scalars are fixed at construction; streams starts empty and the parser fills it in document
 * order afterwards.
 */
package app.smooth;

import java.util.ArrayList;

/**
 * A Smooth Streaming manifest: version, time scale, duration in time scale units, live flag and
 * the stream indexes.
 */
public class StreamManifest {

    public final int majorVersion;
    public final int minorVersion;
    public final long timeScale;
    /**
     * Seconds are duration / timeScale; e.g. 1200000000 at 10000000 per second is 120 s.
     */
    public final long duration;
    public final boolean isLive;
    public final ArrayList<StreamElement> streams = new ArrayList<>();

    public StreamManifest(int majorVersion, int minorVersion, long timeScale, long duration,
            boolean isLive) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.timeScale = timeScale;
        this.duration = duration;
        this.isLive = isLive;
    }
}
