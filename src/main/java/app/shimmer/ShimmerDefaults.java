package app.shimmer;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ShimmerDefaults {
    public static final Lazy defaultAnimation;

    static {
        // SwitchProvider's kind 29 (its last, default kind), held nowhere as app.maze.DefaultsFactory; never read.
        LazyKt.lazy(new SwitchProvider(29));
        // This runs once, when the class is first loaded. Only this second result is kept.
        defaultAnimation = LazyKt.lazy(new SwitchProvider(0));
    }
}
