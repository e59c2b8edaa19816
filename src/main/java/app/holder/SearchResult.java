/*
 * Immutable result of one timestamp search step, telling the search loop where to narrow next or
 * that it has finished.
 */
package app.holder;

/**
 * Outcome of one timestamp search step: type -1 target before the window (timestamp is the first
 * seen), -2 target after it (timestamp is the last seen), 0 position found, -3 nothing found.
 */
public final class SearchResult {

    /**
     * One shared instance for the nothing-found case, carrying the unset timestamp and position
     * -1, so callers can compare against it.
     */
    public static final SearchResult NOT_FOUND = new SearchResult(-3, -9223372036854775807L, -1);

    public final int type;
    public final long timestamp;
    public final long position;

    public SearchResult(int type, long timestamp, long position) {
        this.type = type;
        this.timestamp = timestamp;
        this.position = position;
    }
}
