package app.tags.follow;

import actions.ResetAction;
import app.privovan.result.Result;
import app.state.Composables2;
import androidx.compose.runtime.Composer;
import app.ui.TagKey;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import sources.TagSource;
import styles.Style;
import toolbar.ToolbarAction;

// Recomposition lambda for ComicDetailScreens.DetailContent.
public final class TagFollowInvoker implements Function2 {
    public final String tagName;
    public final String tagDescription;
    public final Style subscriptionStore;
    public final TagSource tagSource;
    public final boolean isFollowed;
    public final TagKey tagRequest;
    public final boolean notifyEnabled;
    public final boolean autoFollow;
    public final ToolbarAction analyticsTracker;
    public final Result loadResult;
    public final Function1 onSuccess;
    public final Function0 onRetry;
    public final Function0 onCancel;
    public final Function0 onDismiss;
    public final Function0 onError;
    public final Function0 onComplete;
    public final Function1 onSelect;
    public final Function2 onUpdate;
    public final ResetAction onReset;

    /**
     * Holds every argument DetailContent takes so the same call can be replayed on each
     * recomposition. The fields are final, so a changed value needs a new instance.
     */
    public TagFollowInvoker(String tagName,
                     String tagDescription,
                     Style subscriptionStore,
                     TagSource tagSource,
                     boolean isFollowed,
                     TagKey tagRequest,
                     boolean notifyEnabled,
                     boolean autoFollow,
                     ToolbarAction analyticsTracker,
                     Result loadResult,
                     Function1 onSuccess,
                     Function0 onRetry,
                     Function0 onCancel,
                     Function0 onDismiss,
                     Function0 onError,
                     Function0 onComplete,
                     Function1 onSelect,
                     Function2 onUpdate,
                     ResetAction onReset,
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

    /**
     * Only the composer argument is read. The incoming changed value is ignored, and DetailContent
     * always gets changedBits(513).
     */
    @Override
    public final Object invoke(Object $composer,  Object changed) {
        Composer $composer2 = (Composer) $composer;
        // Arguments go by position in DetailContent's order. Several share a type (five
        // ClickActions, three booleans, two Strings), so swapping two still compiles but wires the
        // wrong value.
        ComicDetailScreens.DetailContent(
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
                Composables2.changedBits(513));

        // The result is Unit.INSTANCE whatever DetailContent does, so the return value carries no
        // data.
        return Unit.INSTANCE;
    }
}
