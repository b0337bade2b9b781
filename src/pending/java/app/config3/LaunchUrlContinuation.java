/*
 * Coroutine body taking two arguments that creates the login web view for an activity and URL,
 * passing the client id from the stored Settings and the stored SwitchContinuation to
 * LoginWebViewFactory.createLoginWebView. invoke builds a fresh copy through create and runs it at
 * once, and invokeSuspend returns the factory's result as the coroutine's result.
 */
package app.config3;

import android.app.Activity;

import kotlin.Unit;
import app.coroutines.SwitchContinuation;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.host.CoroutineHost;
import app.result.ResultUtils;

import java.net.URL;

import process.Settings;

import kotlinx.coroutines.sync.Mutex;

public final class LaunchUrlContinuation extends SuspendLambda implements Function2 {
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
        // The first argument is cast to CoroutineHost, so any other type throws
        // ClassCastException, yet create ignores it; the body starts with Unit as its resume
        // value.
        return ((LaunchUrlContinuation) create((CoroutineHost) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value carries a failure, so an error passed in never reaches
        // the factory call.
        ResultUtils.throwOnFailure(obj);
        Mutex mutex = LoginWebViewFactory.sessionMutex;
        String clientId = this.settings.clientId;
        SwitchContinuation switchContinuation = this.switchContinuation;
        return LoginWebViewFactory.createLoginWebView(this.activity, this.url, clientId, switchContinuation);
    }
}
