/*
 * Feeds a RecyclerView of debug header rows: each Header item becomes an editable text input, and
 * every other HeaderBase item becomes an add button. getItemViewType picks view type 1 or 2, and
 * onCreateViewHolder inflates the matching layout and finds its child view by id. onBindViewHolder
 * then fills that holder from the item at its position, so all three must agree on the type
 * numbers.
 */
package ui.debugheader

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.args.ClickHandler
import app.binding.ButtonBinding
import app.binding.TextInputBinding
import app.comic.store.ViewActionHandler
import app.header.Header
import app.header.HeaderBase
import nl.garnolin.donaldduck.components.input.DuckTextInput
import nl.garnolin.donaldduck.presentation.R
import view.theme.DiffCallback

/**
 * The DiffCallback is cast without a type check, so the compiler does not verify that it compares
 * HeaderBase items.
 */
class HeaderAdapter(
        val onAddPressed: () -> Unit,
        val onItemValueChanged: (Header, String) -> Unit
) : ListAdapter<HeaderBase, RecyclerView.ViewHolder>(DiffCallback(1) as DiffUtil.ItemCallback<HeaderBase>) {

    // 1: editable header row, 2: "add header" button row
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Header -> 1
        else -> 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is InputHeaderViewHolder -> {
                // This cast holds only because Header items alone get view type 1 and therefore an
                // InputHeaderViewHolder.
                val header = item as Header
                with(holder.binding.textInput) {
                    textHint = holder.binding.root.context.getText(R.string.log_level_popup_value_hint)
                    onTextChangedListener = ViewActionHandler(holder.adapter, header, 27)
                    // A null header value shows as an empty field.
                    text = header.value ?: ""
                    title = header.header
                }
            }
            is AddHeaderViewHolder -> {
                holder.binding.button.setOnClickListener(ClickHandler(14, holder.adapter))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than 1 falls through to the add-button layout.
        return if (viewType == 1) {
            val view = inflater.inflate(R.layout.item_header_input, parent, false)
            val inputField = R.id.input_field
            // findChildViewById returns null when the id is absent, and that null is turned into a
            // NullPointerException naming the missing resource.
            val input = ViewBindings.findChildViewById<DuckTextInput>(view, inputField)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(inputField))
            // The layout root must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            InputHeaderViewHolder(this, TextInputBinding(view as ConstraintLayout, input))
        } else {
            val view = inflater.inflate(R.layout.item_header_add, parent, false)
            val buttonId = R.id.button
            val button = ViewBindings.findChildViewById<Button>(view, buttonId)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(buttonId))
            AddHeaderViewHolder(this, ButtonBinding(view as ConstraintLayout, button))
        }
    }
}
