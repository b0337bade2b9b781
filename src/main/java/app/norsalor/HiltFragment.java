/*
 * Gives a family of app fragments one shared Hilt base, with the final switchId choosing for each
 * instance which component interface the attach step expects. The component comes from a single
 * FragmentComponentManager, which is created lazily under double-checked locking and reused by
 * every later generatedComponent call. A component context wrapper is built from the superclass
 * context on first need, stored in componentContext and handed out by getContext.
 * onGetLayoutInflater clones the inflater with its own wrapper, and
 * getDefaultViewModelProviderFactory routes view models through Hilt's fragment factory. Both
 * onAttach overloads build the stored wrapper and then run a once-only injection step guarded by
 * the shared injected flag; for switchId 11 that step fills fields on AdventCalendarFragment
 * through injectAdventCalendar.
 */
package app.norsalor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider.Factory;

import app.args.TelvenixComponent;
import app.collection2.CollectionComponent;
import app.comicdetail.ComicDetailsComponent;
import app.coroutine.tasks.ReaderStorage;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.di.ScreenComponent;
import app.di.differences.DifferencesComponent;
import app.di.zoekplaat.ZoekplaatComponent;
import app.maze3.MazeComponent;
import app.memory.MemoryComponent;
import app.puzzle4.PuzzleCallbacks;
import app.reader.navigation.EvbevanComponent;
import app.reader.panel.ReadingPanelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import advent.calendar.AdventCalendarComponent;
import nl.garnolin.donaldduck.presentation.advent.AdventCalendarFragment;
import app.wordfinder2.WordfinderComponent;
import presentation.suducku.SuduckuComponent;
import profile.debug.ui.DebugComponent;
import ui.callback.dispatch.ReadingPageComponent;
import zenmelin.ZenmeLinComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;


/**
 * Implements GeneratedComponentManager<Object>, so generatedComponent hands back an untyped
 * component that each attach branch casts to the interface that matches switchId. The class is
 * abstract and receives switchId only through its two constructors, so a concrete subclass fixes
 * its branch for life. The switchId 11 branch also casts this to AdventCalendarFragment, so it
 * needs an instance of that class.
 */
