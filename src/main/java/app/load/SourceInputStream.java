/*
 * Wraps a loaded source's stream and passes every call through to the stream given.
 */
package app.load;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The stream of a loaded source's bytes.
 */
public class SourceInputStream extends FilterInputStream {

    public SourceInputStream(InputStream in) {
        super(in);
    }
}
