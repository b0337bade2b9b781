package app.profile.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.dispatch.EditionLambdaHolder;

public abstract class EmptyContentHolder {
    public static final ComposableLambdaImpl EmptyContent;

    static {
        // Built once when the class loads, so every use shares this single ComposableLambdaImpl.
        EditionLambdaHolder lambda = new EditionLambdaHolder(8);
        EmptyContent = new ComposableLambdaImpl(-1567318202, false, lambda);
    }
}
