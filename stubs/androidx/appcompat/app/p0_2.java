// Stand-in for appcompat's toolbar action bar menu click listener: t the action bar it serves.
package androidx.appcompat.app;

import app.widget.MenuItemClickListener;

public class p0_2 implements MenuItemClickListener {

    public final ToolbarActionBar t;

    public p0_2(ToolbarActionBar t) {
        this.t = t;
    }
}
