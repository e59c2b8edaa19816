/*
 * Collects one Matroska track entry's properties while it is parsed, plus the output its samples
 * are written to.
 */
package app.mkv;

import app.holder.EncryptionData;
import app.holder.SampleOutput;

/**
 * A Matroska track entry's properties and its output.
 */
public class MkvTrack {

    /**
     * Must be set before any sample of the track is written, since MkvExtractor writes through it.
     */
    public SampleOutput output;
    public String codecId;
    public int number;
    public int type;
    public boolean isDefault;
    public boolean isForced;
    public int defaultDuration;
    public int width;
    public int height;
    public int displayWidth;
    public int displayHeight;
    public int displayUnit;
    public int channelCount;
    public int audioBitDepth;
    public long codecDelayNs;
    public long seekPreRollNs;
    public byte[] codecPrivate;
    /**
     * When not null, MkvExtractor writes these bytes ahead of every sample of the track.
     */
    public byte[] sampleStrippedBytes;
    public EncryptionData cryptoData;
    public int stereoMode;
    public int projectionType;
    public byte[] projectionData;
    public boolean hasColorInfo;
    public int colorSpace;
    public int colorRange;
    public int colorTransfer;
    public int maxContentLuminance;
    public int maxFrameAverageLuminance;
    public int blockAddIdType;
    public int maxBlockAdditionId;
    public byte[] dolbyVisionConfigBytes;
}
