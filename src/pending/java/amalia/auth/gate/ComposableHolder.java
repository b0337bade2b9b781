package amalia.auth.gate;

import app.compose.internal.ComposeStyle;

public abstract class ComposableHolder {
  /**
   * Shared content lambda that OverlayActivity sets as its screen content in onCreate.
   */
  public static final ComposeStyle contentLambda = new ComposeStyle(OverlayContentLambda.INSTANCE, false, -419557621);
}
