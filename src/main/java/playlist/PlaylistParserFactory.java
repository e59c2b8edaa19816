/*
 * Two factory methods: one is given the master and media playlists, the other takes none.
 */
package playlist;

import parsing.ContentParser;

/**
 * Makes the parsers of HLS playlists.
 */
public interface PlaylistParserFactory {
    ContentParser createParser(MasterPlaylist master, MediaPlaylist media);

    ContentParser createDefaultParser();
}
