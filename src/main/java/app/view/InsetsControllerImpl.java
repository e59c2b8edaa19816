package app.view;

import android.view.View;
import android.view.WindowInsetsController;

import app.holder.TaggedHolder;

/**
 * The insets controller of a kind-22 holder, over view or over the platform controller; as a
 * kind-21 holder it targets the view, so the keyboard calls of TaggedHolder work on it.
 */
public class InsetsControllerImpl extends TaggedHolder {

    public View view;
    public WindowInsetsController controller;

    public InsetsControllerImpl(View view, int kind) {
        super(view, kind);
    }
}
