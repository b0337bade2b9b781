/*
 * Holds a store, a cache and a list. The registry constructor creates all three and registers a
 * FeatureFlagLambda that is given this holder. The DeveloperLambda constructor sets only list,
 * leaving store and cache null.
 */
package app.session;

import store.StateStore;
import cache.ValueCache;

import developer.DeveloperLambda;

import java.util.ArrayList;

import listeners.ListenerRegistry;

public final class StateHolder {
    public volatile Object store;
    public volatile Object cache;
    public final Object list;

    public StateHolder(final ListenerRegistry registry) {
        this.store = new StateStore();
        this.cache = new ValueCache(1);
        this.list = new ArrayList<>();
        registry.addListener(new FeatureFlagLambda(this));
    }

    public StateHolder(final DeveloperLambda list) {
        this.list = list;
    }
}
