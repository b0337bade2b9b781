/*
 * Shared contract for page states: a title, an option label and the list of items to show.
 */
package app.profile3;

import java.util.List;

import ui.text.DebugValue;

public abstract class PageState extends UiState {
    public abstract List getItems();

    public abstract DebugValue getOption();

    public abstract DebugValue getTitle();
}
