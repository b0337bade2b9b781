package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.collection2.CollectionBindingFactory
import nl.garnolin.donaldduck.components.tabs.DuckTabLayout
import nl.garnolin.donaldduck.components.text.DuckTextView

/** The views of fragment_collection that CollectionFragment binds (made by CollectionBindingFactory). */
class FragmentCollectionBinding(
    private val root: View,
    val tabLayout: DuckTabLayout,
    val title: DuckTextView,
    val viewPager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root as ConstraintLayout

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentCollectionBinding = CollectionBindingFactory.FACTORY(view)
    }
}
