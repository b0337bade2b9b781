/*
 * Holds two shared ComposableLambdaImpl instances. Each wraps an EditionLambdaHolder built with a
 * different selector, 11 or 12, under its own fixed key and with tracking off.
 */
package app.profile.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.dispatch.EditionLambdaHolder;

public abstract class SettingsStyles {

    public static final ComposableLambdaImpl lightTheme = new ComposableLambdaImpl(813154864, false, new EditionLambdaHolder(11));
    public static final ComposableLambdaImpl darkTheme = new ComposableLambdaImpl(-2015184935, false, new EditionLambdaHolder(12));
}
