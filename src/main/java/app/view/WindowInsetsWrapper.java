package app.view;

import android.view.WindowInsets;

/**
 * The window insets handed to a view.
 */
public class WindowInsetsWrapper {

    private final WindowInsets insets;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.insets = insets;
    }

    public int getSystemWindowInsetTop() {
        return insets.getSystemWindowInsetTop();
    }
}
