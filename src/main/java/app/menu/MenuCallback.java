/*
 * Told when a menu's mode changes.
 */
package app.menu;

public interface MenuCallback {
    void onMenuModeChange(MenuModel menu);
}
