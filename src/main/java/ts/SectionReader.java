/*
 * A two-call contract: init hands the reader its three collaborators, and consume passes it
 * section bytes.
 */
package ts;

import com.google.android.exoplayer2.audio.a_2;
import com.google.android.exoplayer2.util.b0_2;

import app.holder.MediaOutput;

/**
 * Reads the table sections of one transport stream PID.
 */
public interface SectionReader {
    void init(b0_2 adjuster, MediaOutput output, TrackIdSource idSource);

    void consume(a_2 data);
}
