package reviewcodes;

import java.util.HashMap;

/**
 * Messages and constant names by review error code; no code has one yet, so details stay empty.
 */
public final class ReviewErrorCodes {

    public static final HashMap<Integer, String> MESSAGES = new HashMap<>();
    public static final HashMap<Integer, String> NAMES = new HashMap<>();

    private ReviewErrorCodes() {
    }
}
