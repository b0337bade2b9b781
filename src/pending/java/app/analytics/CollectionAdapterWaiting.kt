// CollectionAdapter, variant 0 (the collection tab: CollectionTabFragment, waiting), moved aside
// unchanged so that the profile variant could come in: its items, holders and binding
// (listitem.ListItem, CollectionViewItem, ListenerHolder, ItemCollectionTabBinding, PageCountBinding,
// MiniDownloadButton, MiniFavouritesButton, the picture loaders, itemstate.*, buttonstate.*) are held
// nowhere or wait. Until they come back variant 0 is answered as the profile variant is. (Imports:
// buttonstate.*, itemstate.*, imagerequest.PictureRequestBuilder, imaging.*, listitem.ListItem,
// listitem.SkeletonViewHolder, databinding.ItemCollectionTabBinding, databinding.PageCountBinding,
// handlers.CollectionCallback, kotlin.jvm.internal.FunctionReferenceImpl, java.io.File, coil3.request.*)

// CollectionAdapter, the second constructor (collection tab, variant 0):
    /**
     * Collection tab: variant 0, with items compared by ListItemDiffCallback.
     */
    constructor(
        handleItem: ItemActionHandler,
        handleItemAction: CollectionCallback,
        handleCarouselItem: CollectionCallback
    ) : super(ListItemDiffCallback) {
        variant = 0
        this.handleItem = handleItem
        this.handleItemAction = handleItemAction
        this.handleCarouselItem = handleCarouselItem
    }

// CollectionAdapter, getItemViewType, variant 0:
        0 -> when (getItem(position) as ListItem) {
            is HomeItemWrapper -> 0
            is SkeletonItem -> 1
        }

// CollectionAdapter, onBindViewHolder, variant 0:
            0 -> {
                when (val element = getItem(position) as ListItem) {
                    is HomeItemWrapper -> {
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
                        // The button is hidden only when downloading isn't allowed and nothing is
                        // downloaded. A downloading or downloaded item keeps its button even when
                        // canDownload is false.
                        downloadButton.visibility =
                            if (!item.canDownload && downloadState is NotDownloaded) View.GONE else View.VISIBLE
                        // Every state other than NotDownloaded and Downloading is drawn as
                        // finished.
                        downloadButton.setState(
                            when (downloadState) {
                                is NotDownloaded -> DownloadAvailable
                                is Downloading -> DownloadProgress(downloadState.progress)
                                else -> DownloadFinished
                            }
                        )
                        // The last argument picks the action inside CollectionItemClickListener: 0
                        // for the download button, 1 for favourite, 2 for the whole row.
                        downloadButton.setOnClickListener(CollectionItemClickListener(adapter, item, 0))
                        // The bar hides at zero but is still updated while hidden, so it never
                        // keeps an earlier value.
                        progressBar.visibility = if (progress > 0) View.VISIBLE else View.GONE
                        progressBar.updateProgress(progress, true)
                        expirationView.text = expirationLabel.resolve(expirationView.context)
                        expirationView.visibility = if (expirationLabel != EmptyText) View.VISIBLE else View.GONE
                        val pagesView = binding.pageCount.pagesView
                        val pageCount = item.pageCount
                        // pageCount picks the plural form and also fills the number. In English, 1
                        // selects the "one" form and 48 the "other" form.
                        pagesView.text = context.resources.getQuantityString(
                            R.plurals.collection_page_label,
                            pageCount,
                            pageCount
                        )
                        // Only FavouriteUnavailable hides the button. Every other state shows it,
                        // filled only for Favourited.
                        favouriteButton.visibility =
                            if (favouriteState != FavouriteUnavailable) View.VISIBLE else View.GONE
                        favouriteButton.setFavourite(favouriteState == Favourited)
                        favouriteButton.setOnClickListener(CollectionItemClickListener(adapter, item, 1))
                        binding.root.setOnClickListener(CollectionItemClickListener(adapter, item, 2))
                        // Images already stored on the device are loaded from their file
                        val file = File(imageUrl)
                        // imageUrl is first tried as a local path. If no file exists there, the
                        // same string goes to the loader unchanged. Both branches share the target
                        // and fallback drawable.
                        if (file.exists()) {
                            val loader = PictureLoaders.get(imageView.context)
                            val builder = PictureRequestBuilder(imageView.context)
                            builder.data = file
                            builder.target(imageView)
                            builder.fallback(R.drawable.thumbnail_fallback_image)
                            val request = builder.build()
                            (loader as DefaultPictureLoader).enqueue(request)
                        } else {
                            val loader = PictureLoaders.get(imageView.context)
                            val builder = PictureRequestBuilder(imageView.context)
                            builder.data = imageUrl
                            builder.target(imageView)
                            builder.fallback(R.drawable.thumbnail_fallback_image)
                            val request = builder.build()
                            (loader as DefaultPictureLoader).enqueue(request)
                        }
                    }

                    // Skeleton rows carry no data, so the shimmer layout is shown as inflated.
                    SkeletonItem -> Unit
                }
            }


// CollectionAdapter, onCreateViewHolder, variant 0:
        if (variant == 0) {
            if (viewType == 0) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_collection_tab, parent, false)
                // missingId always holds the id being looked up, so the throw below names the
                // first view that is absent. buttons_container is only checked for presence and
                // isn't kept in the binding.
                var missingId = R.id.buttons_container
                // Any failed lookup leaves run early and falls through to that throw.
                run {
                    if ((androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as LinearLayout?) == null) return@run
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
                    val pageCountView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) ?: return@run
                    // Children of page_count are tracked in missingPageId instead, so a miss
                    // inside it names the nested id.
                    var missingPageId = R.id.pages_image
                    if ((androidx.viewbinding.ViewBindings.findChildViewById(pageCountView, missingPageId) as ImageView?) != null) {
                        missingPageId = R.id.pages_view
                        val pagesView = androidx.viewbinding.ViewBindings.findChildViewById(pageCountView, missingPageId) as DuckTextView?
                        if (pagesView != null) {
                            pageCountView as ConstraintLayout
                            val pageCount = PageCountBinding(pagesView)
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
                            return ListenerHolder(this, binding)
                        }
                    }
                    // Reached only when pages_image or pages_view is missing inside page_count.
                    throw NullPointerException(
                        "Missing required view with ID: " + pageCountView.resources.getResourceName(missingPageId)
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // Every variant 0 view type other than 0 gets the shimmer skeleton.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_collection_tab_shimmer, parent, false)
            if (view == null) {
                throw NullPointerException("rootView")
            }
            val layout = view as ShimmerFrameLayout
            return SkeletonViewHolder(layout)
        }


// CollectionAdapter, onViewRecycled, variant 0:
            0 -> {
                (holder as? ListenerHolder)?.item?.also { item ->
                    item.title.text = null
                    item.imageView.setImageDrawable(null)
                }
            }

