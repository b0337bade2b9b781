// HomepageAdapter kinds moved aside unchanged: the view types whose cards, holders, bindings or
// click handlers are not in the build yet (image, birthday, reader, QA, quiz and poll cards, the
// carousels and skeletons, the tiles). Until a kind comes back an item of that kind is unknown to
// getItemViewType (it throws, as for any unknown item), and mapContent maps its feed item to the
// empty row meanwhile. Each piece goes back into its function with what it names.
// HomepageAdapter (lines 64-64)
            is ImageItem -> 2

// HomepageAdapter (lines 66-81)
            is BirthdayCard -> 4
            is ReaderCard -> 5
            is CardBlockState -> 6
            is QuizCard -> 7
            is Poll -> 8
            is Editions -> 9
            is Skeleton -> if (viewItem.isPost) 21 else 11
            is Comics -> 10
            is LastRead -> 12
            is Followed -> 14
            is MostRead -> 15
            is TagGroup -> 13
            is Content -> 16
            is Tag2 -> 17
            is Screen -> 18
            is Navigation -> 19

// HomepageAdapter (lines 151-308)
            is HeaderViewHolder -> {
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
                if (options.expandDescriptions) {
                    val readMoreText = card.binding.readMoreText
                    if (readMoreText.fullText.length > readMoreText.trimLength && readMoreText.isCollapsed) {
                        readMoreText.performClick()
                    }
                }
                item.images?.let(::selectImage)?.let { bindCard(adapter, it, card) }
                card.setOnClickListener(ImageCardAction(adapter, item, 0))
                card.onReadMoreClickListener = ActionRunner(adapter, item, 6)
                card.onTitleBarClickListener = ImageCardAction(adapter, item, 1)
            }
            is ArticleViewHolder -> {
                val item = (getItem(position) as HomeItemWrapper).item as BirthdayCard
                val card = holder.binding.secondCard
                val adapter = holder.adapter
                card.showTitle = true
                card.title = item.title
                // Birthday cards always bind with no more button, whatever the item holds.
                card.moreButton = null
                card.subtitle = item.subtitle
                card.description = item.description
                card.setTag(item.tag)
                item.images?.let(::selectImage)?.let { bindCard(adapter, it, card) }
                card.setOnClickListener(BirthdayCardAction(adapter, item, 0))
                card.onReadMoreClickListener = ActionRunner(adapter, item, 4)
                card.onTitleBarClickListener = BirthdayCardAction(adapter, item, 1)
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
                card.setOnClickListener(ReaderCardAction(adapter, item, 0))
                card.onReadMoreClickListener = ActionRunner(adapter, item, 8)
                card.onTitleBarClickListener = ReaderCardAction(adapter, item, 1)
            }
            is BannerViewHolder -> {
                val item = (getItem(position) as HomeItemWrapper).item as CardBlockState
                val card = holder.binding.secondCard
                val adapter = holder.adapter
                card.showTitle = true
                card.title = item.title
                card.moreButton = item.moreButton
                card.setTag(item.tag)
                card.subtitle = item.subtitle
                card.answer = item.answer
                item.images?.let(::selectImage)?.let { bindCard(adapter, it, card) }
                card.setOnClickListener(ItemClickHandler(item, card, adapter, 6))
                card.onReadMoreClickListener = ActionRunner(adapter, item, 7)
                card.onTitleBarClickListener = ItemActionListener(adapter, item, 8)
            }
            is SpinnerViewHolder -> {
                val item = (getItem(position) as HomeItemWrapper).item as QuizCard
                val card = holder.binding.secondCard
                val adapter = holder.adapter
                card.showTitle = true
                // Quiz cards load their image through loadImage with their own callbacks instead
                // of bindCard.
                item.images?.let(::selectImage)?.let { image ->
                    loadImage(image, card.imageView, ActionRunner(card, image, 1), DuckQuizCardCallback(card, 1))
                }
                card.title = item.title
                card.moreButton = item.moreButton
                card.answers = item.answers
                card.spanCount = 1
                card.setOnClickListener(QuizCardAction(adapter, item, 0))
                card.onQuizAnswerClickListener = QuizAnswerHandler(adapter, item, 4)
                card.onTitleBarClickListener = QuizCardAction(adapter, item, 1)
            }
            is PromoViewHolder -> {
                val item = (getItem(position) as HomeItemWrapper).item as Poll
                val card = holder.binding.secondCard
                val adapter = holder.adapter
                card.showTitle = true
                item.images?.let(::selectImage)?.let { image ->
                    loadImage(image, card.imageView, ActionRunner(card, image, 0), DuckPollCardListener(card, 1))
                }
                card.title = item.title
                card.moreButton = item.moreButton
                card.answers = item.answers
                card.spanCount = 1
                card.setOnClickListener(PollCardAction(adapter, item, 0))
                card.onPollAnswerClickListener = HomepageItemHandler(adapter, item)
                card.onTitleBarClickListener = PollCardAction(adapter, item, 1)
            }
            is SearchViewHolder -> {
                val item = (getItem(position) as HomeItemWrapper).item as HomepageItem
                val carousel = holder.binding.secondCard
                val adapter = holder.adapter
                // The carousel takes the adapter-wide pool; see viewPool.
                carousel.recycledViewPool = adapter.viewPool
                carousel.viewType = item.viewType
                // Tag groups get their own error view.
                val errorView: HomepageErrorView = if (item is TagGroup) {
                    TagGroupErrorView(carousel.context)
                } else {
                    DefaultErrorView(carousel.context)
                }
                carousel.errorView = errorView
                // Items are dropped again in onViewRecycled, so a reused carousel never shows an
                // old row's items.
                carousel.items = item.items
                carousel.title = item.title
                carousel.moreButton = item.moreButton
                carousel.onItemSelectedListener = ItemSelectedHandler(adapter, item, 19)
                carousel.onEmptyViewButtonClickListener = ItemActionListener(adapter, item, 6)
                carousel.onTitleBarClickListener = HomepageItemHandler(item, adapter, 0)
            }
            is PlaylistViewHolder -> {
                val tile = (getItem(position) as HomeItemWrapper).item as HomepageContent
                val card = holder.binding.secondCard
                val adapter = holder.adapter
                card.title = tile.title
                RippleShapeableImageView.load(card.imageView, tile.imageUrl)
                // The image URL doubles as the shared-element transition name, so two tiles with
                // the same URL get the same name.
                ViewCompat.setTransitionName(card.imageView, tile.imageUrl)
                card.setOnClickListener(ItemClickHandler(adapter, tile, card, 7))
            }
            is ThemeViewHolder -> {
                val tile = (getItem(position) as HomeItemWrapper).item as HomepageContent
                val binding = holder.binding
                val root = binding.root
                val context = root.context
                val imageView = binding.itemTileImage
                val coil = SingletonImageLoader.get(imageView.context)
                val imageRequest = ImageRequest.Builder(imageView.context).apply {
                    data(tile.imageUrl)

                    target(imageView)

                    listener(nb.a_2(holder, context, 26))
                }.build()

                // The load is queued and finishes later into imageView; this bind does not wait
                // for it.
                coil.enqueue(imageRequest)
                root.isClickable = true
                root.setOnClickListener(ItemClickHandler(holder.adapter, tile, holder, 5))
            }

