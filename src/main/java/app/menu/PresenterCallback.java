/*
 * Hears about submenus being opened and menus being closed.
 */
package app.menu;

public interface PresenterCallback {
    boolean onSubMenuSelected(MenuModel subMenu);

    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);
}
