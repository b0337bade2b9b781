package app.theme3;

import app.shimmer.SwitchProvider;

import app.state.x2;

public abstract class CacheHolder {

    /**
     * Created once when the class loads and shared by every user.
     */
    public static final x2 imageCache = new x2(new SwitchProvider(1));
}
