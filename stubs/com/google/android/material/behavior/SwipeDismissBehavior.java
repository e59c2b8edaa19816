// Stand-in for the material swipe-to-dismiss behavior: w the swipe direction, w(View) the check.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {

    /** 0 start to end, 1 end to start, 2 either way. */
    public int w = 2;

    /** Whether the view may be dismissed; subclasses narrow it. */
    public boolean w(View view) {
        return true;
    }
}