// HomepageAdapter (lines 317-317)
            2 -> HeaderViewHolder(this, DiscoverCardBinding.inflate(inflater, parent))

// HomepageAdapter (lines 319-328)
            4 -> ArticleViewHolder(this, DiscoverCardBinding.inflate(inflater, parent))
            5 -> FeedViewHolder(this, DiscoverCardBinding.inflate(inflater, parent))
            6 -> BannerViewHolder(this, DiscoverCardBinding.inflate(inflater, parent))
            7 -> SpinnerViewHolder(this, ItemQuizCardBinding.inflate(inflater, parent, false))
            8 -> PromoViewHolder(this, ItemPollCardBinding.inflate(inflater, parent, false))
            // All carousel rows, including the non-post Skeleton (11), share one holder and
            // layout; what the row shows depends on viewType and items from the item.
            9, 10, 11, 12, 13, 14, 15 -> SearchViewHolder(this, CarouselItemBinding.inflate(inflater, parent))
            16, 17, 19 -> PlaylistViewHolder(this, ItemTileBinding.inflate(inflater, parent, false))
            18 -> ThemeViewHolder(this, ItemTileScreenBinding.inflate(inflater, parent, false))

// HomepageAdapter (lines 358-358)
            is HeaderViewHolder -> holder.binding.secondCard.reset()

// HomepageAdapter (lines 360-381)
            is ArticleViewHolder -> holder.binding.secondCard.reset()
            is FeedViewHolder -> holder.binding.secondCard.reset()
            is BannerViewHolder -> holder.binding.secondCard.reset()
            is SpinnerViewHolder -> with(holder.binding.secondCard) {
                title = null
                setTag(null)
                answers = null
                moreButton = null
                // showTitle goes back to true, the value every bind sets, so a recycled card
                // starts out the same as a new one.
                showTitle = true
                binding.cardImage.setImageDrawable(null)
            }
            is PromoViewHolder -> with(holder.binding.secondCard) {
                title = null
                setTag(null)
                answers = null
                moreButton = null
                showTitle = true
                binding.cardImage.setImageDrawable(null)
            }
            is SearchViewHolder -> holder.binding.secondCard.items = null

