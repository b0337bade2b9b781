/*
 * Wraps a single FragmentContainerView and returns it from getRoot; the static inflate takes only
 * an inflater, with no parent or attach flag.
 */
package app.binding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import profile.overview.ProfileOverviewBindingInflater;

public final class FragmentContainerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  public FragmentContainerBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public final FragmentContainerView getRoot() {
    return rootView;
  }

  /** The layout activity_profile_overview, as ProfileOverviewBindingInflater binds it. */
  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // The delegate's result is returned as is, with no null check here.
    return ProfileOverviewBindingInflater.INSTANCE.invoke(inflater);
  }
}
