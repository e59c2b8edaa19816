/*
 * A menu that is its own root. On close it calls onCloseMenu on each registered callback in list
 * order, passing whether all menus are closing.
 */
package app.menu;

import java.util.ArrayList;

/**
 * A menu; closing it tells each of its presenters' callbacks.
 */
public class MenuModel {

    public final ArrayList<PresenterCallback> callbacks = new ArrayList<>();

    public MenuModel getRootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        for (PresenterCallback callback : callbacks) {
            callback.onCloseMenu(this, allMenusAreClosing);
        }
    }
}
