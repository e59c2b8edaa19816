/*
 * parse always runs the wrapped parser first and returns its result untouched unless filtering
 * applies; exceptions from the wrapped parser pass straight through. The constructor's int is
 * ignored.
 */
package filtering;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import parsing.ContentParser;
import playlist.MasterPlaylist;

/**
 * Parses with the wrapped parser, then keeps only the variants of a master playlist that the
 * stream keys (variant indexes) select; no keys keep everything.
 */
public class FilteringParser implements ContentParser {

    private final ContentParser parser;
    private final List<Integer> streamKeys;

    public FilteringParser(ContentParser parser, List<Integer> streamKeys, int kind) {
        this.parser = parser;
        this.streamKeys = streamKeys;
    }

    @Override
    public Object parse(Uri uri, InputStream input) throws IOException {
        Object result = parser.parse(uri, input);
        // Null or empty keys, or any result that is not a MasterPlaylist, skip filtering; e.g.
        // keys [0, 2] on a master playlist return its copy for those two.
        if (streamKeys == null || streamKeys.isEmpty() || !(result instanceof MasterPlaylist)) {
            return result;
        }
        return ((MasterPlaylist) result).copy(streamKeys);
    }
}
