package app.collection2

import android.os.Bundle
import androidx.viewpager2.adapter.FragmentStateAdapter
import collection.CollectionTab
import collection.CollectionType
import app.analytics.CollectionTabFragment
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import nl.garnolin.donaldduck.presentation.collection.CollectionFragment

// Extends the library's FragmentStateAdapter (which keeps the fragment bookkeeping by item id,
// the saved states and the max-lifecycle enforcer); its own lines: three pages, each a
// CollectionTabFragment for its tab.
/**
 * Keeps one fragment per page, keyed by item id (the position).
 */
class CollectionPagerAdapter(
    fragment: CollectionFragment,
    val collectionType: CollectionType
) : FragmentStateAdapter(fragment) {

    /**
     * Three pages. createFragment's tab mapping must change together with this.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): CollectionTabFragment {
        val args = Bundle()
        // Positions outside 0..2 throw.
        val tab = when (position) {
            0 -> CollectionTab.ALL
            1 -> CollectionTab.EDITION
            2 -> CollectionTab.COMIC
            else -> throw IllegalStateException("Position $position is unknown")
        }

        val fragment = CollectionTabFragment()
        args.putParcelable("NAV_ARG_KEY", CollectionNavArgs(collectionType, tab))
        fragment.setArguments(args)
        return fragment
    }
}
