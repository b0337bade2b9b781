package app.lifecycle;

import app.binding.MainScaffoldBinding;

import navigation.NavControllerFinder;

import nl.garnolin.donaldduck.presentation.MainActivity;
import nl.garnolin.donaldduck.presentation.MainTabs;
import nl.garnolin.donaldduck.presentation.R;
import nl.garnolin.donaldduck.presentation.reader.reading.panel.ReadingPanelFragment;

import reader.ReaderIdleState;
import reader.ReaderViewModel;

import readerstate.ReaderState;

import tabs.TabFragment;

public final class OnBackPressedHandler extends e.c0_2 {

  // Selects which owner handles the back press.
  public final int kind;
  public final Object owner;

  public OnBackPressedHandler(int i, Object obj) {
    super(true);
    this.kind = i;
    this.owner = obj;
  }

  @Override
  public final void b() {
    Object obj = this.owner;
    Integer num = null;
    switch (this.kind) {
      case 0:
        ((v3.a_2) obj).c(this);
        return;
      case 1:
        MainActivity mainActivity = (MainActivity) obj;
        // Outside a tab fragment, back goes to the nav controller. On a tab, back selects the tab
        // id that D0 takes from MainTabs.tabIds.
        if (!(NavControllerFinder.findCurrentFragment(mainActivity, R.id.nav_host_fragment) instanceof TabFragment)) {
          mainActivity.getNavController().d();
        } else {
          MainScaffoldBinding binding = mainActivity.getBinding();
          // A null binding leaves num null, which never equals the target id, so selectTab still
          // runs.
          if (binding != null) {
            num = binding.bottomNavigation.getSelectedItemId();
          }
          int intValue = ((Number) mo.r_2.D0(MainTabs.tabIds)).intValue();
          // If that tab is already selected, nothing happens.
          if (num == null || num.intValue() != intValue) {
            mainActivity.selectTab(((Number) mo.r_2.D0(MainTabs.tabIds)).intValue());
          }
        }
        return;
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
    }
  }
}
