package app.coroutines4

import androidx.recyclerview.widget.RecyclerView

import nl.garnolin.donaldduck.components.reading.DuckReaderView

/**
 * Holds a page view, the adapter's callback of its kind, the binder of its click areas and the
 * page's click listener. (Its one
 * caller, ReaderAdapter's page kind, passes and reads these.)
 */
class ReaderInteractionViewHolder(
    val readerView: DuckReaderView,
    val interactionCallback: ReaderCallback,
    val visibilityCallback: PageItemsBinder?,
    val onClickListener: (Int) -> Unit,
) : RecyclerView.ViewHolder(readerView) {

    val tapCallback = TapCallback()

    /** A tap on the page reports the page's position in the list. */
    inner class TapCallback {
        fun onReaderTap() {
            onClickListener(bindingAdapterPosition)
        }
    }
}
