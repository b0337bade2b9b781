// HiltFragment, its switchIds 15 (the reading panel) and 11 (the advent calendar), moved aside
// unchanged from the switches in onAttach(Activity) and onAttach(Context), with the method that
// switchId 11 calls: ReadingPanelFragment and AdventCalendarFragment wait in src/pending/java (and
// injectAdventCalendar names app.network.ThreadPools, in no file of the build). Until they come
// back these switchIds attach as the default does. (Imports:
// nl.garnolin.donaldduck.presentation.advent.AdventCalendarFragment,
// nl.garnolin.donaldduck.presentation.reader.reading.panel.ReadingPanelFragment, app.network.ThreadPools)

// HiltFragment.onAttach(Activity), switchId 15 (ReadingPanelFragment):
            case 15: {
                super.onAttach(activity);
                boolean state = this.componentContext == null
                    ? true
                    : FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentContext15();
                if (!this.injected) {
                    this.injected = true;
                    // The cast succeeds only when the switchId 15 component implements
                    // ReadingPanelComponent and also ScreenComponent, and only when this instance
                    // is a ReadingPanelFragment. Otherwise a ClassCastException is thrown at
                    // attach.
                    ReadingPanelComponent binder = (ReadingPanelComponent) this.generatedComponent();
                    ReadingPanelFragment fragment = (ReadingPanelFragment) this;
                    ReaderStorage storage = (ReaderStorage) ((ScreenComponent) binder).parent.secondProvider.get();
                }
                return;
            }

// HiltFragment.onAttach(Activity), switchId 11 (AdventCalendarFragment, through injectAdventCalendar):
            case 11: {
                super.onAttach(activity);
                boolean state = this.componentContext == null
                    ? true
                    : FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentContext3();
                // switchId 11 delegates to injectAdventCalendar, which performs the injected check
                // itself instead of checking it here.
                this.injectAdventCalendar();
                return;
            }

// HiltFragment.onAttach(Context), switchId 15 (ReadingPanelFragment):
            case 15: {
                super.onAttach(context);
                this.ensureComponentContext15();
                if (!this.injected) {
                    this.injected = true;
                    // The same casts and preconditions as the switchId 15 branch of w apply here.
                    ReadingPanelComponent binder = (ReadingPanelComponent) this.generatedComponent();
                    ReadingPanelFragment fragment = (ReadingPanelFragment) this;
                    ReaderStorage storage = (ReaderStorage) ((ScreenComponent) binder).parent.secondProvider.get();
                }
                return;
            }

// HiltFragment.onAttach(Context), switchId 11 (AdventCalendarFragment, through injectAdventCalendar):
            case 11: {
                super.onAttach(context);
                this.ensureComponentContext3();
                // This follows the same path as case 11 of w, so whichever of the two runs first
                // fills tracker and ioDispatcher.
                this.injectAdventCalendar();
                return;
            }

// HiltFragment.injectAdventCalendar (switchId 11's injection):
    /**
     * Valid only for switchId 11. The component must implement both AdventCalendarComponent and
     * ScreenComponent, and this must be an AdventCalendarFragment, or a ClassCastException is
     * thrown. It uses the same injected flag as the other branches, so every call after the first
     * does nothing.
     */
    public void injectAdventCalendar() {
        if (!this.injected) {
            this.injected = true;
            AdventCalendarComponent binder = (AdventCalendarComponent) this.generatedComponent();
            AdventCalendarFragment fragment = (AdventCalendarFragment) this;
            ReaderStorage storage = (ReaderStorage) ((ScreenComponent) binder).parent.secondProvider.get();
            // Set from the parent's secondProvider (the index-1 binding, ReaderClickAreasStore).
            // The provider's get() runs once per instance because of the guard above.
            fragment.tracker = storage;
            fragment.ioDispatcher = ThreadPools.ioDispatcher();
        }
    }

