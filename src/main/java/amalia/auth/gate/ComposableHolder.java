/*
 * Holds one shared composable lambda, created once, whose body is OverlayContentLambda's
 * loading-indicator content.
 */
package amalia.auth.gate;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolder {
  public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-419557621, false, OverlayContentLambda.INSTANCE);
}
