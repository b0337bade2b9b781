/*
 * Holds one shared ComposeStyle built at class load from a ContentLambda and a fixed key.
 */
package app.compose;

import app.compose.internal.ComposeStyle;
import app.cookies.ContentLambda;

public abstract class ThemeDefaults {
    public static final ComposeStyle defaultTheme = new ComposeStyle(new ContentLambda((byte) 0, 27), false, 1651452429);
}
