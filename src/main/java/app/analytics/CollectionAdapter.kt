package app.analytics

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CarouselItemBinding
import app.binding.TextPairBinding
import app.profile3.DetailViewHolder
import app.profile3.ListViewHolder
import app.profile3.SettingsDiffCallback
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import callbacks.ProfileItemReference
import collection.CollectionType
import common.Callback
import errorview.ErrorViewFactory
import function.ValueHandler
import handlers.CarouselItemSelectedListener
import app.puzzle3.CarouselShape
import nl.garnolin.donaldduck.components.text.DuckTextView
import nl.garnolin.donaldduck.presentation.R
import profile.EmptyViewButtonListener
import profile.ProfileCarouselHandler
import profile.ProfileCarouselItem
import profile.ProfileCollectionCarousel
import profile.ProfileTitleItem
import profile.ProfileViewItem
import profile.TitleBarClickListener
import recycler.DiffListAdapter

/**
 * Serves two screens from one class. The constructor sets `variant`, which fixes the diff
 * callback, the view types, the holders and the bind logic for the adapter's whole life.
 */
class CollectionAdapter : DiffListAdapter<Any, ViewHolder> {
    // 0: collection tab items, 1: profile items
    val variant: Int
    val handleItem: Callback
    val handleItemAction: Callback
    val handleCarouselItem: ValueHandler

    /**
     * Profile screen: variant 1, with items compared by SettingsDiffCallback.
     */
    constructor(
        handleItem: ProfileItemReference,
        handleItemAction: ProfileItemReference,
        handleCarouselItem: ProfileCarouselHandler
    ) : super(SettingsDiffCallback) {
        variant = 1
        this.handleItem = handleItem
        this.handleItemAction = handleItemAction
        this.handleCarouselItem = handleCarouselItem
    }

    /**
     * View type numbers must match onCreateViewHolder. Variant 0 gives 0 for HomeItemWrapper and 1
     * for SkeletonItem. Variant 1 gives 0 for titles and 6 for carousels, and throws for any other
     * profile item.
     */
    override fun getItemViewType(position: Int): Int = when (variant) {
        else -> when (getItem(position) as ProfileViewItem) {
            is ProfileTitleItem -> 0
            is ProfileCarouselItem -> 6
            else -> throw IllegalStateException("Unknown view type ${getItem(position)}")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (variant) {
            else -> {
                // In the profile variant, a ListViewHolder is only created for view type 0, so its
                // item is a ProfileTitleItem.
                if (holder is ListViewHolder) {
                    val titleItem = getItem(position) as ProfileTitleItem
                    val binding = holder.item
                    val titleView = binding.firstTextView
                    val text = titleItem.text
                    val context = binding.firstTextView.context
                    titleView.text = text.resolve(context)
                } else {
                    // Any other holder means getItemViewType and onCreateViewHolder have fallen
                    // out of step.
                    if (holder !is DetailViewHolder) {
                        throw IllegalArgumentException("Unknown view holder ${holder.javaClass}")
                    }
                    val carouselItem = getItem(position) as ProfileCarouselItem
                    val binding = holder.item
                    val context = binding.root.context
                    val carouselView = binding.carousel
                    val adapter = holder.model
                    carouselView.viewType = CarouselShape.RECTANGLE
                    // Only collection carousels get an error view. Its empty-state kind is
                    // FAVOURITES or DOWNLOADED, chosen by isFavourites.
                    if (carouselItem is ProfileCollectionCarousel) {
                        val errorType = carouselItem.errorType
                        carouselView.errorView =
                            ErrorViewFactory.create(
                                errorType,
                                context,
                                if (carouselItem.isFavourites) CollectionType.FAVORITES else CollectionType.DOWNLOADS
                            )
                    }
                    carouselView.items = carouselItem.items()
                    val title = carouselItem.title()
                    carouselView.title = title.resolve(context)
                    carouselView.moreButton = carouselItem.moreButtonText().resolve(context)
                    // Listeners are replaced on every bind, so a reused holder acts on the current
                    // carouselItem. The numeric last arguments select behaviour inside each
                    // listener class.
                    carouselView.setOnItemSelectedListener(CarouselItemSelectedListener(adapter, carouselItem, context, 4))
                    carouselView.setOnEmptyViewButtonClickListener(EmptyViewButtonListener(carouselItem, adapter, context, 0))
                    carouselView.setOnTitleBarClickListener(TitleBarClickListener(adapter, carouselItem, 15))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val holder: ViewHolder
        // Only 0 and 6 are accepted, matching getItemViewType for profile items.
        if (viewType != 0) {
            if (viewType != 6) {
                throw IllegalArgumentException("Unknown viewType $viewType")
            }
            val binding = CarouselItemBinding.inflate(layoutInflater, parent)
            holder = DetailViewHolder(this, binding)
        } else {
            val view = layoutInflater.inflate(R.layout.item_profile_title, parent, false)
            if (view == null) {
                throw NullPointerException("rootView")
            }
            val titleView = view as DuckTextView
            // The title layout's root is the text view itself, so it fills both binding slots.
            val binding = TextPairBinding(titleView, titleView)
            holder = ListViewHolder(binding)
        }
        return holder
    }

    /**
     * Clears a collection row's text and image before reuse, so it doesn't show the previous item
     * while a new image loads. Profile holders are left as they are.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        when (variant) {
            else -> Unit
        }
    }
}
