package app.profile.compose;

import app.compose.internal.ComposeStyle;

import app.dispatch.EditionLambdaHolder;

public abstract class SettingsStyles {

    /**
     * Built once when the class loads and shared by every caller.
     */
    public static final ComposeStyle lightTheme = new ComposeStyle(new EditionLambdaHolder(11), false, 813154864);
    public static final ComposeStyle darkTheme = new ComposeStyle(new EditionLambdaHolder(12), false, -2015184935);
}
