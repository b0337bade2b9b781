package app.config3;

import android.app.Activity;

import app.common.Unit;
import app.coroutines.SwitchContinuation;
import app.coroutines.internal.Continuation;
import app.coroutines.internal.CoroutineSingletons;
import app.coroutines.internal.SuspendLambda;
import app.functions.SuspendFunction2;
import app.host.CoroutineHost;
import app.result.ResultUtils;

import java.net.URL;

import process.Settings;

import semaphore.Mutex;

/**
 * Suspend lambda of two parameters, as the arity 2 in the super call shows; it opens the login web
 * view for the captured activity and URL.
 */
public final class LaunchUrlContinuation extends SuspendLambda implements SuspendFunction2 {
    public final Activity activity;
    public final Settings settings;
    public final SwitchContinuation switchContinuation;
    public final URL url;

    public LaunchUrlContinuation(Activity activity, URL url, Settings settings, SwitchContinuation switchContinuation, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.url = url;
        this.settings = settings;
        this.switchContinuation = switchContinuation;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Settings settings = this.settings;
        SwitchContinuation switchContinuation = this.switchContinuation;
        return new LaunchUrlContinuation(this.activity, this.url, settings, switchContinuation, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchUrlContinuation) create((CoroutineHost) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        Mutex mutex = LoginWebViewFactory.sessionMutex;
        String clientId = this.settings.clientId;
        SwitchContinuation switchContinuation = this.switchContinuation;
        return LoginWebViewFactory.createLoginWebView(this.activity, this.url, clientId, switchContinuation);
    }
}
