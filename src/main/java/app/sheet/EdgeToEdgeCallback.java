package app.sheet;

import android.view.View;
import android.view.Window;

import app.view.WindowInsetsWrapper;

/**
 * A bottom sheet's callback holding the window insets and the window it is shown in.
 */
public class EdgeToEdgeCallback {

    private final View bottomSheet;
    private final WindowInsetsWrapper insets;
    private Window window;

    public EdgeToEdgeCallback(View bottomSheet, WindowInsetsWrapper insets) {
        this.bottomSheet = bottomSheet;
        this.insets = insets;
    }

    public void setWindow(Window window) {
        this.window = window;
    }
}
