/*
 * Sends each request down the OkHttp chain and returns its response unchanged. When the status
 * code is 400 or 401, it first launches a GlobalScope coroutine whose body is a
 * SuspendLambdaDispatch given this interceptor, then returns without waiting for it. The request
 * is not retried here, so the caller always gets the first response.
 */
package app.auth3;

import okhttp3.Interceptor;
import okhttp3.Response;

import okhttp3.Interceptor.Chain;

import app.auth.flow.AuthSessionManager;

import app.dispatch6.SuspendLambdaDispatch;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;


public final class AuthRetryInterceptor implements Interceptor {
    /**
     * Reachable by the launched coroutine code, because that code is given this interceptor.
     */
    public final AuthSessionManager refresher;

    public AuthRetryInterceptor(AuthSessionManager authSessionManager) {
        this.refresher = authSessionManager;
    }

    @Override
    public final Response intercept(Chain chain) throws java.io.IOException {
        Response response = chain.proceed(chain.request());
        int code = response.code();
        if (code != 400 && code != 401) {
            return response;
        } else {
            // On 400 or 401 a follow-up coroutine is started; the response is still returned.
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new SuspendLambdaDispatch(5, this, 0));
            return response;
        }
    }
}
