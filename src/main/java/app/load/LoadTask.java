/*
 * One unit of loading. load runs on the loader thread and may throw IOException; cancelLoad is
 * called from another thread to stop it.
 */
package app.load;

import java.io.IOException;

/**
 * A load that a LoadRunner runs on its thread.
 */
public interface LoadTask {

    void load() throws IOException;

    void cancelLoad();
}
