/*
 * Searched step by step over peeked input, then told when the search ends.
 */
package app.holder;

/**
 * Finds the byte position of a timestamp in a stream, one peeked window at a time.
 */
public interface TimestampSearcher {
    SearchResult findTimestamp(MediaInput input, long targetTimestamp);

    void onSearchFinished();
}
