/*
 * Reads delegate to the wrapped platform insets, so wrapping null makes getSystemWindowInsetTop
 * throw NullPointerException.
 */
package app.view;

import android.view.WindowInsets;

import java.util.Objects;

/**
 * The window insets handed to a view; wrappers of equal platform insets are equal.
 */
public class WindowInsetsWrapper {

    private final WindowInsets insets;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.insets = insets;
    }

    public int getSystemWindowInsetTop() {
        return insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object o) {
        // equals and hashCode both go through Objects, so two wrappers of null are equal and hash
        // to 0.
        return o instanceof WindowInsetsWrapper && Objects.equals(insets, ((WindowInsetsWrapper) o).insets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(insets);
    }
}
