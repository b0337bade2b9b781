// HomepageItemProcessor.buildLayoutItems, moved aside unchanged: it names classes held nowhere
// (MainStripItem, HomepageLayoutViewItem, ViewRequestListener, TaggedHolder.checkBirthdayGreeting)
// or not in the build (UiCallback). Its feed entries are the feed's ClaimBase items. (Imports:
// app.coroutines.SuspendFunction2, app.feed.model.FeedEntry, app.homepage.FullWidthImageCard, app.quest.ui.MainStripItem,
// app.ui.mapContent, app.ui.screens.UiCallback)

// From HomepageItemProcessor:
    suspend fun buildLayoutItems(
        homeItems: ArrayList<FeedEntry>, columns: Int,
    ): HomepageLayoutViewItem {
        // Header candidates are the FullWidthImage entries; only the first one is read, and with
        // none the header values below fall back to their defaults.
        val filteredHeaderItems = homeItems.filterIsInstance<FullWidthImage>()
        val headerItem = filteredHeaderItems.firstOrNull()
        // Every other entry keeps its feed order and feeds both the main and the toolbar item
        // lists.
        val filteredOtherItems = homeItems.filter { it !is FullWidthImage }

        // columns is a resource id, and getInteger returns that resource's integer, so isTablet
        // holds an Int, not a Boolean.
        val isTablet = context.resources.getInteger(columns)

        val mainItems: SuspendFunction2<Context, ViewRequestListener?, List<Any>> = MainStripItem(
            this@HomepageItemProcessor, filteredOtherItems, isTablet
        )
        val toolbarItems: SuspendFunction2<Context, ViewRequestListener?, List<Any>> =
            UiCallback(this@HomepageItemProcessor, filteredOtherItems)

        val homePageViewImage: FullWidthImageCard? =
            headerItem?.mapContent(0, 3) as? FullWidthImageCard
        val headerImage = homePageViewImage?.image

        // The same header is mapped again here and below; a missing header or a non-card result
        // gives a border (true) and no full width (false).
        val hasBorder = headerItem?.mapContent(0, 3) as? FullWidthImageCard
        val headerImageHasBorder = hasBorder?.hasBorder ?: true

        val isFullWidth = headerItem?.mapContent(0, 3) as? FullWidthImageCard
        val headerImageIsFullWidth = isFullWidth?.isFullWidth ?: false

        // A pending reload shows confetti once; it is cleared here, so the next build shows it
        // only when checkBirthdayGreeting returns true.
        val hasConfettis = preferences.checkBirthdayGreeting(homeItems) || reloadPending
        reloadPending = false

        return HomepageLayoutViewItem(
            mainItems = mainItems, toolbarItems = toolbarItems,
            headerImage = headerImage, headerImageHasBorder = headerImageHasBorder,
            headerImageIsFullWidth = headerImageIsFullWidth,
            hasConfettis = hasConfettis
        )
    }

