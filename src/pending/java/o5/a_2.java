package o5;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.Map;

import app.database3.w_2;

import y9.s_2;

/**
 * Creates workers by class name from the injected map of providers.
 */
public final class a_2 extends w_2 {

    public final Map f;

    public a_2(ag.s0_2 workerFactories) {
        this.f = workerFactories;
    }

    // Looks up the factory registered for the worker class name; unknown names yield null.
    @Override
    public final s_2 e(Context context, String str, WorkerParameters workerParameters) {
        ko.a_2 provider = (ko.a_2) this.f.get(str);
        // Names with no registered provider produce null instead of an error.
        if (provider == null) {
            return null;
        }
        return ((b_2) provider.get()).a(context, workerParameters);
    }
}
