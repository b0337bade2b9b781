/*
 * Turns a list of homepage entries into RecyclerView rows and keeps each row type matched to its
 * own holder and layout. getItemViewType maps each wrapped content class to a numeric type.
 * onCreateViewHolder maps that number to a holder and binding. onBindViewHolder then fills the
 * holder by casting the item back to the class that produced the number, so these three mappings
 * must stay in step. onViewRecycled clears card state before a holder is reused. The companion's
 * image helpers queue asynchronous Coil loads into the cards' image views.
 */
package app.homepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.actions.ItemActionListener
import app.binding.DiscoverCardBinding
import app.navigation.ItemClickHandler
import app.profile3.ClickHandler
import app.errorviews.DefaultErrorView
import app.errorviews.HomepageErrorView
import app.errorviews.TagGroupErrorView
import app.selection.ItemSelectedHandler
import app.binding.PollCardPairBinding as ItemPollCardBinding
import app.binding.QuizCardPairBinding as ItemQuizCardBinding
import app.binding.TileCardPairBinding as ItemTileBinding
import app.binding.ThemeBinding as ItemTileScreenBinding
import app.binding.CarouselItemBinding
import androidx.core.view.ViewCompat
import nl.garnolin.donaldduck.components.RippleShapeableImageView.Companion.loadImage
import app.forceupdate.ForceUpdateLambda
import quiz.answers.DuckQuizCardCallback
import app.poll.DuckPollCardListener
import app.binding.ItemDiscoverCardShimmerBinding
import app.binding.ItemDiscoverTileShimmerBinding
import app.binding.ItemGridAchievementsShimmerBinding
import app.comic.store.ViewActionHandler
import app.imaging.ImageRequestListener
import app.media.selectImage
import app.theme4.HomeItem
import app.theme4.HomeItemWrapper
import app.theme4.ShimmerGridViewHolder
import app.theme4.ShimmerViewHolder
import app.theme4.SkeletonItem
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.target
import nl.garnolin.donaldduck.components.cards.DuckItemCard
import nl.garnolin.donaldduck.presentation.R

/**
 * cardStyle only decides which placeholder layout the skeleton rows inflate, and settings is read
 * during binding to decide whether giveaway and image-item descriptions open expanded.
 */
