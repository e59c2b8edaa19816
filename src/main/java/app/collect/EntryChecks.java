/*
 * Validates a key and value pair before it goes into a map, naming the null side in the message.
 */
package app.collect;

/**
 * Checks on map entries.
 */
public final class EntryChecks {

    private EntryChecks() {}

    /** Throws NullPointerException when the key or the value is null. */
    public static void checkEntry(Object key, Object value) {
        // The key is checked first, so a pair where both are null reports the key, as "null key in
        // entry: null=null".
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
