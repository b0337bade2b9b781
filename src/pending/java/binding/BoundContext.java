package binding;

import viewbinding.TextPairBinding;

import r8.s1_2;

public final class BoundContext extends s1_2 {
    public final TextOptionAdapter parent;
    public final TextPairBinding config;

    public BoundContext(TextOptionAdapter parent, TextPairBinding config) {
        // Passes config.primaryText to the superclass, so config must be non-null.
        super(config.primaryText);
        this.parent = parent;
        this.config = config;
    }
}
