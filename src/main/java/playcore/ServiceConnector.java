/*
 * Holds the Handler whose thread runs requests; it is read through getHandler and never replaced.
 */
package playcore;

import android.os.Handler;

/**
 * The connection to a store service; requests on it run on its handler's thread.
 */
public class ServiceConnector {

    private final Handler handler;

    public ServiceConnector(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }
}
