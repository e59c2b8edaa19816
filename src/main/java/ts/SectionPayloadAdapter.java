/*
 * Holds the section reader for one PID in the parser's readers map; it adds no behaviour of its
 * own.
 */
package ts;

/**
 * The payload reader of a PID whose payload is table sections, read by the section reader.
 */
public class SectionPayloadAdapter {

    public final SectionReader reader;

    public SectionPayloadAdapter(SectionReader reader) {
        this.reader = reader;
    }
}
