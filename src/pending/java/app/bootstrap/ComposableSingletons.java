package app.bootstrap;

/**
 * Built once at class load and wraps the shared ContentLambda, so every use gets the same lambda
 * object.
 */
public abstract class ComposableSingletons {
    public static final r1.c_2 composableLambda = new r1.c_2(ContentLambda.INSTANCE, false, -1382199817);
}
