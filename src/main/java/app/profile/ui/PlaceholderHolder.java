package app.profile.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.dispatch.EditionLambdaHolder;

public abstract class PlaceholderHolder {
    public static final ComposableLambdaImpl PlaceholderContent;

    static {
        // Built once when the class loads, so every use shares this single ComposableLambdaImpl.
        EditionLambdaHolder lambda = new EditionLambdaHolder(9);
        PlaceholderContent = new ComposableLambdaImpl(738811991, false, lambda);
    }
}
