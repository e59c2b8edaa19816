package playlist;

/**
 * A media playlist of one variant; stream keys choose variants, so it is never filtered.
 */
public class MediaPlaylist {
}
