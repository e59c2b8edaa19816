/*
 * The constructor ignores its boolean; target and value are cast only inside run, so a wrong type
 * fails there with ClassCastException.
 */
package dispatch;

import android.graphics.Typeface;

import compat.FontCallback;

/**
 * A runnable whose work depends on kind; kind 10 hands a loaded typeface to its font callback.
 */
public class MultiRunnable implements Runnable {

    private final int kind;
    private final Object target;
    private final Object value;

    public MultiRunnable(int kind, Object target, Object value, boolean unused) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                ((FontCallback) target).onTypefaceRetrieved((Typeface) value);
                break;
            // Every kind other than 10 does nothing when run.
            default:
                break;
        }
    }
}
