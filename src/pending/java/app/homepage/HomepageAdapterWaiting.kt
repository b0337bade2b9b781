// HomepageAdapter kinds moved aside unchanged: the view types whose cards, holders, bindings or
// click handlers are not in the build yet (birthday and reader cards, the carousels and skeletons,
// the tag tile; the image, QA, quiz and poll cards and the navigation, screen and content tiles are
// back). Until a kind comes back an item of that kind is unknown to
// getItemViewType (it throws, as for any unknown item), and mapContent maps its feed item to the
// empty row meanwhile. Each piece goes back into its function with what it names.
// HomepageAdapter (lines 64-64)

// HomepageAdapter (lines 66-81)
            is BirthdayCard -> 4
            is ReaderCard -> 5
            is Editions -> 9
            is Skeleton -> if (viewItem.isPost) 21 else 11
            is Comics -> 10
            is LastRead -> 12
            is Followed -> 14
            is MostRead -> 15
            is TagGroup -> 13
            is Tag2 -> 17

// HomepageAdapter (lines 151-308)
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

// HomepageAdapter (lines 317-317)

// HomepageAdapter (lines 319-328)
            4 -> ArticleViewHolder(this, DiscoverCardBinding.inflate(inflater, parent))
            5 -> FeedViewHolder(this, DiscoverCardBinding.inflate(inflater, parent))
            // All carousel rows, including the non-post Skeleton (11), share one holder and
            // layout; what the row shows depends on viewType and items from the item.
            9, 10, 11, 12, 13, 14, 15 -> SearchViewHolder(this, CarouselItemBinding.inflate(inflater, parent))

// HomepageAdapter (lines 358-358)

// HomepageAdapter (lines 360-381)
            is ArticleViewHolder -> holder.binding.secondCard.reset()
            is FeedViewHolder -> holder.binding.secondCard.reset()
            is SearchViewHolder -> holder.binding.secondCard.items = null


// HomepageAdapter.onBindViewHolder, the screen tile's image listener (nb.a_2 kind 26, a shortened
// name held nowhere), moved aside unchanged; the tile's image loads without it:
                    listener(nb.a_2(holder, context, 26))
