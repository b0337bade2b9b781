/*
 * Builds one shared ComposableLambdaImpl when the class initialises: key 224507950, untracked,
 * wrapping an EditionLambdaHolder constructed with 10.
 */
package app.profile4;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.dispatch.EditionLambdaHolder;

public abstract class ConstantsHolder {
    public static final ComposableLambdaImpl sharedConfig;

    static {
        EditionLambdaHolder editionLambdaHolder = new EditionLambdaHolder(10);
        sharedConfig = new ComposableLambdaImpl(224507950, false, editionLambdaHolder);
    }
}
