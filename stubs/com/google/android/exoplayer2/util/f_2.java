// Stand-in for the player library's program map table reader of one PID.
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.audio.a_2;

import app.holder.MediaOutput;

import ts.SectionReader;
import ts.TrackIdSource;
import ts.TsParser;

public class f_2 implements SectionReader {

    private final TsParser parser;
    private boolean read;

    public f_2(TsParser parser, int pid) {
        this.parser = parser;
    }

    @Override
    public void init(b0_2 adjuster, MediaOutput output, TrackIdSource idSource) {
    }

    /** Reading the streams is the player's; this only counts its first program map (table 2) as read. */
    @Override
    public void consume(a_2 data) {
        if (!read && data.v() == 2) {
            read = true;
            parser.pendingPmtCount--;
        }
    }
}
