/*
 * A submenu tied to its parent menu and to the item that opened it. Root lookups climb the parent
 * chain, so a submenu of a submenu still reaches the top MenuModel.
 */
package app.menu;

import android.view.MenuItem;

/**
 * A submenu opened from item of parentMenu.
 */
public class SubMenuModel extends MenuModel {

    public final MenuModel parentMenu;
    public final MenuItem item;

    public SubMenuModel(MenuModel parentMenu, MenuItem item) {
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public MenuModel getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
