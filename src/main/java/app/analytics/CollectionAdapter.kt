/*
 * A RecyclerView adapter that serves one of two row sets, chosen by which constructor builds it.
 * Variant 0 shows collection-tab HomeItems as item cards or shimmer skeletons, and variant 1 shows
 * profile UiStates as a title row or a carousel row. getItemViewType turns each item's class into
 * a view-type number, and onCreateViewHolder uses that number to inflate and bind the matching
 * layout. onBindViewHolder then fills the views from the item, and for variant 0 onViewRecycled
 * clears the card's text and image. View holders get the adapter itself, and the click listeners
 * set during binding read it back from the holder.
 */
package app.analytics

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.theme4.HomeItem
import app.theme4.HomeItemWrapper
import listitem.SkeletonViewHolder
import app.theme4.SkeletonItem
import app.ui.buttons.DownloadButton
import app.ui.buttons.DownloadedButton
import app.ui.buttons.LoadingButton
import app.util3.DownloadingState
import app.util3.FavouriteState
import app.util3.NotDownloadedState
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.fallback
import coil3.request.target
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.imageview.ShapeableImageView
import java.io.File
import nl.garnolin.donaldduck.components.buttons.download.MiniDownloadButton
import nl.garnolin.donaldduck.components.buttons.favourite.MiniFavouritesButton
import nl.garnolin.donaldduck.components.reading.ReadingProgressBar
import ui.text.NoneText
import nl.garnolin.donaldduck.presentation.databinding.ItemCollectionTabBinding
import nl.garnolin.donaldduck.presentation.databinding.PageCountBinding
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
import app.profile3.ErrorItem
import app.profile3.PageState
import app.profile3.TitleState
import app.profile3.UiState
import profile.TitleBarClickListener
import recycler.DiffListAdapter

/**
 * Items are typed as Any so that both variants can share one list, and each method casts them by
 * variant, so giving a variant the other variant's items ends in a ClassCastException.
 */
class CollectionAdapter : DiffListAdapter<Any, ViewHolder> {
    // 0: collection tab items, 1: profile items
    val variant: Int
    /**
     * The three handlers are typed as the common supertypes Callback and ValueHandler so that
     * either constructor can fill them.
     */
    val handleItem: Callback
    val handleItemAction: Callback
    val handleCarouselItem: ValueHandler

    /**
     * This is the profile constructor: variant 1, with list changes diffed by
     * SettingsDiffCallback.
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
     * This is the collection-tab constructor: variant 0, with list changes diffed by
     * ListItemDiffCallback.
     */
    constructor(
        handleItem: ItemActionHandler,
        handleItemAction: Callback,
        handleCarouselItem: Callback
    ) : super(ListItemDiffCallback) {
        variant = 0
        this.handleItem = handleItem
        this.handleItemAction = handleItemAction
        this.handleCarouselItem = handleCarouselItem
    }

