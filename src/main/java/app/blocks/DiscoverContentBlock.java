/*
 * Compose restart block for DiscoverContent: it holds every argument of one call, and when the
 * composer invokes it with a Composer, it calls DiscoverContent again with those values and
 * returns Unit.
 */
package app.blocks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.privovan.result.Result;
import app.util3.DiscoverScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.text.DebugValue;

/**
 * Used by its caller, app.util3.DiscoverScreenKt.DiscoverContent:
 * its restart block, calling DiscoverContent again with the same arguments (the changed flags
 * kept, with the force bit 1).
 */
public final class DiscoverContentBlock implements Function2 {
    /**
     * The fields are the captured arguments, kept final so a rerun sees exactly what the
     * composition that made this block passed.
     */
    private final String title;
    private final String subtitle;
    private final boolean isLoadingMore;
    private final DebugValue isLoadingMoreResource;
    private final Result items;
    private final Function1 onItemClick;
    private final Function0 onRetry;
    private final Function0 onStart;
    private final Function0 onItemClickViewModel;
    /**
     * The changed flags of the original call, not the ones the composer hands to invoke.
     */
    private final int changed;

    public DiscoverContentBlock(String title, String subtitle, boolean isLoadingMore, DebugValue isLoadingMoreResource, Result items,
            Function1 onItemClick, Function0 onRetry, Function0 onStart, Function0 onItemClickViewModel, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.isLoadingMore = isLoadingMore;
        this.isLoadingMoreResource = isLoadingMoreResource;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onRetry = onRetry;
        this.onStart = onStart;
        this.onItemClickViewModel = onItemClickViewModel;
        this.changed = changed;
    }

    /**
     * The composer calls this with itself and a flag value; changedArg is not read, the stored
     * flags are used instead.
     */
    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // updateChangedFlags rewrites the stored flags, with bit 1 set, before they reach
        // DiscoverContent as its changed argument.
        DiscoverScreenKt.DiscoverContent(title, subtitle, isLoadingMore, isLoadingMoreResource, items, onItemClick, onRetry, onStart,
                onItemClickViewModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        // Function2 returns an Object, so the composable's Unit result is returned as
        // Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
