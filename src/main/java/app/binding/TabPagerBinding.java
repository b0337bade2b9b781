/*
 * Groups a DuckTabLayout, a DuckTextView and a ViewPager2 with no root view or ViewBinding
 * interface; bind forwards the given view to a shared factory instance and returns what it builds.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import nl.garnolin.donaldduck.components.tabs.DuckTabLayout;
import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class TabPagerBinding {
  @NonNull
  public final DuckTabLayout tabLayout;

  @NonNull
  public final DuckTextView titleView;

  @NonNull
  public final ViewPager2 viewPager;

  public TabPagerBinding(@NonNull DuckTabLayout tabLayout, @NonNull DuckTextView titleView,
      @NonNull ViewPager2 viewPager) {
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  /** The layout fragment_collection, as CollectionBindingFactory binds it. */
  @NonNull
  public static TabPagerBinding bind(@NonNull View view) {
    // No null or type check happens here; any failure comes from the factory's invoke.
    return app.collection2.CollectionBindingFactory.FACTORY.invoke(view);
  }
}
