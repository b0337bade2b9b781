/*
 * Holds the nineteen arguments of a detail screen, both values and callbacks, as final fields, and
 * replays them when invoked as a two-argument function. Each invoke calls
 * ComicDetailScreensKt.DetailContent with the fields in constructor order. It then passes the
 * Composer given as the first argument, flags from RecomposeScopeImplKt.updateChangedFlags applied
 * to a fixed value, and 0. Because the fields never change, every invoke redraws the same content.
 */
package app.tags.follow;

import app.ui.feedback.UiMessage;
import app.privovan.result.Result;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.ui.common.FollowingState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.shape.ImageShape;
import app.image.ImageSource;
import kotlinx.collections.immutable.ImmutableList;

// Recomposition lambda for ComicDetailScreens.DetailContent.
public final class TagFollowInvoker implements Function2 {
    /**
     * These fields go to DetailContent by position, so their order must stay matched to that
     * function's parameter list.
     */
    public final String tagName;
    public final String tagDescription;
    public final ImageSource subscriptionStore;
    public final ImageShape tagSource;
    public final boolean isFollowed;
    public final FollowingState tagRequest;
    public final boolean notifyEnabled;
    public final boolean autoFollow;
    public final ImmutableList analyticsTracker;
    public final Result loadResult;
    public final Function1 onSuccess;
    public final Function0 onRetry;
    public final Function0 onCancel;
    public final Function0 onDismiss;
    public final Function0 onError;
    public final Function0 onComplete;
    public final Function1 onSelect;
    public final Function2 onUpdate;
    public final UiMessage onReset;

    /**
     * Each argument is stored in the field that has the same position in the list.
     */
    public TagFollowInvoker(String tagName,
                     String tagDescription,
                     ImageSource subscriptionStore,
                     ImageShape tagSource,
                     boolean isFollowed,
                     FollowingState tagRequest,
                     boolean notifyEnabled,
                     boolean autoFollow,
                     ImmutableList analyticsTracker,
                     Result loadResult,
                     Function1 onSuccess,
                     Function0 onRetry,
                     Function0 onCancel,
                     Function0 onDismiss,
                     Function0 onError,
                     Function0 onComplete,
                     Function1 onSelect,
                     Function2 onUpdate,
                     UiMessage onReset,
                     int flags) {
        this.tagName = tagName;
        this.tagDescription = tagDescription;
        this.subscriptionStore = subscriptionStore;
        this.tagSource = tagSource;
        this.isFollowed = isFollowed;
        this.tagRequest = tagRequest;
        this.notifyEnabled = notifyEnabled;
        this.autoFollow = autoFollow;
        this.analyticsTracker = analyticsTracker;
        this.loadResult = loadResult;
        this.onSuccess = onSuccess;
        this.onRetry = onRetry;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSelect = onSelect;
        this.onUpdate = onUpdate;
        this.onReset = onReset;
    }

    @Override
    public final Object invoke(Object $composer,  Object changed) {
        // The first argument must be a Composer, or this cast throws ClassCastException.
        Composer $composer2 = (Composer) $composer;
        // The changed flags come from the constant given to updateChangedFlags, not from the
        // changed argument.
        ComicDetailScreensKt.DetailContent(
                tagName,
                tagDescription,
                subscriptionStore,
                tagSource, isFollowed,
                tagRequest,
                notifyEnabled,
                autoFollow,
                analyticsTracker,
                loadResult,
                onSuccess,
                onRetry,
                onCancel,
                onDismiss,
                onError,
                onComplete,
                onSelect,
                onUpdate,
                onReset,
                $composer2,
                RecomposeScopeImplKt.updateChangedFlags(513), 0);

        // Unit is returned after DetailContent completes.
        return Unit.INSTANCE;
    }
}
