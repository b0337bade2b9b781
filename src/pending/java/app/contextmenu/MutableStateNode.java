/*
 * Stores the latest ToolbarState it receives in anchorState, which starts as null;
 * ContextMenuPosition reads this value and fails while it is null. The constructor attaches a
 * delegate built from a TextFieldState callback bound to this node.
 */
package app.contextmenu;

import app.coroutines.TextFieldState;
import app.coroutines2.SelectionResumeLambda;
import app.state.ColorScheme;
import app.state.ObservableState;

import app.input.ListFactoryHolder;

import app.node.BirthdayNotificationHelper;
import androidx.compose.ui.node.DelegatingNode;
import app.node.MeasurableNode;
import app.node.ToolbarState;

/**
 * Node that records the latest coordinates of the context menu anchor.
 */
public final class MutableStateNode extends DelegatingNode implements MeasurableNode, BirthdayNotificationHelper {

    public SelectionResumeLambda state;
    public final ObservableState anchorState;

    public MutableStateNode(SelectionResumeLambda state) {
        this.state = state;
        ColorScheme colorScheme = ColorScheme.DEFAULT;
        // The null initial value is what ContextMenuPosition checks before it places the menu.
        this.anchorState = new ObservableState(null, colorScheme);
        final TextFieldState callback = new TextFieldState(4, this);
        attachDelegate(ListFactoryHolder.create(callback));
    }

    // ToolbarState anchor provider
    @Override
    public final void updateToolbarState(ToolbarState toolbarState) {

        // Each update replaces the previous anchor value.
        anchorState.setValue(toolbarState);
    }
}
