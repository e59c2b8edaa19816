/*
 * Each keyboard call chooses its path from controller alone: a non-null controller is sent
 * WindowInsets.Type.ime() to show or hide, and a null one falls back to TaggedHolder. The
 * constructor sets neither public field, so controller stays null, and the fallback applies, until
 * a caller assigns it.
 */
package app.view;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import app.holder.TaggedHolder;

/**
 * The insets controller of a kind-22 holder, over view or over the platform controller. Over view
 * it is a kind-21 holder targeting the view, so the keyboard calls of TaggedHolder work on it; over
 * the platform controller its keyboard calls show and hide the IME through that controller.
 */
public class InsetsControllerImpl extends TaggedHolder {

    public View view;
    public WindowInsetsController controller;

    public InsetsControllerImpl(View view, int kind) {
        super(view, kind);
    }

    @Override
    public void focusEditorOrRoot() {
        if (controller != null) {
            controller.show(WindowInsets.Type.ime());
        } else {
            super.focusEditorOrRoot();
        }
    }

    @Override
    public void hideKeyboard() {
        if (controller != null) {
            controller.hide(WindowInsets.Type.ime());
        } else {
            super.hideKeyboard();
        }
    }
}
