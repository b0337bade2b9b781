// HomepageAdapter kinds moved aside unchanged: the view types whose cards, holders, bindings or
// click handlers are not in the build yet (the birthday card (the reader card is back), the carousels' title bar and the skeletons,
// the tag tile; the image, QA, quiz and poll cards, the navigation, screen and content tiles and the carousels
// are back). Until a kind comes back an item of that kind is unknown to
// getItemViewType (it throws, as for any unknown item), and mapContent maps its feed item to the
// empty row meanwhile. Each piece goes back into its function with what it names.
// HomepageAdapter (lines 64-64)

// HomepageAdapter (lines 66-81)
            is BirthdayCard -> 4
            is Skeleton -> if (viewItem.isPost) 21 else 11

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

// HomepageAdapter (lines 317-317)

// HomepageAdapter (lines 319-328)
            4 -> ArticleViewHolder(this, DiscoverCardBinding.inflate(inflater, parent))

// HomepageAdapter (lines 358-358)

// HomepageAdapter (lines 360-381)
            is ArticleViewHolder -> holder.binding.secondCard.reset()


// HomepageAdapter.onBindViewHolder, the screen tile's image listener (nb.a_2 kind 26, a shortened
// name held nowhere), moved aside unchanged; the tile's image loads without it:
                    listener(nb.a_2(holder, context, 26))

// HomepageAdapter.onBindViewHolder, the carousel row's title bar click (HomepageItemHandler kind 0:
// the build's HomepageItemHandler is the poll answer's, of another shape), moved aside unchanged:
                carousel.onTitleBarClickListener = HomepageItemHandler(item, adapter, 0)
