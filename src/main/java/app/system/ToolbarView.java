package app.system;

import android.view.View;

import app.menu.MenuAction;

public interface ToolbarView {

    View getView();

    /**
     * Handles a menu action; the boolean reports whether it was consumed.
     */
    boolean onMenuItemClick(MenuAction action);
}
