/*
 * Holds the variant URIs of a master playlist. copy builds a new playlist from a list of variant
 * indexes.
 */
package playlist;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * A master playlist: the URIs of its variant streams.
 */
public class MasterPlaylist {

    public final List<Uri> variants;

    public MasterPlaylist(List<Uri> variants) {
        this.variants = variants;
    }

    /** A copy holding only the variants whose indexes are among the stream keys, in playlist order. */
    public MasterPlaylist copy(List<Integer> streamKeys) {
        List<Uri> kept = new ArrayList<>();
        // Matching is by index through List.contains, so duplicate or out-of-range keys change
        // nothing. E.g. variants [a, b, c] with keys [2, 0] keep [a, c], in playlist order rather
        // than key order.
        for (int i = 0; i < variants.size(); i++) {
            if (streamKeys.contains(i)) {
                kept.add(variants.get(i));
            }
        }
        return new MasterPlaylist(kept);
    }
}
