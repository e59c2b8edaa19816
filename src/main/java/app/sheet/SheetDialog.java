/*
 * The constructor creates a FrameLayout and makes it the whole content view, so bottomSheet exists
 * as soon as the dialog does; behavior is built eagerly, and edgeCallback stays null until a
 * caller assigns it.
 */
package app.sheet;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A dialog showing bottomSheet; behavior holds its callbacks, edgeCallback the one for the insets.
 */
public class SheetDialog extends Dialog {

    public final FrameLayout bottomSheet;
    public final BottomSheetBehavior behavior = new BottomSheetBehavior();
    public EdgeToEdgeCallback edgeCallback;

    public SheetDialog(Context context) {
        super(context);
        bottomSheet = new FrameLayout(context);
        setContentView(bottomSheet);
    }
}
