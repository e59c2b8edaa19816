// Stand-in for appcompat's toolbar action bar: b the window callback that gets menu selections.
package androidx.appcompat.app;

import android.view.Window;

public class ToolbarActionBar {

    public final Window.Callback b;

    public ToolbarActionBar(Window.Callback b) {
        this.b = b;
    }
}
