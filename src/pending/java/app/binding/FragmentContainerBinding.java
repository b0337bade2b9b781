package app.binding;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

/**
 * The layout's root is itself the FragmentContainerView, which getRoot returns.
 */
public final class FragmentContainerBinding implements m9.a_2 {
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
