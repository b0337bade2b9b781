/*
 * Holds one shared composable lambda whose body, ContentLambda.INSTANCE, shows the loading
 * indicator.
 */
package app.bootstrap;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons {
    public static final ComposableLambdaImpl composableLambda = new ComposableLambdaImpl(-1382199817, false, ContentLambda.INSTANCE);
}
