/*
 * A single-method interface, so a lambda can serve as a parser, as the playlist test does.
 */
package parsing;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Parses what is loaded from a URI.
 */
public interface ContentParser {
    Object parse(Uri uri, InputStream input) throws IOException;
}
