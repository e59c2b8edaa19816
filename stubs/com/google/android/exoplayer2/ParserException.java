// Stand-in for the player library's exception for malformed media or manifests.
package com.google.android.exoplayer2;

import java.io.IOException;

public class ParserException extends IOException {

    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    /** Malformed container data. */
    public static ParserException a(String message, Throwable cause) {
        return new ParserException(message, cause);
    }

    /** Malformed manifest. */
    public static ParserException b(String message, Throwable cause) {
        return new ParserException(message, cause);
    }
}
