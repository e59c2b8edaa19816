// Stand-in for appcompat's toolbar menu click listener: t the toolbar whose window callback gets the clicks.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

import app.widget.MenuItemClickListener;

public class p0_2 implements MenuItemClickListener {

    public final Toolbar t;

    public p0_2(Toolbar t) {
        this.t = t;
    }
}
