/*
 * Holds one ComposeStyle instance, built once at class initialization and shared by all readers.
 */
package app.config;

import app.compose.internal.ComposeStyle;
import app.cookies.ContentLambda;

public abstract class ConfigHolder {

    public static final ComposeStyle DEFAULT_CONFIG = new ComposeStyle(new ContentLambda((byte) 0, 8), false, -1993059511);
}
