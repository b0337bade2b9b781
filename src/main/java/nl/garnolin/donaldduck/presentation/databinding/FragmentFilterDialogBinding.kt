package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.filtering.FragmentFilterDialogBinder
import nl.garnolin.donaldduck.components.text.DuckTextView

/**
 * The views of layout fragment_filter_dialog that the filtering sheet uses: its root, the options
 * list (filter_options) and the title; bound by the first commit's FragmentFilterDialogBinder.
 */
class FragmentFilterDialogBinding(val root: ConstraintLayout, val recyclerView: RecyclerView, val textView: DuckTextView) {
    companion object {
        fun bind(rootView: View): FragmentFilterDialogBinding = FragmentFilterDialogBinder.bind(rootView)
    }
}
