// Stand-in for appcompat's toolbar: c0 the menu providers asked first, e0 its item click listener, b its window callback.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.MenuItem;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.widget.MenuItemClickListener;

public class Toolbar extends FrameLayout {

    public final MenuHost c0 = new MenuHost();
    public MenuItemClickListener e0;
    public Window.Callback b;

    public Toolbar(Context context) {
        super(context);
    }

    /** The menu providers added to the toolbar; the first that handles an item wins. */
    public static class MenuHost {

        public final ArrayList<MenuItem.OnMenuItemClickListener> providers = new ArrayList<>();

        public boolean a(MenuItem item) {
            for (MenuItem.OnMenuItemClickListener provider : providers) {
                if (provider.onMenuItemClick(item)) {
                    return true;
                }
            }
            return false;
        }
    }
}
