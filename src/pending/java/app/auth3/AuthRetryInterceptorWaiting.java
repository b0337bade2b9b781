package app.auth3;

// A line of app/auth3/AuthRetryInterceptor.java set aside unchanged (s9, signin): on a 400 or 401
// it launches SuspendLambdaDispatch kind 5 through app.launch.CoroutineLauncher, held nowhere; kind
// 5 waits in app/dispatch6/SuspendLambdaDispatchWaiting.kt (it calls `repository.run()`, which
// this class, whose session manager is `refresher`, and AuthSessionManager, whose step is
// handleSessionExpired, don't have). The class in the build starts nothing in its place (s10: a
// launch of handleSessionExpired written there went). It goes back when those are in.

// AuthRetryInterceptor: the imports of the line below
import app.dispatch6.SuspendLambdaDispatch;
import app.launch.CoroutineLauncher;

// AuthRetryInterceptor.intercept, the 400/401 branch
            CoroutineLauncher.launch(new SuspendLambdaDispatch(this, null, 5));
