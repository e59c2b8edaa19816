/*
 * State shared with the section readers. The readers map starts with only PID 0. Reading the
 * association table there adds one reader per distinct program-map PID and counts them in
 * pendingPmtCount.
 */
package ts;

import android.util.SparseArray;

import app.adapter.TypedHolder;

/**
 * Transport stream demuxer state: payload readers by PID, the program maps still awaited, and the
 * mode (in mode 2 the program association table is read again on every copy).
 */
public class TsParser {

    public final SparseArray<SectionPayloadAdapter> readers = new SparseArray<>();
    public final int mode;
    public int pendingPmtCount;

    public TsParser(int mode) {
        this.mode = mode;
        // PID 0 carries the program association table.
        readers.put(0, new SectionPayloadAdapter(new TypedHolder(this)));
    }
}
