/*
 * One callback: given a view and its insets, it returns a WindowInsetsWrapper.
 */
package app.view;

import android.view.View;

public interface InsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
