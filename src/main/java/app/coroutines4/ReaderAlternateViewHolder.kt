package app.coroutines4

import androidx.recyclerview.widget.RecyclerView

import nl.garnolin.donaldduck.components.reading.DuckReaderView

/**
 * Holds a panel view, the adapter's callback of its kind, the binder of the panel reader and the
 * panel's click listener. (Its one caller, ReaderAdapter's panel kind, passes and reads these.)
 */
class ReaderAlternateViewHolder(
    val readerView: DuckReaderView,
    val interactionCallback: ReaderCallback,
    val visibilityCallback: PanelItemsBinder?,
    val onClickListener: (Int) -> Unit,
) : RecyclerView.ViewHolder(readerView) {

    val tapCallback = TapCallback()

    /** A tap on a click area of the panel reports the area's place among the panel's areas. */
    inner class TapCallback {
        fun onReaderTap(area: Int) {
            onClickListener(area)
        }
    }
}