class HomepageAdapter(
    val imageLoaderFactory: (Any) -> Unit = {},
    val cardStyle: CardStyle = CardStyle.CARD_BASE,
    val settings: HomepageAdapterOptions = HomepageAdapterOptions.DEFAULT
) : ListAdapter<HomeItem, RecyclerView.ViewHolder>(HomeItemCallback) {

    // One pool is handed to every carousel row, so the nested lists of different carousels can
    // share and reuse each other's recycled item holders.
    val viewPool = RecyclerView.RecycledViewPool()

    // Each number here must map to a matching holder in onCreateViewHolder, and that holder's bind
    // branch must cast to this same class. For example, QuizCard gives 7, 7 creates a
    // SpinnerViewHolder, and that branch casts the item to QuizCard. An item that is neither a
    // wrapper nor a skeleton, or a wrapped class not listed here, throws IllegalStateException
    // through error().
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is HomeItemWrapper -> when (val viewItem = item.item) {
            is AdventCalendarCard -> 1
            is ImageItem -> 2
            is GiveawayCard -> 3
            is BirthdayCard -> 4
            is ReaderCard -> 5
            is CardBlockState -> 6
            is QuizCard -> 7
            is Poll -> 8
            is Editions -> 9
            is Comics -> 10
            is LastRead -> 12
            is Followed -> 14
            is MostRead -> 15
            is TagGroup -> 13
            is Content -> 16
            is Tag2 -> 17
            is Screen -> 18
            is Navigation -> 19
            // This branch checks for the single EmptyHomepage instance by equality rather than by
            // type.
            EmptyHomepage.INSTANCE -> 20
            else -> error("Unknown $item at $position")
        }
        is SkeletonItem -> 21
        else -> error("Unknown $item at $position")
    }

    // The holder's type decides which cast is made, and onCreateViewHolder built that holder from
    // the item's view type, so every cast below rests on getItemViewType and onCreateViewHolder
    // agreeing.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Most card branches reuse the same DiscoverCardBinding layout. They differ in which
        // fields are copied and which click objects and action numbers are wired.
        when (holder) {
            is ShimmerViewHolder,
            is LoadingViewHolder -> { /* Nothing to bind. */ }
            is ShimmerGridViewHolder -> holder.imageView.setImageResource(ShimmerGridViewHolder.placeholderImages.random())
            is DiscoverViewHolder -> {
                // A DiscoverViewHolder is only created for view type 1, so the item at this
                // position must be an AdventCalendarCard or the cast throws ClassCastException.
                val item = (getItem(position) as HomeItemWrapper).item as AdventCalendarCard
                val card = holder.binding.secondCard
                val adapter = holder.adapter
                card.showTitle = true
                card.title = item.title
                card.moreButton = item.moreButton
                card.subtitle = item.subtitle
                card.description = item.description
                card.setTag(item.tag)
                // No image is requested when images is null or selectImage returns null, and the
                // card then keeps whatever image state onViewRecycled's reset left on it.
                item.images?.let(::selectImage)?.let { bindCard(adapter, it, card) }
                card.setOnClickListener(CardClickListener(adapter, item, 0))
                // The lambda builds a new ActionRunner and invokes it at click time, not at bind
                // time.
                card.setOnReadMoreClickListener { ActionRunner(adapter, item, 3)() }
                card.setOnTitleBarClickListener(CardClickListener(adapter, item, 1))
            }
            is CardViewHolder -> {
                val item = (getItem(position) as HomeItemWrapper).item as GiveawayCard
                val loading = item.isLoading
                val binding = holder.binding
                val card = binding.secondCard
                val adapter = holder.adapter
                val options = adapter.settings
                // The conditions are tested in order, so a lost giveaway takes the lost id even if
                // it also has a reward or is loading. A giveaway that is not lost and has a reward
                // takes the won id whether or not it is loading.
                binding.root.id = when {
                    item.isLost -> R.id.giveaway_card_lost
                    item.reward != null -> R.id.giveaway_card_won
                    loading -> R.id.giveaway_card_loading
                    else -> R.id.giveaway_card_unclaimed
                }
                card.showTitle = true
                card.title = item.title
                card.subtitle = item.subtitle
                card.description = item.description
                // Show the whole description straight away when the options ask for it.
                if (options.automaticallyExpandCardSubtitle) {
                    val readMoreText = card.binding.itemCardDescription
                    // The click happens only when the full text is longer than the trim length and
                    // is still shown collapsed. Text that already fits, or was already expanded,
                    // is left alone.
                    if (readMoreText.fullText.length > readMoreText.trimLength && readMoreText.showTrimCollapsed) {
                        readMoreText.performClick()
                    }
                }
                // The loading flag that picked the root id above is also pushed into the card
                // itself.
                card.setLoading(loading)
                item.image?.let { bindCard(adapter, it, card) }
                // Unlike the other cards, this listener also receives the card and the holder.
                card.setOnClickListener(GiveawayCardClickListener(card, holder, adapter, item))
                card.setOnReadMoreClickListener { ActionRunner(adapter, item, 5)() }
                card.setOnTitleBarClickListener(ItemActionListener(adapter, item, 7))
            }
            is HeaderViewHolder -> {
                // View type 2 is the only source of HeaderViewHolder, so the item must be an
                // ImageItem.
                val item = (getItem(position) as HomeItemWrapper).item as ImageItem
                val card = holder.binding.secondCard
                val adapter = holder.adapter
                val options = adapter.settings
                card.showTitle = true
                card.title = item.title
                card.moreButton = item.moreButton
                card.subtitle = item.subtitle
                card.description = item.description
                card.setTag(item.tag)
                // Show the whole description straight away when the options ask for it.
                if (options.automaticallyExpandCardSubtitle) {
                    val readMoreText = card.binding.itemCardDescription
                    if (readMoreText.fullText.length > readMoreText.trimLength && readMoreText.showTrimCollapsed) {
                        readMoreText.performClick()
                    }
                }
                // The same optional image path as the other cards is used here: selectImage picks
                // one image, and bindCard loads it into the card.
                item.images?.let(::selectImage)?.let { bindCard(adapter, it, card) }
                card.setOnClickListener(CategoryClickListener(adapter, item, 0))
                card.setOnReadMoreClickListener { ActionRunner(adapter, item, 6)() }
                card.setOnTitleBarClickListener(CategoryClickListener(adapter, item, 1))
            }
            is ArticleViewHolder -> {
                val item = (getItem(position) as HomeItemWrapper).item as BirthdayCard
                val card = holder.binding.secondCard
                val adapter = holder.adapter
                card.showTitle = true
                card.title = item.title
                // The more button is cleared on every bind, so birthday cards never show one, even
                // on a holder reused from another card type.
                card.moreButton = null
                card.subtitle = item.subtitle
                card.description = item.description
                card.setTag(item.tag)
                item.images?.let(::selectImage)?.let { bindCard(adapter, it, card) }
                card.setOnClickListener(ItemClickListener(adapter, item, 0))
                card.setOnReadMoreClickListener { ActionRunner(adapter, item, 4)() }
                card.setOnTitleBarClickListener(ItemClickListener(adapter, item, 1))
            }
            is FeedViewHolder -> {
                val item = (getItem(position) as HomeItemWrapper).item as ReaderCard
                val card = holder.binding.secondCard
                val adapter = holder.adapter
                card.showTitle = true
                card.title = item.title
                card.moreButton = item.moreButton
                card.subtitle = item.subtitle
                card.description = item.description
                card.setTag(item.tag)
                item.images?.let(::selectImage)?.let { bindCard(adapter, it, card) }
                card.setOnClickListener(ArticleClickListener(adapter, item, 0))
                card.setOnReadMoreClickListener { ActionRunner(adapter, item, 8)() }
                card.setOnTitleBarClickListener(ArticleClickListener(adapter, item, 1))
            }
            is BannerViewHolder -> {
                // CardBlockState fills the shared card layout differently: its question goes into
                // the subtitle slot and its answer into the answer field, with no description.
                val item = (getItem(position) as HomeItemWrapper).item as CardBlockState
                val card = holder.binding.secondCard
                val adapter = holder.adapter
                card.showTitle = true
                card.title = item.title
                card.moreButton = item.moreButton
                card.setTag(item.tag)
                card.subtitle = item.question
                card.answer = item.answer
                item.images?.let(::selectImage)?.let { bindCard(adapter, it, card) }
                card.setOnClickListener(ItemClickHandler(item, card, adapter, 6))
                card.setOnReadMoreClickListener { ActionRunner(adapter, item, 7)() }
                card.setOnTitleBarClickListener(ItemActionListener(adapter, item, 8))
            }
            is SpinnerViewHolder -> {
                val item = (getItem(position) as HomeItemWrapper).item as QuizCard
                val card = holder.binding.secondCard
                val adapter = holder.adapter
                card.showTitle = true
                // Quiz and poll cards call loadImage directly rather than bindCard, so the error
                // callback is a quiz-specific handler instead of ViewActionHandler.
                item.images?.let(::selectImage)?.let { image ->
                    loadImage(image, card.imageView, { ActionRunner(card, image, 1)() }, DuckQuizCardCallback(card, 1))
                }
                card.title = item.title
                card.moreButton = item.moreButton
                card.answers = item.answers
                // The span count is set to 1 on every bind so that the answer layout does not
                // depend on what the holder showed before.
                card.spanCount = 1
                card.setOnClickListener(SubscribeClickListener(adapter, item, 0))
                card.setOnQuizAnswerClickListener(ForceUpdateLambda(adapter, item, 4))
                card.setOnTitleBarClickListener(SubscribeClickListener(adapter, item, 1))
            }
            is PromoViewHolder -> {
                val item = (getItem(position) as HomeItemWrapper).item as Poll
                val card = holder.binding.secondCard
                val adapter = holder.adapter
                card.showTitle = true
                item.images?.let(::selectImage)?.let { image ->
                    loadImage(image, card.imageView, { ActionRunner(card, image, 0)() }, DuckPollCardListener(card, 1))
                }
                card.title = item.title
                card.moreButton = item.moreButton
                card.answers = item.answers
                card.spanCount = 1
                card.setOnClickListener(TopicClickListener(adapter, item, 0))
                // The poll answer listener is assigned as a property rather than through a setter,
                // and unlike the other listeners here it takes no action number.
                card.onPollAnswerClickListener = LambdaDispatcher(adapter, item)
                card.setOnTitleBarClickListener(TopicClickListener(adapter, item, 1))
            }
            is SearchViewHolder -> {
                val item = (getItem(position) as HomeItemWrapper).item as Carousel
                val carousel = holder.binding.carousel
                val adapter = holder.adapter
                // Assigning the shared pool on every bind keeps each carousel, including one on a
                // reused holder, pulling nested holders from the adapter-wide pool.
                carousel.setRecycledViewPool(adapter.viewPool)
                carousel.viewType = item.viewType
                // Tag groups get their own error view.
                val errorView: HomepageErrorView = if (item is TagGroup) {
                    TagGroupErrorView(carousel.context)
                } else {
                    DefaultErrorView(carousel.context)
                }
                carousel.errorView = errorView
                // The items are set after the error view, so the carousel already has its error
                // view when it receives the list.
                carousel.items = item.items
                carousel.title = item.title
                carousel.moreButton = item.moreButton
                carousel.setOnItemSelectedListener(ItemSelectedHandler(adapter, item, 19))
                carousel.setOnEmptyViewButtonClickListener(ItemActionListener(adapter, item, 6))
                carousel.setOnTitleBarClickListener(LambdaDispatcher(item, adapter, 0))
            }
            is PlaylistViewHolder -> {
                // View types 16, 17 and 19 (Content, Tag2, Navigation) all create this holder, so
                // those items must also be Tile instances for this cast to succeed.
                val tile = (getItem(position) as HomeItemWrapper).item as Tile
                val card = holder.binding.secondCard
                val adapter = holder.adapter
                card.title = tile.title
                // This call on the image view, with one URL argument, goes to the imported
                // loadImage extension rather than to the companion's four-argument loadImage.
                card.imageView.loadImage(tile.imageUrl)
                // Using the image URL as the transition name gives each tile's image a name tied
                // to its picture, which a shared-element transition can match on the next screen.
                ViewCompat.setTransitionName(card.imageView, tile.imageUrl)
                card.setOnClickListener(ClickHandler(adapter, tile, card, 7))
            }
            is ThemeViewHolder -> {
                // Only view type 18 (Screen) reaches this branch, and the item must be a Tile.
                val tile = (getItem(position) as HomeItemWrapper).item as Tile
                val binding = holder.binding
                val root = binding.root
                val context = root.context
                val imageView = binding.itemTileImage
                // This request sets only the data and the target, with no error drawable and no
                // listener, so a failed load leaves the image view as it was.
                val coil = SingletonImageLoader.get(imageView.context)
                val imageRequest = ImageRequest.Builder(imageView.context).apply {
                    data(tile.imageUrl)

                    target(imageView)

                }.build()

                coil.enqueue(imageRequest)
                // The root is made clickable explicitly, and the click handler is attached to the
                // whole root rather than to an inner card.
                root.isClickable = true
                root.setOnClickListener(ClickHandler(holder.adapter, tile, holder, 5))
            }
            else -> throw IllegalArgumentException("Unknown view holder ${holder.javaClass}")
        }
    }

    // Each number comes from getItemViewType. The quiz, poll and tile bindings are inflated with
    // attachToParent set to false, because RecyclerView attaches holder views itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> DiscoverViewHolder(this, DiscoverCardBinding.inflate(inflater, parent))
            2 -> HeaderViewHolder(this, DiscoverCardBinding.inflate(inflater, parent))
            3 -> CardViewHolder(this, DiscoverCardBinding.inflate(inflater, parent))
            4 -> ArticleViewHolder(this, DiscoverCardBinding.inflate(inflater, parent))
            5 -> FeedViewHolder(this, DiscoverCardBinding.inflate(inflater, parent))
            6 -> BannerViewHolder(this, DiscoverCardBinding.inflate(inflater, parent))
            7 -> SpinnerViewHolder(this, ItemQuizCardBinding.inflate(inflater, parent, false))
            8 -> PromoViewHolder(this, ItemPollCardBinding.inflate(inflater, parent, false))
            // All carousel types share one holder and layout, and the differences between them are
            // applied at bind time through viewType and the error view.
            9, 10, 11, 12, 13, 14, 15 -> SearchViewHolder(this, CarouselItemBinding.inflate(inflater, parent))
            16, 17, 19 -> PlaylistViewHolder(this, ItemTileBinding.inflate(inflater, parent, false))
            18 -> ThemeViewHolder(this, ItemTileScreenBinding.inflate(inflater, parent, false))
            // The empty-homepage row is a bare View with nothing to bind.
            20 -> LoadingViewHolder(View(parent.context))
            else -> {
                // Any other number reaches this branch, which in practice is 21 for SkeletonItem.
                // The placeholder layout follows cardStyle, so skeleton rows match the cards that
                // will replace them.
                when (cardStyle) {
                    CardStyle.CARD_BASE -> ShimmerViewHolder(
                        ItemDiscoverCardShimmerBinding.inflate(inflater, parent, false).root
                    )
                    CardStyle.TILE_BASE -> ShimmerViewHolder(
                        ItemDiscoverTileShimmerBinding.inflate(inflater, parent, false).root
                    )
                    CardStyle.LIST -> {
                        val binding = ItemGridAchievementsShimmerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        // The list-style placeholder hides its title, leaving only the image area
                        // that ShimmerGridViewHolder fills with a random placeholder on each bind.
                        binding.overviewCardTitle.visibility = View.GONE
                        ShimmerGridViewHolder(binding.root, binding.overviewImageContainer)
                    }
                }
            }
        }
    }

    // The reset clears per-item content, such as text, tags, answers and images, so a reused
    // holder does not briefly show the previous item while the next bind or image load is pending.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is DiscoverViewHolder -> holder.binding.secondCard.reset()
            is HeaderViewHolder -> holder.binding.secondCard.reset()
            is CardViewHolder -> holder.binding.secondCard.reset()
            is ArticleViewHolder -> holder.binding.secondCard.reset()
            is FeedViewHolder -> holder.binding.secondCard.reset()
            is BannerViewHolder -> holder.binding.secondCard.reset()
            is SpinnerViewHolder -> with(holder.binding.secondCard) {
                // Quiz and poll cards are cleared field by field instead of through reset().
                // showTitle goes back to true, which matches what every bind sets.
                title = null
                setTag(null)
                answers = null
                moreButton = null
                showTitle = true
                binding.itemCardImage.setImageDrawable(null)
            }
            is PromoViewHolder -> with(holder.binding.secondCard) {
                title = null
                setTag(null)
                answers = null
                moreButton = null
                showTitle = true
                binding.itemCardImage.setImageDrawable(null)
            }
            is SearchViewHolder -> holder.binding.carousel.items = null
        }
    }

    companion object {
        /**
         * The request is only queued, so it completes after this method returns. On failure the
         * view shows the fallback thumbnail, and the callbacks report success or error through
         * ImageRequestListener.
         */
        fun loadImage(image: HomepageViewImage, imageView: ImageView, onImageLoaded: () -> Unit, onImageError: (Any?) -> Unit) {
            val coil = SingletonImageLoader.get(imageView.context)
            val imageRequest = ImageRequest.Builder(imageView.context).apply {
                data(image.uri)

                target(imageView)

                error(R.drawable.thumbnail_fallback_image)

                // onImageError and imageView are each passed twice, in the positions
                // ImageRequestListener's constructor takes them.
                listener(ImageRequestListener(onImageLoaded, onImageError, imageView, onImageError, imageView, 12))
            }.build()

            coil.enqueue(imageRequest)
        }

        /**
         * This is the image path shared by the DiscoverCardBinding-based cards: it loads into the
         * card's image view, runs an ActionRunner on success and passes failures to a
         * ViewActionHandler.
         */
        fun bindCard(adapter: HomepageAdapter, image: HomepageViewImage, card: DuckItemCard) {
            loadImage(image, card.imageView, onImageLoaded = { ActionRunner(card, image, 2)() }, onImageError = ViewActionHandler(card, image, 29))
        }
    }
}