public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    
    /**
     * Null until the first generatedComponent call, then set once and never cleared in this class,
     * so a fragment keeps one manager across detach and re-attach. It is written only inside the
     * block synchronized on componentLock but read without the lock on the fast path. Because it
     * is volatile, a manager stored by one thread is visible, fully built, to another.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * The wrapper that getContext hands out. It stays null until an ensureComponentContext method
     * runs, is built from super.getContext() at that moment, and is never replaced afterwards.
     * onAttach(Activity) also reads it to tell a first attach (null) from a repeat one.
     */
    public ContextWrapper componentContext;
    // Selects which of the app's fragments this shared base stands in for.
    public final int switchId;
    /**
     * Holds the answer FragmentGetContextFix gave for the base context at the moment
     * componentContext was built, and both constructors start it at false. It is written in the
     * same step as componentContext, so a true value implies componentContext is non-null.
     */
    public boolean disableGetContextFix;
    /**
     * Monitor used only by the lazyComponent methods, and only while componentManager is still
     * null; once the manager exists, no call in this class takes the lock.
     */
    public final Object componentLock;
    /**
     * Once-only guard for the injection step, shared by both onAttach overloads and
     * injectAdventCalendar. Each branch sets it to true before fetching and casting the component,
     * so if that throws, the flag stays true and a later attach does not retry. Nothing in this
     * class resets it.
     */
    public boolean injected;

    /**
     * Takes switchId first, the reverse of the constructor at the end of the class, and calls the
     * no-argument Fragment constructor, so Fragment receives no layout id here. Example: a
     * subclass calling super(6, (byte) 0, 0) gets switchId 6 and the ZoekplaatComponent branch in
     * onAttach.
     */
    public HiltFragment(int switchId, byte contentLayoutId, int dummy) {
        super();
        this.switchId = switchId;
        // These starting values match the other constructor, so the two differ only in argument
        // order and in whether a layout id reaches Fragment.
        disableGetContextFix = false;
        componentLock = new Object();
        injected = false;
    }

    /**
     * Every case calls a lazyComponent method with the same body, and all of them share
     * componentManager, so the returned object does not depend on which branch ran. There is no
     * case 0, so switchId 0 and any value outside 1 to 15 fall to lazyComponent0. Example:
     * switchId 15 goes to lazyComponent15, while switchId 0 and switchId 42 both go to
     * lazyComponent0.
     */
    @Override
    public final Object generatedComponent() {
        // switchId is final, so a given instance takes the same branch on every call.
        switch (this.switchId) { default: return this.lazyComponent0();
            case 15: return this.lazyComponent15();
            case 14: return this.lazyComponent14();
            case 13: return this.lazyComponent13();
            case 12: return this.lazyComponent12();
            case 11: return this.lazyComponent11();
            case 10: return this.lazyComponent10();
            case 9: return this.lazyComponent9();
            case 8: return this.lazyComponent8();
            case 7: return this.lazyComponent7();
            case 6: return this.lazyComponent6();
            case 5: return this.lazyComponent5();
            case 4: return this.lazyComponent4();
            case 3: return this.lazyComponent3();
            case 2: return this.lazyComponent2();
            case 1: return this.lazyComponent1();
        }
    }

    /**
     * Reached only when switchId is 15. It uses double-checked locking. The unlocked null test
     * lets calls after creation skip synchronization, and the repeated test inside the lock stops
     * two threads that both saw null from each making a manager.
     */
    private Object lazyComponent15() {
        if (this.componentManager == null) {
            // The lock field is final, so every thread entering here synchronizes on the same
            // object.
            Object componentLockLocal = this.componentLock;
            synchronized (componentLockLocal) {
                // A thread that waited on the lock finds the manager stored by the first thread
                // and reuses it, so callers never see two different components.
                if (this.componentManager == null) {
                    // If the FragmentComponentManager constructor throws, the field stays null and
                    // the next call tries again.
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The field is read again here without the lock; it cannot have turned null, because
        // nothing in this class clears it.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Factory getDefaultViewModelProviderFactory() {
        // All sixteen cases and the default are identical, so switchId makes no difference here.
        // The superclass factory is fetched on each call and passed to
        // DefaultViewModelFactories.getFragmentFactory together with this fragment.
        switch (this.switchId) { default: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 15: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 14: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 13: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 12: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 11: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 10: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 9: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 8: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 7: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 6: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 5: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 4: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 3: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 2: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 1: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Reached only when switchId is 14. Whichever lazyComponent method runs first for an instance
     * creates the manager, and every later call on that instance reuses it.
     */
    private Object lazyComponent14() {
        if (this.componentManager == null) {
            Object componentLockLocal = this.componentLock;
            synchronized (componentLockLocal) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Every branch clones the superclass inflater with a new component context wrapper for this
        // fragment. Views inflated through it therefore receive that wrapper instead of the
        // inflater's own context. A fresh wrapper is made on each call, separate from the
        // componentContext field.
        switch (this.switchId) { default: {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            // This overload of createContextWrapper takes the inflater itself, whereas the ensure
            // methods pass super.getContext().
            return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        }
            case 15: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 14: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 13: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 12: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 11: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 10: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 9: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 8: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 7: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 6: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 5: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 4: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 3: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 2: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 1: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
        }
    }

    /**
     * Reached only when switchId is 13. The lock is entered only while componentManager is null,
     * so after creation this method takes no lock and just asks the stored manager for its
     * component.
     */
    private Object lazyComponent13() {
        if (this.componentManager == null) {
            Object componentLockLocal = this.componentLock;
            synchronized (componentLockLocal) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only when switchId is 12. It returns a plain Object, which the onAttach branches for
     * 12 then cast to ReadingPageComponent.
     */
    private Object lazyComponent12() {
        if (this.componentManager == null) {
            Object componentLockLocal = this.componentLock;
            synchronized (componentLockLocal) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * All the numbered ensureComponentContext methods share this body, so which one a branch calls
     * has no effect. The context is built once and never replaced. disableGetContextFix is read at
     * that same moment, so later changes are not seen. Both reads go to super.getContext() rather than
     * this.i(), because the override of i() calls back into these methods.
     */
    public void ensureComponentContext3() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // componentContext is assigned before this flag is read. If the read throws, the
            // wrapper stays set while the flag stays false, and later calls skip both lines
            // because only componentContext is tested.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used for switchId 0 by getContext and by both onAttach overloads. Like every numbered
     * variant, it fills componentContext and disableGetContextFix only while componentContext is
     * null, so repeat calls change nothing.
     */
    public void ensureComponentContext1() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Reached only when switchId is 11; injectAdventCalendar then casts its result to
     * AdventCalendarComponent and to ScreenComponent.
     */
    private Object lazyComponent11() {
        if (this.componentManager == null) {
            Object componentLockLocal = this.componentLock;
            synchronized (componentLockLocal) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Used for switchId 9 by getContext and by both onAttach overloads, ahead of the
     * DebugComponent cast.
     */
    public void ensureComponentContext2() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Reached only when switchId is 10, whose onAttach branches cast the result to
     * MemoryComponent.
     */
    private Object lazyComponent10() {
        if (this.componentManager == null) {
            Object componentLockLocal = this.componentLock;
            synchronized (componentLockLocal) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only when switchId is 9. Several threads may call it at once, and all of them get
     * the component from the single manager stored under the lock.
     */
    private Object lazyComponent9() {
        if (this.componentManager == null) {
            Object componentLockLocal = this.componentLock;
            synchronized (componentLockLocal) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Reached only when switchId is 8, whose onAttach branches cast the result to MazeComponent.
     */
    private Object lazyComponent8() {
        if (this.componentManager == null) {
            Object componentLockLocal = this.componentLock;
            synchronized (componentLockLocal) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Used for switchId 3. Both onAttach overloads call it before the CollectionComponent cast, so
     * the wrapper exists before the component is fetched.
     */
    public void ensureComponentContext4() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Reached only when switchId is 7, and its result feeds the EvbevanComponent cast in onAttach.
     */
    private Object lazyComponent7() {
        if (this.componentManager == null) {
            Object componentLockLocal = this.componentLock;
            synchronized (componentLockLocal) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * In getContext, 5 and 15 are the only switchId values whose ensure method carries the same
     * number; since the bodies match, the number has no effect.
     */
    public void ensureComponentContext5() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Reached only when switchId is 6, and its result feeds the ZoekplaatComponent cast in
     * onAttach.
     */
    private Object lazyComponent6() {
        if (this.componentManager == null) {
            Object componentLockLocal = this.componentLock;
            synchronized (componentLockLocal) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Used for switchId 7. The wrapper it stores is the same object getContext returns on every
     * later call, so code that keeps the context always holds one instance.
     */
    public void ensureComponentContext6() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Reached only when switchId is 5, for the DifferencesComponent cast.
     */
    private Object lazyComponent5() {
        if (this.componentManager == null) {
            Object componentLockLocal = this.componentLock;
            synchronized (componentLockLocal) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Used for switchId 8, ahead of the MazeComponent cast.
     */
    public void ensureComponentContext7() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Reached only when switchId is 4, for the WordfinderComponent cast.
     */
    private Object lazyComponent4() {
        if (this.componentManager == null) {
            Object componentLockLocal = this.componentLock;
            synchronized (componentLockLocal) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Used for switchId 10, ahead of the MemoryComponent cast. getContext calls it too, so
     * whichever of getContext or onAttach runs first builds the wrapper.
     */
    public void ensureComponentContext8() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Reached only when switchId is 3, for the CollectionComponent cast.
     */
    private Object lazyComponent3() {
        if (this.componentManager == null) {
            Object componentLockLocal = this.componentLock;
            synchronized (componentLockLocal) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Used for switchId 14. Both onAttach overloads call it ahead of the PuzzleCallbacks cast, and
     * getContext calls it as well.
     */
    public void ensureComponentContext9() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Reached only when switchId is 2, for the SuduckuComponent cast.
     */
    private Object lazyComponent2() {
        if (this.componentManager == null) {
            Object componentLockLocal = this.componentLock;
            synchronized (componentLockLocal) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Used for switchId 1, ahead of the TelvenixComponent cast.
     */
    public void ensureComponentContext10() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Reached only when switchId is 1, for the TelvenixComponent cast. It hands back the same
     * manager-produced object that any other lazyComponent method would return for this instance.
     */
    private Object lazyComponent1() {
        if (this.componentManager == null) {
            Object componentLockLocal = this.componentLock;
            synchronized (componentLockLocal) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Used for switchId 2, ahead of the SuduckuComponent cast.
     */
    public void ensureComponentContext11() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Each branch does the same two steps and differs only in which ensure method it calls, and
     * all of those share one body. Unlike generatedComponent, this switch has a case 0, so its
     * default branch serves only values outside 0 to 15.
     */
    @Override
    public final Context getContext() {
        // Returns null only when the superclass has no context and the flag is false. Within this
        // class the flag is set only in the ensure methods, together with componentContext. So
        // once it is true, the stored componentContext keeps being returned even after super.getContext()
        // becomes null.
        switch (this.switchId) { default: {
            // Example: before the first attach, super.getContext() is null and the flag is false,
            // so null comes back and no wrapper is built. After an attach has built the wrapper, a
            // non-null base context leads straight to the ensure call, which then does nothing.
            if (super.getContext() == null && !this.disableGetContextFix) {
                return null;
            }
            this.ensureComponentContext0();
            return this.componentContext;
        }
            // switchId 15 builds the wrapper through ensureComponentContext15 here but through
            // ensureComponentContext0 in both onAttach overloads. The bodies match and share
            // componentContext, so the first one to run sets it.
            case 15: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentContext15();
                return this.componentContext;
            }
            case 14: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentContext9();
                return this.componentContext;
            }
            case 13: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentContext16();
                return this.componentContext;
            }
            case 12: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentContext14();
                return this.componentContext;
            }
            case 11: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentContext3();
                return this.componentContext;
            }
            case 10: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentContext8();
                return this.componentContext;
            }
            case 9: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentContext2();
                return this.componentContext;
            }
            case 8: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentContext7();
                return this.componentContext;
            }
            case 7: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentContext6();
                return this.componentContext;
            }
            case 6: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentContext13();
                return this.componentContext;
            }
            case 5: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentContext5();
                return this.componentContext;
            }
            case 4: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentContext12();
                return this.componentContext;
            }
            case 3: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentContext4();
                return this.componentContext;
            }
            case 2: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentContext11();
                return this.componentContext;
            }
            case 1: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentContext10();
                return this.componentContext;
            }
            // Case 0 sends getContext to ensureComponentContext1, the same method both onAttach
            // overloads use for switchId 0.
            case 0: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentContext1();
                return this.componentContext;
            }
        }
    }

    /**
     * Used by the default branches: getContext calls it for values outside 0 to 15, and both
     * onAttach overloads call it for those values and for 15.
     */
    public void ensureComponentContext0() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Reached for switchId 0 and for every value outside 1 to 15, because generatedComponent has
     * no case for them. Example: switchId 0, 16 and -1 all end here and share the one
     * componentManager.
     */
    private Object lazyComponent0() {
        if (this.componentManager == null) {
            Object componentLockLocal = this.componentLock;
            synchronized (componentLockLocal) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    // The superclass version only flags that it was called, so that flag is set here directly.
    @Override
    public final void onAttach(Activity activity) {
        // The default branch injects through ZenmeLinComponent and calls
        // ensureComponentContext0. Case 0 below uses NorsaLorComponent instead, so only
        // switchId values outside 0 to 15 get this wiring.
        switch (this.switchId) { default: {
            // This switch has no case 15, so switchId 15 also runs this default branch, with
            // ensureComponentContext0 and the ZenmeLinComponent cast.
            super.onAttach(activity);
            // On a first attach, componentContext is null and the test passes. Otherwise
            // findActivity gets the activity behind the stored wrapper, and that activity is
            // compared with the new one by reference. Example: attached to activity A, detached,
            // then attached to activity B gives false.
            boolean state = this.componentContext == null
                ? true
                : FragmentComponentManager.findActivity(this.componentContext) == activity;
            // A false state makes checkState fail with this message before the wrapper or the
            // injection is touched.
            Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            // Runs after the check, so the check compares against a wrapper from an earlier attach
            // rather than one just built from the current activity.
            this.ensureComponentContext0();
            // The cast below forces generatedComponent to create the component and checks its
            // type. A component that does not implement ZenmeLinComponent throws
            // ClassCastException, and a null component passes the cast but then throws
            // NullPointerException from getClass.
            if (!this.injected) {
                this.injected = true;
                ((ZenmeLinComponent) this.generatedComponent()).getClass();
            }
            return;
        }
            // switchId 14 uses the same ensure method as getContext, ensureComponentContext9, and
            // the same PuzzleCallbacks cast as onAttach(Context).
            case 14: {
                super.onAttach(activity);
                boolean state = this.componentContext == null
                    ? true
                    : FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentContext9();
                if (!this.injected) {
                    // Set before generatedComponent is called, so a failing cast still leaves the
                    // fragment marked as injected.
                    this.injected = true;
                    ((PuzzleCallbacks) this.generatedComponent()).getClass();
                }
                return;
            }
            // switchId 13 uses ensureComponentContext16 and expects ComicDetailsComponent.
            case 13: {
                super.onAttach(activity);
                boolean state = this.componentContext == null
                    ? true
                    : FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentContext16();
                if (!this.injected) {
                    this.injected = true;
                    ((ComicDetailsComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            // switchId 12 uses ensureComponentContext14 and expects ReadingPageComponent.
            case 12: {
                super.onAttach(activity);
                boolean state = this.componentContext == null
                    ? true
                    : FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentContext14();
                if (!this.injected) {
                    this.injected = true;
                    ((ReadingPageComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            // switchId 11 has no injected test here because injectAdventCalendar makes that test
            // itself.
            case 11: {
                super.onAttach(activity);
                boolean state = this.componentContext == null
                    ? true
                    : FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentContext3();
                // The wrapper is built just above, so injectAdventCalendar runs with
                // componentContext already set.
                this.injectAdventCalendar();
                return;
            }
            // switchId 10 uses ensureComponentContext8 and expects MemoryComponent.
            case 10: {
                super.onAttach(activity);
                boolean state = this.componentContext == null
                    ? true
                    : FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentContext8();
                if (!this.injected) {
                    this.injected = true;
                    ((MemoryComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            // switchId 9 uses ensureComponentContext2 and expects DebugComponent.
            case 9: {
                super.onAttach(activity);
                boolean state = this.componentContext == null
                    ? true
                    : FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentContext2();
                if (!this.injected) {
                    this.injected = true;
                    ((DebugComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            // switchId 8 uses ensureComponentContext7 and expects MazeComponent.
            case 8: {
                super.onAttach(activity);
                boolean state = this.componentContext == null
                    ? true
                    : FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentContext7();
                if (!this.injected) {
                    this.injected = true;
                    ((MazeComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            // switchId 7 uses ensureComponentContext6 and expects EvbevanComponent.
            case 7: {
                super.onAttach(activity);
                boolean state = this.componentContext == null
                    ? true
                    : FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentContext6();
                if (!this.injected) {
                    this.injected = true;
                    ((EvbevanComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            // switchId 6 uses ensureComponentContext13 and expects ZoekplaatComponent.
            case 6: {
                super.onAttach(activity);
                boolean state = this.componentContext == null
                    ? true
                    : FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentContext13();
                if (!this.injected) {
                    this.injected = true;
                    ((ZoekplaatComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            // switchId 5 uses ensureComponentContext5 and expects DifferencesComponent.
            case 5: {
                super.onAttach(activity);
                boolean state = this.componentContext == null
                    ? true
                    : FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentContext5();
                if (!this.injected) {
                    this.injected = true;
                    ((DifferencesComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            // switchId 4 uses ensureComponentContext12 and expects WordfinderComponent.
            case 4: {
                super.onAttach(activity);
                boolean state = this.componentContext == null
                    ? true
                    : FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentContext12();
                if (!this.injected) {
                    this.injected = true;
                    ((WordfinderComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            // switchId 3 uses ensureComponentContext4 and expects CollectionComponent.
            case 3: {
                super.onAttach(activity);
                boolean state = this.componentContext == null
                    ? true
                    : FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentContext4();
                if (!this.injected) {
                    this.injected = true;
                    ((CollectionComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            // switchId 2 uses ensureComponentContext11 and expects SuduckuComponent.
            case 2: {
                super.onAttach(activity);
                boolean state = this.componentContext == null
                    ? true
                    : FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentContext11();
                if (!this.injected) {
                    this.injected = true;
                    ((SuduckuComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            // switchId 1 uses ensureComponentContext10 and expects TelvenixComponent.
            case 1: {
                super.onAttach(activity);
                boolean state = this.componentContext == null
                    ? true
                    : FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentContext10();
                if (!this.injected) {
                    this.injected = true;
                    ((TelvenixComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            // switchId 0 has its own case here and in getContext, both using
            // ensureComponentContext1, while generatedComponent routes 0 through its default
            // branch.
            case 0: {
                super.onAttach(activity);
                boolean state = this.componentContext == null
                    ? true
                    : FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentContext1();
                // generatedComponent has no case 0 and serves this value from lazyComponent0. The
                // component built there must implement NorsaLorComponent, or this cast
                // throws ClassCastException.
                if (!this.injected) {
                    this.injected = true;
                    ((NorsaLorComponent) this.generatedComponent()).getClass();
                }
                return;
            }
        }
    }

    /**
     * Used for switchId 4, ahead of the WordfinderComponent cast.
     */
    public void ensureComponentContext12() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Unlike the Activity overload, this one runs no re-attach check of its own. It also has no
     * case 15, so switchId 15 again takes the default branch.
     */
    @Override
    public final void onAttach(Context context) {
        // The superclass runs first. After that the component context is built from super.getContext() and
        // the injection runs once. The injection for each switchId matches w case for case, and
        // both share the injected flag, so calling both methods still injects only once.
        switch (this.switchId) { default: {
            // If super.onAttach(context) reaches the Activity overload, the re-attach check, the
            // wrapper and the injection run there first, and the steps below find componentContext
            // and injected already set.
            super.onAttach(context);
            // The wrapper is built from super.getContext(), not from the context argument passed
            // in.
            this.ensureComponentContext0();
            if (!this.injected) {
                // Marked before the component is fetched, as in the Activity overload, so
                // whichever overload runs first performs the single injection.
                this.injected = true;
                ((ZenmeLinComponent) this.generatedComponent()).getClass();
            }
            return;
        }
            case 14: {
                super.onAttach(context);
                this.ensureComponentContext9();
                if (!this.injected) {
                    this.injected = true;
                    ((PuzzleCallbacks) this.generatedComponent()).getClass();
                }
                return;
            }
            case 13: {
                super.onAttach(context);
                this.ensureComponentContext16();
                if (!this.injected) {
                    this.injected = true;
                    ((ComicDetailsComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            case 12: {
                super.onAttach(context);
                this.ensureComponentContext14();
                if (!this.injected) {
                    this.injected = true;
                    ((ReadingPageComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            // switchId 11 again hands injection to injectAdventCalendar, whose own guard reads the
            // same injected flag.
            case 11: {
                super.onAttach(context);
                this.ensureComponentContext3();
                this.injectAdventCalendar();
                return;
            }
            case 10: {
                super.onAttach(context);
                this.ensureComponentContext8();
                if (!this.injected) {
                    this.injected = true;
                    ((MemoryComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            case 9: {
                super.onAttach(context);
                this.ensureComponentContext2();
                if (!this.injected) {
                    this.injected = true;
                    ((DebugComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            case 8: {
                super.onAttach(context);
                this.ensureComponentContext7();
                if (!this.injected) {
                    this.injected = true;
                    ((MazeComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            case 7: {
                super.onAttach(context);
                this.ensureComponentContext6();
                if (!this.injected) {
                    this.injected = true;
                    ((EvbevanComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            case 6: {
                super.onAttach(context);
                this.ensureComponentContext13();
                if (!this.injected) {
                    this.injected = true;
                    ((ZoekplaatComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            case 5: {
                super.onAttach(context);
                this.ensureComponentContext5();
                if (!this.injected) {
                    this.injected = true;
                    ((DifferencesComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            case 4: {
                super.onAttach(context);
                this.ensureComponentContext12();
                if (!this.injected) {
                    this.injected = true;
                    ((WordfinderComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            case 3: {
                super.onAttach(context);
                this.ensureComponentContext4();
                if (!this.injected) {
                    this.injected = true;
                    ((CollectionComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            case 2: {
                super.onAttach(context);
                this.ensureComponentContext11();
                if (!this.injected) {
                    this.injected = true;
                    ((SuduckuComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            case 1: {
                super.onAttach(context);
                this.ensureComponentContext10();
                if (!this.injected) {
                    this.injected = true;
                    ((TelvenixComponent) this.generatedComponent()).getClass();
                }
                return;
            }
            // Same pairing as case 0 of the Activity overload: ensureComponentContext1, then the
            // NorsaLorComponent cast.
            case 0: {
                super.onAttach(context);
                this.ensureComponentContext1();
                if (!this.injected) {
                    this.injected = true;
                    ((NorsaLorComponent) this.generatedComponent()).getClass();
                }
                return;
            }
        }
    }

    /**
     * Used for switchId 6, ahead of the ZoekplaatComponent cast.
     */
    public void ensureComponentContext13() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used for switchId 12, ahead of the ReadingPageComponent cast.
     */
    public void ensureComponentContext14() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called only from getContext for switchId 15. Neither onAttach overload has a case 15, so for
     * that value onAttach builds the wrapper through ensureComponentContext0 instead.
     */
    public void ensureComponentContext15() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used for switchId 13, ahead of the ComicDetailsComponent cast.
     */
    public void ensureComponentContext16() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Reached from case 11 of both onAttach overloads, and fills the fragment's tracker and
     * ioDispatcher fields at most once per instance. The component must implement both
     * AdventCalendarComponent and ScreenComponent, and this fragment must be an
     * AdventCalendarFragment; otherwise a cast throws ClassCastException.
     */
    public void injectAdventCalendar() {
        if (!this.injected) {
            // Set before any cast, so if one throws, the flag stays true and no later attach fills
            // either field.
            this.injected = true;
            // When reached from onAttach, switchId is 11, so generatedComponent serves this
            // component from lazyComponent11.
            AdventCalendarComponent binder = (AdventCalendarComponent) this.generatedComponent();
            // Casting this needs the runtime class to be AdventCalendarFragment or a subclass of
            // it; any other HiltFragment subclass fails here.
            AdventCalendarFragment fragment = (AdventCalendarFragment) this;
            // The same component object is cast again, to ScreenComponent, to reach its parent
            // field, and the provider's value must be a ReaderStorage.
            ReaderStorage storage = (ReaderStorage) ((ScreenComponent) binder).parent.secondProvider.get();
            // Set from the parent's secondProvider (the index-1 binding, ReaderClickAreasStore).
            // The provider's get() runs once per instance because of the guard above.
            fragment.tracker = storage;
            // Dispatchers.IO is a Kotlin property read from Java through getIO(); it returns the
            // shared IO dispatcher rather than a new one.
            fragment.ioDispatcher = kotlinx.coroutines.Dispatchers.getIO();
        }
    }

    /**
     * Passes contentLayoutId to Fragment(int), whose default onCreateView inflates that layout,
     * and takes switchId second, the reverse of the first constructor. Example: a subclass calling
     * super(layoutId, 11) gets the advent calendar wiring.
     */
    public HiltFragment(int contentLayoutId, int switchId) {
        // With contentLayoutId 0, Fragment treats it as no layout, the same as the no-argument
        // constructor used above.
        super(contentLayoutId);
        this.switchId = switchId;
        disableGetContextFix = false;
        componentLock = new Object();
        injected = false;
    }
}
