/*
 * Static lookup tables are filled once when the class loads. They map review error code -1 to its
 * message and to its constant name.
 */
package reviewcodes;

import java.util.HashMap;

/**
 * Messages and constant names by review error code.
 */
public final class ReviewErrorCodes {

    public static final HashMap<Integer, String> MESSAGES = new HashMap<>();
    public static final HashMap<Integer, String> NAMES = new HashMap<>();

    static {
        MESSAGES.put(-1, "The Play Store app is either not installed or not the official version.");
        NAMES.put(-1, "PLAY_STORE_NOT_FOUND");
    }

    /**
     * The private constructor leaves the class with static members only.
     */
    private ReviewErrorCodes() {
    }
}
