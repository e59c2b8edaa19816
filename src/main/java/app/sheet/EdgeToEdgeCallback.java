/*
 * On each state change the callback compares the sheet's current top with the top inset and
 * rewrites only the top padding; left, right and bottom padding are kept as they are.
 */
package app.sheet;

import android.view.View;
import android.view.Window;

import app.view.WindowInsetsWrapper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps a bottom sheet's content clear of the top window inset while the sheet reaches the top of
 * its window, and gives the sheet back its own top padding when it moves below the inset.
 */
public class EdgeToEdgeCallback extends BottomSheetBehavior.BottomSheetCallback {

    private final View bottomSheet;
    private final WindowInsetsWrapper insets;
    private final int paddingTop;
    private Window window;

    public EdgeToEdgeCallback(View bottomSheet, WindowInsetsWrapper insets) {
        this.bottomSheet = bottomSheet;
        this.insets = insets;
        // Captured once, so the padding present at construction is what later changes restore.
        this.paddingTop = bottomSheet.getPaddingTop();
    }

    public void setWindow(Window window) {
        this.window = window;
    }

    @Override
    public void onStateChanged(int newState) {
        // e.g. an inset of 63 with the top at 0 gives 63 px of padding; with the top at 200 the
        // result is -137, so paddingTop comes back. newState is not consulted.
        int covered = insets.getSystemWindowInsetTop() - bottomSheet.getTop();
        bottomSheet.setPadding(bottomSheet.getPaddingLeft(), covered > 0 ? covered : paddingTop,
                bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
    }
}
