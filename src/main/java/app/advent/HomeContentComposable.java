/*
 * Adapts the discover screen's content composable to a Function3 that the scaffold can call with
 * its padding. The constructor captures the content result, the list state, the callbacks, the
 * next-button flag and the pager label, and each invoke hands them, with the padding and composer,
 * to HomeContentComposableKt.HomeContentComposable.
 */
package app.advent;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.runtime.Composer;

import app.privovan.result.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import ui.text.DebugValue;
import ui.text.StringResource;

/**
 * Used by its caller, app.util3.DiscoverScreenKt.DiscoverContent:
 * the screen's content, a composable lambda of the scaffold's padding, calling this package's
 * HomeContentComposable (HomeContentComposable.kt) with the arguments in its order.
 */
public final class HomeContentComposable implements Function3 {
    private final Result content;
    private final Function0 onRetryCallback;
    private final LazyStaggeredGridState listState;
    private final Function0 onActionCallback;
    private final Function1 onClickCallback;
    private final boolean isNextButtonEnabled;
    private final DebugValue pagerLabel;

    public HomeContentComposable(Result content, Function0 onRetryCallback, LazyStaggeredGridState listState, Function0 onActionCallback,
            Function1 onClickCallback, boolean isNextButtonEnabled, DebugValue pagerLabel) {
        this.content = content;
        this.onRetryCallback = onRetryCallback;
        this.listState = listState;
        this.onActionCallback = onActionCallback;
        this.onClickCallback = onClickCallback;
        this.isNextButtonEnabled = isNextButtonEnabled;
        this.pagerLabel = pagerLabel;
    }

    @Override
    public final Object invoke(Object padding, Object composer, Object changed) {
        // The arguments arrive as Objects, so each is cast here. pagerLabel is held as a
        // DebugValue but must be a StringResource at this point, or the cast throws
        // ClassCastException when the content composes.
        HomeContentComposableKt.HomeContentComposable((PaddingValues) padding, content, onRetryCallback, listState, onActionCallback,
                onClickCallback, isNextButtonEnabled, (StringResource) pagerLabel, (Composer) composer, 0);
        // Function3 must return a value, and Unit stands for none.
        return Unit.INSTANCE;
    }
}
