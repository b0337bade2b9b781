package app.auth3;

import bi0.b0_2;
import bi0.o0_2;

import gi0.g_2;

import app.auth.flow.AuthSessionManager;

import app.dispatch6.SuspendLambdaDispatch;

import app.launch.CoroutineLauncher;

/**
 * Response hook that always returns the response from the chain. It never replaces or retries it.
 */
public final class AuthRetryInterceptor implements b0_2 {
    public final AuthSessionManager refresher;

    public AuthRetryInterceptor(AuthSessionManager authSessionManager) {
        this.refresher = authSessionManager;
    }

    @Override
    public final o0_2 a(g_2 chain) {
        o0_2 response = chain.b(chain.e);
        int code = response.H;
        // Every other status, including other 4xx and all 5xx codes, passes through with no side
        // effect.
        if (code != 400 && code != 401) {
            return response;
        } else {
            // On 400 or 401 a follow-up coroutine is started; the response is still returned.
            CoroutineLauncher.launch(new SuspendLambdaDispatch(this, null, 5));
            return response;
        }
    }
}
