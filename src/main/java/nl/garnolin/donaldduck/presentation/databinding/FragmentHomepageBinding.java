/*
 * Binds an inflated homepage layout: bind looks up each required view by id in turn and builds the
 * binding, or throws naming the first id it could not find. The app bar is optional and looked up
 * separately in the constructor, so a layout without it still binds, with appBar null.
 */
package nl.garnolin.donaldduck.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import nl.garnolin.donaldduck.components.error.ErrorView;
import nl.garnolin.donaldduck.components.toolbar.DuckHeroToolbar;
import nl.garnolin.donaldduck.presentation.R;
import particles.ParticleSystemView;

/**
 * Binding of fragment_homepage, the layout of the homepage screens (HomepageFragment,
 * SubHomepageFragment): the toolbar, the pull-to-refresh main and secondary lists split by a
 * guideline, the particle layer and the error view.
 */
public final class FragmentHomepageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DuckHeroToolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final RecyclerView secondaryRecyclerView;

  @NonNull
  public final ParticleSystemView particles;

  @NonNull
  public final ErrorView errorView;

  // The app bar that the homepage handlers expand (HomepageActionHandler, SubHomepageCallback);
  // null in a layout without one.
  @Nullable
  public final AppBarLayout appBar;

  /**
   * Private: instances come only from bind, which has already checked that every required view
   * exists.
   */
  private FragmentHomepageBinding(@NonNull CoordinatorLayout rootView, @NonNull DuckHeroToolbar toolbar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Guideline guideline,
      @NonNull RecyclerView mainRecyclerView, @NonNull RecyclerView secondaryRecyclerView,
      @NonNull ParticleSystemView particles, @NonNull ErrorView errorView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.guideline = guideline;
    this.mainRecyclerView = mainRecyclerView;
    this.secondaryRecyclerView = secondaryRecyclerView;
    this.particles = particles;
    this.errorView = errorView;
    // Looked up after the required views; findChildViewById returns null when no child has
    // app_bar, which is why this field is nullable.
    this.appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be the CoordinatorLayout root of an inflated layout; the cast on success
   * fails otherwise.
   */
  @NonNull
  public static FragmentHomepageBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, when a lookup fails and the nested ifs fall
    // through, it still holds the id of the view not found.
    int id = R.id.toolbar;
    // ViewBindings.findChildViewById searches rootView's children, not rootView itself.
    DuckHeroToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar != null) {
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout != null) {
        id = R.id.guideline;
        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline != null) {
          id = R.id.main_recycler_view;
          RecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
          if (mainRecyclerView != null) {
            id = R.id.secondary_recycler_view;
            RecyclerView secondaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryRecyclerView != null) {
              id = R.id.particles;
              ParticleSystemView particles = ViewBindings.findChildViewById(rootView, id);
              if (particles != null) {
                id = R.id.error_view;
                ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
                if (errorView != null) {
                  // Reached only when all seven required views were found.
                  return new FragmentHomepageBinding((CoordinatorLayout) rootView, toolbar,
                      swipeRefreshLayout, guideline, mainRecyclerView, secondaryRecyclerView,
                      particles, errorView);
                }
              }
            }
          }
        }
      }
    }
    // Example: toolbar and swipe_refresh_layout found but guideline not leaves id at
    // R.id.guideline, so getResourceName gives its full name, in the form package:id/guideline,
    // and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
