// HiltFragment, its switchId 15 (the reading panel), moved aside unchanged from the switches in
// onAttach(Activity) and onAttach(Context): ReadingPanelFragment is a plain Fragment in the build
// (its Hilt base is not this one). Until it comes back this switchId attaches as the default does.
// (Imports: nl.garnolin.donaldduck.presentation.reader.reading.panel.ReadingPanelFragment)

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
