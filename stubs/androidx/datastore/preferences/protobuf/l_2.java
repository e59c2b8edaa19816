// Stand-in for the player library's RTSP playback exception.
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public class l_2 extends IOException {

    public l_2(String message) {
        super(message);
    }

    public l_2(Throwable cause) {
        super(cause);
    }

    public l_2(String message, Throwable cause) {
        super(message, cause);
    }
}
