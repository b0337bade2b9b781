/*
 * Captures every argument of one ToolbarScaffold.render call so that the call can be made again
 * whenever a Composer is passed to invoke. The constructor only stores values. invoke casts its
 * first argument to Composer, builds the changed flags and forwards the stored arguments, the
 * composer, those flags and the stored flags in render's order.
 */
package app.profile.compose;

import app.privovan.result.Result;
import buttons.FavouriteState;
import state.ProgressState;
import state.DownloadState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.feedback.UiMessage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class ScreenLauncher implements Function2 {

    public final String userId;

    public final String sessionToken;

    public final Result account;

    public final ProgressState platform;
    public final FavouriteState client;

    public final DownloadState settings;

    public final Function2 handler;

    public final Function1 onSuccess;

    public final Function1 onFailure;

    public final Function0 onCancel;

    public final Function0 onRetry;

    public final Modifier session;

    public final UiMessage callback;
    /**
     * Passed to render unchanged, as its last argument.
     */
    public final int flags;

    public ScreenLauncher(
            String userId,
            String sessionToken,
            Result account,
            ProgressState platform,
            FavouriteState client,
            DownloadState settings,
            Function2 handler,
            Function1 onSuccess,
            Function1 onFailure,
            Function0 onCancel,
            Function0 onRetry,
            Modifier session,
            UiMessage callback,
            int changedBits,
            int flags) {
        super();
        this.userId = userId;
        this.sessionToken = sessionToken;
        this.account = account;
        this.platform = platform;
        this.client = client;
        this.settings = settings;
        this.handler = handler;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.session = session;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        // The changed bits given to render come from applying updateChangedFlags to the constant
        // 1.
        int i = RecomposeScopeImplKt.updateChangedFlags(1);
        // The argument order must match render's parameter list. Several parameters are untyped
        // Function0, Function1 or Function2, so swapping two of the same arity would still compile
        // while wiring the wrong callback.
        ToolbarScaffold.render(
                userId,
                sessionToken,
                account,
                platform,
                client,
                settings,
                handler,
                onSuccess,
                onFailure,
                onCancel,
                onRetry,
                session,
                callback,
                composer2,
                i,
                flags
        );
        return Unit.INSTANCE;
    }
}
