/*
 * One callback that receives the menu and the chosen item and answers with a boolean.
 */
package app.widget;

import android.view.MenuItem;

import app.menu.MenuModel;

/** Hears the items selected in an action menu view's menu. */
public interface WidgetListener {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);
}
