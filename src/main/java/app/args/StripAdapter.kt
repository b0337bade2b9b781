/*
 * Shows puzzle strips as a reorderable image list. Each bind sets the row id from StripPieceIds,
 * shows the strip bitmap and attaches a kind-0 StripTouchListener that calls host on a press.
 * setItems starts a game by clearing hidden and frozen before submitting, and a Solved event sets
 * hidden and rebinds every row so the overlays vanish and presses stop starting drags.
 */
package app.args

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ViewImageBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBindings
import nl.garnolin.donaldduck.presentation.puzzle.telvenix.model.TelvenixEvent
import nl.garnolin.donaldduck.presentation.R

class StripAdapter(
    // The order of the strips when a drag ends (the view model's validateInput).
    val callback: (List<Any>) -> Unit,
    // A strip pressed: its drag starts.
    val host: (ViewHolder) -> Unit
) : ListAdapter<Any, ViewHolder>(LayoutNodeFactory.diffCallback) {

    // While set, list updates are ignored.
    var frozen = false

    /**
     * Set after a solve and read both here, for overlay visibility, and by StripTouchListener, to
     * refuse new drags.
     */
    var hidden = false

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ListItemHolder) {
            // The id comes from the shared StripPieceIds table by position, not from the item, so
            // that table needs at least itemCount entries.
            val optional = (StripPieceIds.stripPieceIds[position] as Number).toInt()
            val strip = getItem(position) as Bitmap

            val v = holder.parent

            val ui = holder.item
            val imageView = ui.imageView

            // A recycled row keeps the first id it was given, so only a row without an id takes
            // this position's id.
            if (ui.root.id == View.NO_ID) {
                ui.root.id = optional
            }

            ui.overlayView.visibility = if (v.hidden) View.GONE else View.VISIBLE
            imageView.setImageBitmap(strip)
            // Each bind replaces the earlier listener, so the listener always points at this
            // adapter and holder.
            imageView.setOnTouchListener(
                StripTouchListener(
                    v,
                    holder,
                    0
                )
            )
        }
    }

    /**
     * Builds the binding by hand and throws NullPointerException naming the view if highlight or
     * telvenix_image is missing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_telvenix, parent, false)
        val highlight = ViewBindings.findChildViewById<View>(view, R.id.highlight)
        if (highlight != null) {
            val telvenix_image: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.telvenix_image)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + (view.resources.getResourceName(R.id.telvenix_image)),
                )

            val binding = ViewImageBinding(
                view as ConstraintLayout,
                highlight,
                telvenix_image,
            )
            return ListItemHolder(this, binding)
        }
        throw NullPointerException(
            "Missing required view with ID: " + (view.resources.getResourceName(R.id.highlight)),
        )
    }

    /**
     * While frozen the list is dropped silently; a posted TaskRunnable of kind 0 sets frozen.
     */
    override fun submitList(list: List<Any>?) {
        if (frozen) {
            return
        }

        super.submitList(list)
    }

    override fun submitList(list: List<Any>?, commitCallback: Runnable?) {
        if (frozen) {
            return
        }

        super.submitList(list, commitCallback)
    }

    // Called by the telvenix fragment: the strips of a new game, shuffled,
    // with the overlay shown again, and the game's events (a solve hides the overlays and ends the
    // dragging).
    fun setItems(items: List<Any>) {
        // Cleared before submitting, or a frozen adapter would drop the new game's list.
        hidden = false
        frozen = false
        submitList(items)
        // Rebinds every row so the overlays return even where the diff sees an unchanged item.
        notifyItemRangeChanged(0, itemCount)
    }

    fun onEvent(event: TelvenixEvent) {
        if (event is TelvenixEvent.Solved) {
            hidden = true
            notifyItemRangeChanged(0, itemCount)
        }
    }
}
