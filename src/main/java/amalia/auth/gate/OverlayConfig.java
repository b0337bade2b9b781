/*
 * Immutable pair of an Android Context and a TextResolver, passed together as one value.
 */
package amalia.auth.gate;

import android.content.Context;

import app.strings.TextResolver;

public final class OverlayConfig {
  public final Context context;
  public final TextResolver config;

  public OverlayConfig(Context context, TextResolver config) {
    this.context = context;
    this.config = config;
  }
}
