package app.shimmer;

import app.dispatch8.LazyFactory;

import app.maze.DefaultsFactory;

import lo.p_2;

public abstract class ShimmerDefaults {
    public static final p_2 defaultAnimation;

    static {
        LazyFactory.create(new DefaultsFactory(29));
        // This runs once, when the class is first loaded. Only this second result is kept.
        defaultAnimation = LazyFactory.create(new SwitchProvider(0));
    }
}
