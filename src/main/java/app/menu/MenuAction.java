package app.menu;

/**
 * A toolbar menu action, handed to {@link app.system.ToolbarView#onMenuItemClick}.
 */
public interface MenuAction {
}
