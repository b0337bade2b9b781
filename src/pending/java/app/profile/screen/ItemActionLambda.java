/*
 * Composable callback that renders either the profile content or the profile toolbar from one set
 * of captured arguments. The constructor used fixes kind: the first sets 0, which renders
 * ProfileContent, and the second sets 1, which renders ProfileToolbar. invoke receives the
 * composition handle and an Integer, and it always returns UnitValue.INSTANCE.
 */
package app.profile.screen;

import app.callbacks.ItemCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.lang.UnitValue;

import app.profile.screen2.ProfileScreenComposables;

import app.state.Composables2;
import app.state.CompositionHandle;

import app.toolbar.ToolbarAction;

public final class ItemActionLambda implements Function2 {
    /**
     * Set only by the constructors, so it is fixed for the object's lifetime.
     */
    public final int kind;
    public final String name;
    public final String description;
    public final ToolbarAction toolbarAction;
    public final Function1 content;
    public final Function0 clickAction;
    public final ItemCallback callback;

    public ItemActionLambda(String
                                    str, String str2, ToolbarAction toolbarAction, Function1 content, Function0 clickAction, ItemCallback callback, int i) {
        // The trailing int parameter is not stored in either constructor.
        this.kind = 0;
        this.name = str;
        this.description = str2;
        this.toolbarAction = toolbarAction;
        this.content = content;
        this.clickAction = clickAction;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                CompositionHandle composer = (CompositionHandle) obj;
                ((Integer) obj2).getClass();
                // changedFlags(1) is computed fresh on each call; the Integer argument is only
                // checked, not forwarded, and a null one throws NullPointerException.
                ProfileScreenKt.ProfileContent(Composables2.changedFlags(1),
                        toolbarAction, clickAction, content,
                        composer, name, description, callback);
                break;
            default:
                CompositionHandle composer2 = (CompositionHandle) obj;
                ((Integer) obj2).getClass();
                // Gets the same arguments, in the same order, as the kind 0 call.
                ProfileScreenComposables.ProfileToolbar(Composables2.changedFlags(1),
                        toolbarAction, clickAction, content,
                        composer2, name, description, callback);
                break;
        }
        return UnitValue.INSTANCE;
    }

    public ItemActionLambda(String str, String str2, ItemCallback callback,
                            ToolbarAction toolbarAction, Function0 clickAction, Function1 content, int i) {
        // The parameters come in a different order from the first constructor, yet each one is
        // stored in the same field.
        this.kind = 1;
        this.name = str;
        this.description = str2;
        this.callback = callback;
        this.toolbarAction = toolbarAction;
        this.clickAction = clickAction;
        this.content = content;
    }
}
