/*
 * Parses a loaded response from its URI and byte stream.
 */
package app.load;

import android.net.Uri;

import java.io.IOException;

/**
 * Parses a loaded response.
 */
public interface ResponseParser {

    Object parseXml(Uri fileUri, SourceInputStream inputStream) throws IOException;
}
