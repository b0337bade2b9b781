/*
 * Holds the views of a CoordinatorLayout screen: two ComposeViews, a
 * DuckTintedBottomNavigationView and a Toolbar, with the coordinator returned from getRoot. It
 * only stores the references passed to its constructor and does not inflate or find them.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import nl.garnolin.donaldduck.presentation.background.DuckTintedBottomNavigationView;

public final class MainScaffoldBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * topComposeView and bottomComposeView share a type, so only the constructor's argument order
   * keeps them apart: top is second, bottom is fourth.
   */
  @NonNull
  public final ComposeView topComposeView;

  @NonNull
  public final DuckTintedBottomNavigationView bottomNavigation;

  @NonNull
  public final ComposeView bottomComposeView;

  @NonNull
  public final Toolbar toolbar;

  public MainScaffoldBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView topComposeView,
      @NonNull DuckTintedBottomNavigationView bottomNavigation,
      @NonNull ComposeView bottomComposeView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.topComposeView = topComposeView;
    this.bottomNavigation = bottomNavigation;
    this.bottomComposeView = bottomComposeView;
    this.toolbar = toolbar;
  }

  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

}
