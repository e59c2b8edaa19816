// Stand-in for the material swipe-to-dismiss behavior: w the swipe direction, w(View) the check,
// listener the owner told of a dismissal.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {

    /** 0 start to end, 1 end to start, 2 either way. */
    public int w = 2;

    /** Whether the view may be dismissed; subclasses narrow it. */
    public boolean w(View view) {
        return true;
    }

    /** Told when a view is dismissed; null when no owner listens. */
    public OnDismissListener listener;

    /**
     * The material listener also declares onDragStateChanged(int), which this stub leaves out.
     */
    public interface OnDismissListener {
        void onDismiss(View view);
    }
}