    /**
     * The numbers returned here must match the branches in onCreateViewHolder. In variant 0 a
     * HomeItemWrapper gives 0 and a SkeletonItem gives 1. In the other variant a TitleState gives
     * 0, a PageState gives 6, and any other UiState throws IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int = when (variant) {
        // This when has no else branch, so as an expression it compiles only because these two
        // cases cover HomeItem.
        0 -> when (getItem(position) as HomeItem) {
            is HomeItemWrapper -> 0
            is SkeletonItem -> 1
        }
        else -> when (getItem(position) as UiState) {
            is TitleState -> 0
            is PageState -> 6
            else -> throw IllegalStateException("Unknown view type ${getItem(position)}")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (variant) {
            0 -> {
                when (val element = getItem(position) as HomeItem) {
                    is HomeItemWrapper -> {
                        // This cast holds because view type 0 in variant 0 always creates a
                        // ListenerHolder.
                        val listenerHolder = holder as ListenerHolder
                        val item = element.item as CollectionViewItem
                        val imageUrl = item.imageUrl
                        val favouriteState = item.favouriteButtonState
                        val expirationLabel = item.expirationLabel
                        val progress = item.progress
                        val downloadState = item.downloadButtonState
                        val binding = listenerHolder.item
                        val context = binding.root.context
                        val adapter = listenerHolder.adapter
                        val titleView = binding.title
                        val imageView = binding.imageView
                        val expirationView = binding.expirationLabel
                        val progressBar = binding.progress
                        val favouriteButton = binding.favouriteButton
                        titleView.text = item.title
                        val downloadButton = binding.downloadButton
                        // The button is hidden only when the item is not downloadable and is still
                        // NotDownloaded. A non-downloadable item that is downloading or downloaded
                        // still shows it.
                        downloadButton.visibility =
                            if (!item.downloadable && downloadState is NotDownloadedState) View.GONE else View.VISIBLE
                        // Every state other than NotDownloaded and Downloading is drawn as
                        // DownloadedButton.
                        downloadButton.state =
                            when (downloadState) {
                                is NotDownloadedState -> DownloadButton.INSTANCE
                                is DownloadingState -> LoadingButton(downloadState.progress)
                                else -> DownloadedButton.INSTANCE
                            }
                        // Listeners are set again on every bind, so a reused holder drops the
                        // previous item's listener. Each listener captures the holder's adapter
                        // and this item.
                        downloadButton.setOnClickListener(CollectionItemClickListener(adapter, item, 0))
                        // The bar shows only when progress is above zero: 0 hides it and 35 shows
                        // it.
                        progressBar.visibility = if (progress > 0) View.VISIBLE else View.GONE
                        progressBar.setProgress(progress, true)
                        // The label is resolved against the view's context, and it is hidden when
                        // it equals NoneText.
                        expirationView.text = expirationLabel.resolve(expirationView.context)
                        expirationView.visibility = if (expirationLabel != NoneText) View.VISIBLE else View.GONE
                        val pagesView = binding.pageCount.pagesView
                        val pageCount = item.pageCount
                        // pageCount is passed twice: once to choose the plural form and once as
                        // the format argument. In English, 1 takes the "one" form and 12 the
                        // "other" form.
                        pagesView.text = context.resources.getQuantityString(
                            R.plurals.collection_page_label,
                            pageCount,
                            pageCount
                        )
                        // The favourite button is hidden only for FavouriteUnavailable, and it is
                        // drawn as favourited only for Favourited.
                        favouriteButton.visibility =
                            if (favouriteState != FavouriteState.FavouriteUnavailable) View.VISIBLE else View.GONE
                        favouriteButton.setFavourite(favouriteState == FavouriteState.Favourited)
                        favouriteButton.setOnClickListener(CollectionItemClickListener(adapter, item, 1))
                        binding.root.setOnClickListener(CollectionItemClickListener(adapter, item, 2))
                        // Images already stored on the device are loaded from their file
                        val file = File(imageUrl)
                        // If imageUrl names a file that exists, the File is the request data.
                        // Otherwise the string itself goes to Coil. Both branches target the image
                        // view through the singleton loader with the same fallback drawable.
                        if (file.exists()) {
                            val loader = SingletonImageLoader.get(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(file)
                            builder.target(imageView)
                            builder.fallback(R.drawable.thumbnail_fallback_image)
                            val request = builder.build()
                            // enqueue returns at once and the image reaches the view later, which
                            // is why onViewRecycled clears the drawable.
                            loader.enqueue(request)
                        } else {
                            val loader = SingletonImageLoader.get(imageView.context)
                            val builder = ImageRequest.Builder(imageView.context)
                            builder.data(imageUrl)
                            builder.target(imageView)
                            builder.fallback(R.drawable.thumbnail_fallback_image)
                            val request = builder.build()
                            loader.enqueue(request)
                        }
                    }

                    // Skeleton rows have no data to bind.
                    SkeletonItem -> Unit
                }
            }
            else -> {
                // In the profile variant, a ListViewHolder is only created for view type 0, so its
                // item is a TitleState.
                if (holder is ListViewHolder) {
                    // The title text is resolved against the text view's own context.
                    val titleItem = getItem(position) as TitleState
                    val binding = holder.item
                    val titleView = binding.firstTextView
                    val text = titleItem.title
                    val context = binding.firstTextView.context
                    titleView.text = text.resolve(context)
                } else {
                    // A holder that is neither a ListViewHolder nor a DetailViewHolder throws
                    // IllegalArgumentException.
                    if (holder !is DetailViewHolder) {
                        throw IllegalArgumentException("Unknown view holder ${holder.javaClass}")
                    }
                    // In this variant, view type 6 is the only one that creates a
                    // DetailViewHolder, so the item is a PageState.
                    val carouselItem = getItem(position) as PageState
                    val binding = holder.item
                    val context = binding.root.context
                    val carouselView = binding.carousel
                    val adapter = holder.model
                    carouselView.viewType = CarouselShape.RECTANGLE
                    // Only ErrorItem rows assign errorView. The error kind is FAVORITES when
                    // isFavourites is true and DOWNLOADS otherwise.
                    if (carouselItem is ErrorItem) {
                        val errorType = carouselItem.value
                        carouselView.errorView =
                            ErrorViewFactory.create(
                                errorType,
                                context,
                                if (carouselItem.isFavourites) CollectionType.FAVORITES else CollectionType.DOWNLOADS
                            )
                    }
                    // This is an unchecked cast, so the element types are not checked at this
                    // point.
                    carouselView.items = carouselItem.items as List<HomeItem>
                    val title = carouselItem.title
                    carouselView.title = title.resolve(context)
                    carouselView.moreButton = carouselItem.option.resolve(context)
                    // The carousel's listeners get holder.model, the PageState and the context.
                    carouselView.setOnItemSelectedListener(CarouselItemSelectedListener(adapter, carouselItem, context, 4))
                    carouselView.setOnEmptyViewButtonClickListener(EmptyViewButtonListener(carouselItem, adapter, context, 0))
                    carouselView.setOnTitleBarClickListener(TitleBarClickListener(adapter, carouselItem, 15))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Variant 0 inflates a card for view type 0 and a shimmer skeleton for any other view
        // type.
        if (variant == 0) {
            if (viewType == 0) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_collection_tab, parent, false)
                // missingId always holds the id being looked up, so when a required child is
                // missing, the exception names the first one that is absent.
                var missingId = R.id.buttons_container
                // Each return@run leaves this block and lands on the throw after it, which names
                // the current missingId.
                run {
                    // buttons_container is only checked for presence and is not kept in the
                    // binding.
                    if ((androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as LinearLayout?) == null) return@run
                    // This cast throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    val root = view as ConstraintLayout
                    missingId = R.id.download_button
                    val downloadButton =
                        androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as MiniDownloadButton? ?: return@run
                    missingId = R.id.expiration_label
                    val expirationLabel =
                        androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as DuckTextView? ?: return@run
                    missingId = R.id.favourite_button
                    val favouriteButton =
                        androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as MiniFavouritesButton? ?: return@run
                    missingId = R.id.image_view
                    val imageView =
                        androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as ShapeableImageView? ?: return@run
                    missingId = R.id.page_count
                    val pageCountView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
                    // The page-count children are looked up inside pageCountView with their own id
                    // variable. If either one is missing, control falls to the throw just after
                    // this if, which names missingPageId.
                    var missingPageId = R.id.pages_image
                    if ((androidx.viewbinding.ViewBindings.findChildViewById(pageCountView, missingPageId) as ImageView?) != null) {
                        missingPageId = R.id.pages_view
                        val pagesView = androidx.viewbinding.ViewBindings.findChildViewById(pageCountView, missingPageId) as DuckTextView?
                        if (pagesView != null) {
                            // This cast only checks the type: it throws if page_count is not a
                            // ConstraintLayout.
                            pageCountView as ConstraintLayout
                            val pageCount = PageCountBinding(pagesView)
                            // Failures from here on use return@run again, so they report missingId
                            // and not missingPageId.
                            missingId = R.id.progress
                            val progress =
                                androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as ReadingProgressBar? ?: return@run
                            missingId = R.id.title_view
                            val title =
                                androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as DuckTextView? ?: return@run
                            val binding = ItemCollectionTabBinding(
                                root,
                                downloadButton,
                                expirationLabel,
                                favouriteButton,
                                imageView,
                                pageCount,
                                progress,
                                title
                            )
                            // The holder gets this adapter, and onBindViewHolder reads it back for
                            // the click listeners.
                            return ListenerHolder(this, binding)
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + pageCountView.resources.getResourceName(missingPageId)
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // Any variant-0 view type other than 0, which means 1 from getItemViewType, lands
            // here.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_collection_tab_shimmer, parent, false)
            if (view == null) {
                throw NullPointerException("rootView")
            }
            val layout = view as ShimmerFrameLayout
            return SkeletonViewHolder(layout)
        }
        // In the profile variant, 6 builds a carousel holder, 0 builds a title holder and any
        // other number throws.
        val layoutInflater = LayoutInflater.from(parent.context)
        val holder: ViewHolder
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
            // The same DuckTextView fills both fields of TextPairBinding, and onBindViewHolder
            // writes through firstTextView.
            val binding = TextPairBinding(titleView, titleView)
            holder = ListViewHolder(binding)
        }
        return holder
    }

    /**
     * In variant 0, a recycled card's title and image are cleared so that a reused row doesn't
     * show old content while the new image loads. Skeleton holders fail the safe cast and are
     * skipped, and variant 1 clears nothing.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        when (variant) {
            0 -> {
                (holder as? ListenerHolder)?.item?.also { item ->
                    item.title.text = null
                    item.imageView.setImageDrawable(null)
                }
            }
            else -> Unit
        }
    }
}
