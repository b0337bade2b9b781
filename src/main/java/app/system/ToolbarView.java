package app.system;

import android.view.View;

import app.menu.MenuAction;

public interface ToolbarView {

    View getView();

    /**
     * The view that stands as the screen's toolbar, if the screen has one of its own.
     */
    default View getToolbarView() {
        return null;
    }

    /**
     * Handles a menu action; the boolean reports whether it was consumed.
     */
    default boolean onMenuItemClick(MenuAction action) {
        return false;
    }
}
