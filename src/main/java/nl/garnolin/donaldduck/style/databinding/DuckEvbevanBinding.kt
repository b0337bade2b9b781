package nl.garnolin.donaldduck.style.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.TextOption
import binding.TextOptionAdapter
import nl.garnolin.donaldduck.components.DuckViewPager
import nl.garnolin.donaldduck.components.puzzle.differences.DuckDifferencesImageView
import nl.garnolin.donaldduck.style.R

/**
 * The views of layout duck_evbevan (DuckEvbevanView's content): the picture with its marks, the
 * pager of texts and its previous and next buttons. Written by hand in place of a generated binding.
 */
class DuckEvbevanBinding(
    val root: ViewGroup,
    val image: DuckDifferencesImageView,
    val options: DuckViewPager<TextOption, TextOptionAdapter.Page>,
    val previous: View,
    val next: View,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): DuckEvbevanBinding {
            val root = inflater.inflate(R.layout.duck_evbevan, parent, false) as ViewGroup
            if (attachToParent) parent.addView(root)
            fun <T : View> find(id: Int): T = root.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return DuckEvbevanBinding(root, find(R.id.image), find(R.id.options), find(R.id.previous), find(R.id.next))
        }
    }
}
