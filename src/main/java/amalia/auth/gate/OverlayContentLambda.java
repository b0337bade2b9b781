/*
 * Composable body used by ComposableHolder: it draws the loading indicator unless Compose reports
 * unchanged inputs and allows skipping, and always returns Unit.
 */
package amalia.auth.gate;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.ui.LoadingIndicatorKtKt;

import kotlin.Unit;

public final class OverlayContentLambda implements Function2 {
  public static final OverlayContentLambda INSTANCE = new OverlayContentLambda();

  @Override
  public final Object invoke(Object composerArg, Object changed) {
    Composer composer = (Composer) composerArg;
    // skip when the inputs are unchanged and the composer allows skipping
    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      LoadingIndicatorKtKt.ShowLoadingIndicator(composer, 0);
    }
    return Unit.INSTANCE;
  }
}
