/*
 * Immutable; name is whatever the Name attribute held, and null when that attribute is absent.
 */
package app.smooth;

/**
 * A stream index of a manifest: its track type (1 audio, 2 video, 3 text) and name.
 */
public class StreamElement {

    public final int type;
    public final String name;

    public StreamElement(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
