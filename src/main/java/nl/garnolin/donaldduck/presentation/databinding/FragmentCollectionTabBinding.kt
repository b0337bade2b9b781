package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.analytics.CollectionTabBinder
import nl.garnolin.donaldduck.components.error.ErrorView

/** The views of fragment_collection_tab that CollectionTabFragment binds (made by CollectionTabBinder). */
class FragmentCollectionTabBinding(
    private val root: View,
    val noCollectionItemsView: ErrorView,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root as ConstraintLayout

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentCollectionTabBinding = CollectionTabBinder.INSTANCE(view)
    }
}
