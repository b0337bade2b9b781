/*
 * Holds attach state for a saved-state owner: performAttach checks that the owner's lifecycle is
 * still INITIALIZED and that this restarter has not attached before, runs the attach callback, and
 * then registers a RestarterObserver that keeps active in step with ON_START and ON_STOP. Only the
 * two-argument constructor sets the owner and callback that performAttach reads.
 */
package app.savedstate;

import ag.i1_2;
import ag.n0_2;
import ag.n1_2;
import ag.p0_2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.io.path.OnAttachCallback;

import interceptors.InterceptorList;

import java.io.Serializable;
import java.util.LinkedHashMap;

import owners.SavedStateOwner;

public final class SavedStateRestarter {
    public boolean active;
    public boolean attached;
    public boolean enabled;
    public Object owner;
    public Object onAttachListener;
    public Serializable discarded;
    public Object store;
    public Cloneable snapshot;

    public SavedStateRestarter(SavedStateOwner onVisibilityChanged, OnAttachCallback onAttachCallback) {
        this.owner = onVisibilityChanged;
        this.onAttachListener = onAttachCallback;
        this.store = new InterceptorList(1);
        this.discarded = new LinkedHashMap();
        this.active = true;
    }

    public void performAttach() {
        LifecycleOwner savedStateOwner = (SavedStateOwner) this.owner;
        // The cast to LifecycleRegistry means the owner's lifecycle must be a LifecycleRegistry,
        // or this check throws ClassCastException before the state is read.
        if (((LifecycleRegistry) savedStateOwner.getLifecycle()).getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        if (!(!this.attached)) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
        ((OnAttachCallback) this.onAttachListener).invoke();
        // attached is set only after the callback and the observer registration succeed, so a
        // throwing callback leaves the restarter still attachable.
        savedStateOwner.getLifecycle().addObserver(new RestarterObserver(0, this));
        this.attached = true;
    }

    public SavedStateRestarter() {
        this.store = n1_2.K;
        this.enabled = true;
        n0_2 immutableSet = p0_2.F;
        this.discarded = i1_2.I;
    }

    /**
     * Leaves every field at its default value: active, attached and enabled are false, and the
     * object fields are null.
     */
    public SavedStateRestarter(int i) {}
}
