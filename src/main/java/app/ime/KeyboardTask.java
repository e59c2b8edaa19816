/*
 * A runnable meant to be posted to run later. When it runs with kind 1, it asks the view context's
 * input method manager to show the soft keyboard for that view with no flags; any other kind does
 * nothing.
 */
package app.ime;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A soft keyboard request for view, posted to run later; kind 1 shows the keyboard.
 */
public class KeyboardTask implements Runnable {

    private final View view;
    private final int kind;

    public KeyboardTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(view, 0);
        }
    }
}
