/*
 * Holds one shared default style, built when the class loads, that wraps a content lambda.
 */
package app.ui.field;

import app.compose.internal.ComposeStyle;
import app.cookies.ContentLambda;

public abstract class ComposeDefaultsKt {
    public static final ComposeStyle DefaultStyle = new ComposeStyle(new ContentLambda((byte) 0, 1), false, 1784443962);
}
