package app.binding;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

/**
 * The layout's root is itself the FragmentContainerView, which getRoot returns.
 */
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

}
