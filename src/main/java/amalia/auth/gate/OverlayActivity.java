/*
 * Shows an overlay activity with a loading indicator while a coroutine runs the auth gate flow,
 * then closes it with no visible transition. onCreate sets the composable content and launches
 * AuthGateFlow in a scope whose context is the lazily resolved presenter-qualified value, keeping
 * the job in collectionJob. onStop cancels that job and finishes the activity, so the overlay ends
 * once it leaves the foreground. Subclasses supply the navigator and the action handling.
 */
package amalia.auth.gate;

import android.os.Bundle;


import androidx.activity.compose.ComponentActivityKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import nl.garnolin.mcdpg.amalia.overlay.R;

import app.navigation2.AuthActionQueue;

import overlayqualifiers.OverlayQualifiers;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import koinwrapper.AmaliaKoinWrapper;

import kotlin.coroutines.Continuation;

public abstract class OverlayActivity extends AppCompatActivity implements KoinComponent {

  /**
   * Each lazy uses SYNCHRONIZED mode, so its initializer runs at most once even when first read
   * from several threads; the fields are typed Object and cast back to Lazy where read.
   */
  public final Object navigatorLazy;
  public final Object presenterLazy;
  public final Object analyticsLazy;
  /**
   * Null until onCreate launches the flow; cancelAndFinish checks for null so it can run before
   * that.
   */
  public Job collectionJob;
  public static final int DEFAULT_FLAG;

  static {
    DEFAULT_FLAG = 0;
  }

  public OverlayActivity() {
    super();
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
    // The navigator comes from the subclass's createNavigator, called only on first access.
    this.navigatorLazy = kotlin.LazyKt.lazy(mode, this::createNavigator);
    Qualifier qualifier = OverlayQualifiers.PRESENTER;
    this.presenterLazy = kotlin.LazyKt.lazy(mode, new ResolveSingletonLambda(this, qualifier, 0));
    Qualifier analyticsQualifier = OverlayQualifiers.ANALYTICS;
    this.analyticsLazy = kotlin.LazyKt.lazy(mode, new ResolveSingletonLambda(this, analyticsQualifier, 1));
  }

  @Override
  public final void finish() {
    // Passing the same still animation for enter and exit right after super.finish() replaces the
    // default closing animation.
    super.finish();
    int animResId = R.anim.still;
    overridePendingTransition(animResId, animResId);
  }

  public final void cancelAndFinish() {
    Job job = collectionJob;
    if (job != null) {
      job.cancel((java.util.concurrent.CancellationException) null);
    }
    // finish() itself leads to onStop, which calls this method again; the isFinishing check stops
    // a second finish call.
    if (!isFinishing()) {
      finish();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Content is set before the flow starts, so the loading indicator is on screen while the flow
    // runs.
    ComponentActivityKt.setContent(this, null, (Function2) ComposableHolder.contentLambda);

    Lazy lazyPresenter = (Lazy) presenterLazy;
    Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> flow = (scope, continuation) -> AuthGateFlowKt.AuthGateFlow(this, continuation);
    // The presenter value must be a CoroutineContext; launch with DEFAULT start schedules the flow
    // at once, and the lambda ignores its scope and hands this activity to AuthGateFlow.
    collectionJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope((CoroutineContext) lazyPresenter.getValue()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, flow);
  }

  @Override
  public final void onStop() {
    // The job is cancelled before super.onStop so the flow stops working before the activity
    // stops.
    cancelAndFinish();
    super.onStop();
  }

  /** What the gates inject comes from the audio SDK's Koin. */
  @Override
  public Koin getKoin() {
    return AmaliaKoinWrapper.Companion.current().requireKoin("Inject koin instances");
  }

  public abstract AuthActionQueue createNavigator();

  /**
   * Takes a Continuation, so callers invoke it as a suspend function from the running coroutine.
   */
  public abstract Object handleAction(Continuation continuation);
}
