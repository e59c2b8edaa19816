/*
 * An answer to a failed load: retry or stop.
 */
package app.load;

/**
 * What a LoadRunner does after a failed load.
 */
public class LoadErrorAction {

    public final boolean retry;

    public LoadErrorAction(boolean retry) {
        this.retry = retry;
    }
}
