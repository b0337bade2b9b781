/*
 * Inflates one sorting option row and keeps its root, label and radio button together.
 */
package nl.garnolin.donaldduck.presentation.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import nl.garnolin.donaldduck.presentation.R

/** The views of layout item_comic_sorting: one option row, its label and its radio button. */
class ItemComicSortingBinding(val root: View, val label: TextView, val radioButton: RadioButton) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemComicSortingBinding {
            // As with LayoutInflater.inflate, when attachToParent is true the returned view is the
            // parent, so the lookups below then search the parent.
            val root = inflater.inflate(R.layout.item_comic_sorting, parent, attachToParent)
            return ItemComicSortingBinding(root, root.findViewById<TextView>(R.id.label) as TextView, root.findViewById<RadioButton>(R.id.radio_button) as RadioButton)
        }
    }
}
