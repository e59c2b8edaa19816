package app.view;

import android.view.View;

import java.util.WeakHashMap;

/**
 * View helpers; registry keeps per-view state without keeping the views alive.
 */
public final class ViewSupport {

    public static final WeakHashMap<View, Object> registry = new WeakHashMap<>();

    private ViewSupport() {
    }
}
