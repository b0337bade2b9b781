package app.coroutines4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.RecommendationBinding
import app.canvas.DecisionPoint
import app.canvas.Decoration
import app.model2.ComicRecommendation
import app.model2.EditionRecommendation
import app.mappers.toView
import app.reader.ClickArea
import callbacks.ComposableFunction1
import canvas.ReaderVisibleAreas
import nl.garnolin.donaldduck.components.cards.RecommendationView
import nl.garnolin.donaldduck.components.reading.DuckReaderView
import nl.garnolin.donaldduck.presentation.reader.Metadata
import nl.garnolin.donaldduck.style.R
import nl.garnolin.donaldduck.presentation.R as PresentationR
import reader.ReaderType

@Suppress("FunctionName")
class ReaderAdapter(
    private val clickableItemsBinder: ReaderItemListener,
    private val interactionPanelClickHandler: (Int) -> Unit,
    private val recommendationClickListener: (RecommendationViewItem) -> Unit,
) : ListAdapter<ReaderViewItem, RecyclerView.ViewHolder>(ItemDiffCallback) {

    /**
     * This is read on every bind. Changing it does not rebind, so views already on screen keep
     * their old visible areas until they are bound again.
     */
    var readerMode: ClickArea = ClickArea.NONE

    /** The reader's items (its pages) as the view model gives them. */
    fun submitItems(metadata: Metadata) {
        submitList(metadata.items)
    }

    override fun getItemViewType(position: Int): Int {
        // These codes must match the branches in onCreateViewHolder and onBindViewHolder. An item
        // of any other type throws IllegalStateException here, before a holder is created. (The
        // quiz kind waits in ReaderAdapterWaiting.kt.)
        return when (val item = getItem(position)) {
            is PageViewItem -> 1
            is PanelViewItem -> 2
            is RecommendationViewItem -> 3
            else -> error("Unknown $item at $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(PresentationR.layout.item_reader_page, parent, false)
                    ?: throw NullPointerException("rootView")
                ReaderInteractionViewHolder(
                    readerView = view as DuckReaderView,
                    interactionCallback = ReaderCallback(this, 0),
                    visibilityCallback = (clickableItemsBinder as? PageItemsBinder),
                    onClickListener = interactionPanelClickHandler
                )
            }
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(PresentationR.layout.item_reader_panel, parent, false)
                    ?: throw NullPointerException("rootView")
                ReaderAlternateViewHolder(
                    readerView = view as DuckReaderView,
                    interactionCallback = ReaderCallback(this, 1),
                    visibilityCallback = (clickableItemsBinder as? PanelItemsBinder),
                    onClickListener = interactionPanelClickHandler
                )
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(PresentationR.layout.item_reader_recommendation, parent, false)
                val recommendationViewId = PresentationR.id.recommendation_view
                val recommendationView = ViewBindings.findChildViewById<RecommendationView>(view, recommendationViewId)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(recommendationViewId)
                    )
                RecommendationViewHolder(
                    binding = RecommendationBinding(view as ConstraintLayout, recommendationView),
                    recommendationClickListener = recommendationClickListener
                )
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The switch goes by view type, so each cast below matches the holder that
        // onCreateViewHolder built for the same code.
        when (getItemViewType(position)) {
            1 -> {
                val viewHolder = holder as ReaderInteractionViewHolder
                val pageViewItem = getItem(position) as PageViewItem
                val readerView = viewHolder.readerView
                // valueOf throws IllegalArgumentException unless the name of readerMode is also a
                // ReaderVisibleAreas constant, so the two enums must keep matching names.
                readerView.readerVisibleAreas = ReaderVisibleAreas.valueOf(viewHolder.interactionCallback.adapter.readerMode.name)
                @Suppress("UNCHECKED_CAST")
                val panels = pageViewItem.panels as ArrayList<app.canvas.PanelViewItem>
                // The page's click areas stand in order, each panel before its own areas
                // (DispatchLambda kind 14): a tap on a panel's area (a speech bubble, a popup) goes to the
                // binder's interaction handler, one on a panel to its panel click handler (the panel
                // reader opens at that panel), any other tap to the page's.
                readerView.onViewClickEvent = ComposableFunction1 { index ->
                    when (val area = panels.flatMap { listOf<Decoration>(it) + it.decisionPoints }.getOrNull(index)) {
                        is DecisionPoint -> (clickableItemsBinder as? ClickableItemsBinder)?.handleInteraction?.invoke(area)
                        is app.canvas.PanelViewItem -> (clickableItemsBinder as? ClickableItemsBinder)?.onPanelClickHandler?.invoke(area.panelPosition)
                        else -> viewHolder.tapCallback.onReaderTap()
                    }
                }
                // Page and panel holders give their content view different ids.
                readerView.contentView.id = R.id.reader_pages_view
                readerView.load(
                    useImageLoader = pageViewItem.isAvailable,
                    insertPlaceholder = !pageViewItem.isCover,
                    path = pageViewItem.imageFilePath,
                    clickAreas = panels,
                    type = ReaderType.PAGE,
                    canvasHighlightsLoaded = {},
                )
            }
            2 -> {
                val viewHolder = holder as ReaderAlternateViewHolder
                val panelViewItem = getItem(position) as PanelViewItem
                val readerView = viewHolder.readerView
                // Same rule as the page branch: every ClickArea name must exist in
                // ReaderVisibleAreas, or binding a panel throws.
                readerView.readerVisibleAreas = ReaderVisibleAreas.valueOf(viewHolder.interactionCallback.adapter.readerMode.name)
                // The tapped area's index goes on to onReaderTap. The holder's handleInteraction
                // (Interaction, the waiting view model's onInteraction type) is not this callback:
                // no line calls or passes it.
                readerView.onViewClickEvent = ComposableFunction1 { viewHolder.tapCallback.onReaderTap(it) }
                val view = panelViewItem.toView()
                readerView.contentView.id = R.id.reader_panel_view
                readerView.load(
                    useImageLoader = view.isAvailable,
                    insertPlaceholder = false,
                    path = view.imageFilePath,
                    interactiveAreas = view.decisionPoints,
                    type = ReaderType.PANEL,
                    canvasHighlightsLoaded = {},
                )
            }
            3 -> {
                val viewHolder = holder as RecommendationViewHolder
                val recommendation = getItem(position) as RecommendationViewItem
                viewHolder.binding.recommendationView.apply {
                    // This when is used as a value, so a new recommendation subtype will not
                    // compile without a branch here.
                    item = when (recommendation) {
                        is ComicRecommendationViewItem -> ComicRecommendation(
                            id = recommendation.id,
                            title = recommendation.itemTitle,
                            description = recommendation.itemDescription,
                            type = recommendation.itemType,
                            cover = recommendation.itemCover,
                        )
                        is EditionRecommendationViewItem -> EditionRecommendation(
                            id = recommendation.id,
                            title = recommendation.itemTitle,
                            description = recommendation.itemDescription,
                            type = recommendation.itemType,
                            cover = recommendation.itemCover,
                        )
                    }
                    // The view calls back with the item's id and kind; the page's item says both.
                    onClick = { _, _ -> viewHolder.recommendationClickListener(recommendation) }
                }
            }
            else -> Unit
        }
    }

    /**
     * Clearing the item and callbacks keeps a reused view from showing old content or reporting
     * clicks for an item it no longer holds.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ReaderInteractionViewHolder)?.readerView?.reset()
        (holder as? ReaderAlternateViewHolder)?.readerView?.reset()
        (holder as? RecommendationViewHolder)?.binding?.recommendationView?.apply {
            // Recycled views start out not loading.
            isLoading = false
            item = null
            onClick = null
        }
    }
}
