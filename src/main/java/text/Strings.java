/*
 * concat joins its parts with no separator, e.g. "a", "b" gives "ab".
 */
package text;

/**
 * String helpers.
 */
public final class Strings {

    private Strings() {
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
