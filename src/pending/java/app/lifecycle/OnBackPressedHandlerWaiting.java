// OnBackPressedHandler, kind 0 (owner v3.a_2: a class that no file of the build declares yet),
// moved aside unchanged from the switch in b():
      case 0:
        ((v3.a_2) obj).c(this);
        return;

// OnBackPressedHandler, the default kind (the reading panel: ReadingPanelFragment, ReaderViewModel
// and ReaderState wait in src/pending/java), moved aside unchanged from the switch in b():
      default:
        // In the reading panel, back sets the reader mode to idle and clears the quiz value.
        ReadingPanelFragment readingPanelFragment = (ReadingPanelFragment) obj;
        ip.x_2[] kPropertyRefs = ReadingPanelFragment.delegates;
        ReaderViewModel viewModel = readingPanelFragment.getViewModel();
        ReaderState state = viewModel.readerState;
        // getClass() acts only as a null check: a null state throws NullPointerException here.
        state.getClass();
        state.mode = ReaderIdleState.INSTANCE;
        viewModel.quizLiveData.k(null);
        return;
// (imports of the moved kinds: nl.garnolin.donaldduck.presentation.reader.reading.panel.ReadingPanelFragment,
// reader.ReaderIdleState, reader.ReaderViewModel, readerstate.ReaderState)
