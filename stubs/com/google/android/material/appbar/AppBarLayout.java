// Stand-in for the material app bar layout: z its last window insets, N its status bar foreground.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import app.view.WindowInsetsWrapper;

public class AppBarLayout extends LinearLayout {

    public WindowInsetsWrapper z;
    public Drawable N;

    /**
     * Unlike the material AppBarLayout, which sets vertical orientation, this stub keeps
     * LinearLayout's horizontal default.
     */
    public AppBarLayout(Context context) {
        super(context);
    }

    public int getTopInset() {
        return z != null ? z.getSystemWindowInsetTop() : 0;
    }
}
