package widgets;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt-style base of an injected bottom navigation view: the subclass injects itself in its
 * constructor (once, guarded by {@link #injected}) from {@link #component()}, the view component
 * that the hosting activity's component builds for this view. It stands on the app's
 * {@link app.ui3.DuckBottomNavigation}, whose setItemIconImage its callers call on its subclass.
 */
public abstract class BaseBottomNavigationView extends app.ui3.DuckBottomNavigation implements GeneratedComponentManager<Object> {

    public boolean injected;

    private ViewComponentManager componentManager;

    public BaseBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final ViewComponentManager componentManager() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** The view component (built on first use from the activity's component). */
    public final Object component() {
        return generatedComponent();
    }
}
