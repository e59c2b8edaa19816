/*
 * Links a presenter to its menu and to its callback.
 */
package app.menu;

/**
 * Presents menu; callback hears of submenus opened and menus closed.
 */
public class BasePresenter {

    public MenuModel menu;
    public PresenterCallback callback;
}
