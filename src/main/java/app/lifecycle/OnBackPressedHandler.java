package app.lifecycle;

import androidx.activity.OnBackPressedCallback;

import app.binding.MainScaffoldBinding;

import kotlin.collections.CollectionsKt;

import navigation.NavControllerFinder;

import nl.garnolin.donaldduck.presentation.MainActivity;
import nl.garnolin.donaldduck.presentation.MainTabs;
import nl.garnolin.donaldduck.presentation.R;

import tabs.TabFragment;

public final class OnBackPressedHandler extends OnBackPressedCallback {

  // Selects which owner handles the back press.
  public final int kind;
  public final Object owner;

  public OnBackPressedHandler(int kind, Object owner) {
    super(true);
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void handleOnBackPressed() {
    Object obj = this.owner;
    Integer num = null;
    switch (this.kind) {
      case 1:
        MainActivity mainActivity = (MainActivity) obj;
        // Outside a tab fragment, back goes to the nav controller. On a tab, back selects the tab
        // id that first() takes from MainTabs.tabIds.
        if (!(NavControllerFinder.findCurrentFragment(mainActivity, R.id.nav_host_fragment) instanceof TabFragment)) {
          mainActivity.getNavController().popBackStack();
        } else {
          MainScaffoldBinding binding = mainActivity.getBinding();
          // A null binding leaves num null, which never equals the target id, so selectTab still
          // runs.
          if (binding != null) {
            num = binding.bottomNavigation.getSelectedItemId();
          }
          int intValue = ((Number) CollectionsKt.first(MainTabs.tabIds)).intValue();
          // If that tab is already selected, nothing happens.
          if (num == null || num.intValue() != intValue) {
            mainActivity.selectTab(((Number) CollectionsKt.first(MainTabs.tabIds)).intValue());
          }
        }
        return;
      default:
        // Kinds 0 and the reading panel's wait in OnBackPressedHandlerWaiting.java.
        throw new AssertionError(this.kind);
    }
  }
}
