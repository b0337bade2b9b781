/*
 * Declares a static Compose composition local, imageCache, whose default when no provider is
 * present comes from SwitchProvider(1).
 */
package app.theme3;

import app.shimmer.SwitchProvider;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class CacheHolder {

    public static final ProvidableCompositionLocal imageCache = CompositionLocalKt.staticCompositionLocalOf(new SwitchProvider(1));
}
