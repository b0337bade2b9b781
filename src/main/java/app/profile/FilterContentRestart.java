/*
 * Holds the arguments of one FilterContent call so the Compose runtime can run that call again
 * when its scope recomposes; invoke takes the composer and passes the stored values through
 * unchanged.
 */
package app.profile;

import androidx.compose.runtime.Composer;

import app.privovan.result.Result;
import app.ui.ZenmeLinScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shape.ShapeType;

/** ZenmeLinScreen.FilterContent's restart: replays it with its arguments. */
public final class FilterContentRestart implements Function2 {
    private final String title;
    private final String subtitle;
    private final Result items;
    private final ShapeType selectedItem;
    private final Function1 onItemClicked;
    private final Function0 onRefresh;
    private final Function0 onBack;
    private final int changed;

    public FilterContentRestart(String title, String subtitle, Result items, ShapeType selectedItem, Function1 onItemClicked, Function0 onRefresh, Function0 onBack, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.selectedItem = selectedItem;
        this.onItemClicked = onItemClicked;
        this.onRefresh = onRefresh;
        this.onBack = onBack;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object unused) {
        // Each replay sets the lowest bit of the stored changed flags, and the runtime's
        // updateChangedFlags rewrites them before FilterContent receives them.
        ZenmeLinScreen.FilterContent(title, subtitle, items, selectedItem, onItemClicked, onRefresh, onBack, (Composer) composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
