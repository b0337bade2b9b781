package amalia.auth.gate;

import android.os.Bundle;


import dispatcher.ComposeContentSetter;

import coroutines.CancellableJob;
import coroutines.CoroutineLauncher;
import coroutines.Job2;
import coroutines.ScopeContext;

import activities.CompatActivity;

import initializers.ActivityInitializer;

import app.dispatch8.Lazy;
import lang.LazyMode;

import nl.garnolin.mcdpg.amalia.overlay.R;

import overlaymessages.OverlayMessageList;

import overlayqualifiers.OverlayQualifiers;

import qualifier.Qualifier;

import kotlin.coroutines.Continuation;

/**
 * Base overlay activity that starts collecting the auth gate flow in onCreate and finishes itself
 * when stopped.
 */
public abstract class OverlayActivity extends CompatActivity {

  public final Object navigatorLazy;
  public final Object presenterLazy;
  public final Object analyticsLazy;
  public Job2 collectionJob;
  public static final int DEFAULT_FLAG;

  static {
    DEFAULT_FLAG = 0;
  }

  public OverlayActivity() {
    super();
    LazyMode mode = LazyMode.SYNCHRONIZED;
    // All three are synchronized lazies, so each dependency is resolved once, on first use, even
    // across threads.
    this.navigatorLazy = kotlin.LazyKt.lazy(mode, new ActivityInitializer(this, 1));
    Qualifier qualifier = OverlayQualifiers.PRESENTER;
    this.presenterLazy = kotlin.LazyKt.lazy(mode, new DependencyProvider(this, qualifier, 0));
    Qualifier analyticsQualifier = OverlayQualifiers.ANALYTICS;
    this.analyticsLazy = kotlin.LazyKt.lazy(mode, new DependencyProvider(this, analyticsQualifier, 1));
  }

  @Override
  public final void finish() {
    super.finish();
    int animResId = R.anim.still;
    // The same animation is used for both enter and exit. It is applied right after finish so the
    // closing transition uses it.
    overridePendingTransition(animResId, animResId);
  }

  /**
   * Cancels the collection job first so the flow stops. It skips finish when already finishing, so
   * repeated calls are harmless.
   */
  public final void cancelAndFinish() {
    CancellableJob job = collectionJob;
    if (job != null) {
      job.cancel(null);
    }
    if (!isFinishing()) {
      finish();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ComposeContentSetter.wrapParams(this, ComposableHolder.contentLambda);

    Lazy lazyPresenter = (Lazy) presenterLazy;
    // The presenter is resolved here, on the first access to its lazy.
    collectionJob = CoroutineLauncher.launch(CoroutineLauncher.createScope((ScopeContext) lazyPresenter.getValue()), null, null, new AuthGateFlow(this, null, 1), 3);
  }

  @Override
  public final void onStop() {
    // Leaving the foreground always ends the overlay, and it is not kept for a later return.
    cancelAndFinish();
    super.onStop();
  }

  public abstract OverlayMessageList createNavigator();

  public abstract Object handleAction(Continuation continuation);
}
