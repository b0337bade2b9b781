// AllPostsFragment: pieces moved here unchanged: the toolbar setup (toolbar.ToolbarSetup,
// posts.AllPostsCallback held nowhere), the list's item decoration (a shortened Material name,
// com.google.android.material.datepicker.i_2, whose meaning nothing tells), the load-more observers
// (the category view model has no load-more offset or loading state, and the fragment's
// onLoadMoreResource/onLoadMoreOffset/isLoadingMore are held nowhere), the navigation observer
// (navigation.NavigationHandler kind 29, held nowhere) and the screen tracking (ScreenChrome's
// screenTracking: chrome.ScreenChrome, tracking.ScreenTracking, text.TextJoiner held nowhere).
// The observers of the title, cards and navigation events are in, in their plain form
// (observe(viewLifecycleOwner, ::member)); their ObserverAdapter/FragmentMethodReference form
// (base.ObserverAdapter, callbacks.FragmentMethodReference, held nowhere) stands below.
// (Imports: analytics.SectionNameProvider, base.ObserverAdapter, callbacks.FragmentMethodReference,
// navigation.NavigationHandler, posts.AllPostsCallback, text.TextJoiner, toolbar.ToolbarSetup,
// tracking.ScreenTracking, tracking.TrackingCategory)

// AllPostsFragment.onViewCreated, first:
        ToolbarSetup.setUp(this, AllPostsCallback(this, 0))
// after rv.adapter = discoverAdapter:
            rv.i(
                com.google.android.material.datepicker.i_2(1),
            )
// the observers, in their first-commit form:
        postsViewModel.title.observe(
            viewLifecycleOwner,
            ObserverAdapter(
                FragmentMethodReference(
                    1, this, AllPostsFragment::class.java, "onTitleResource",
                    "onTitleResource(Lnl/garnolin/donaldduck/domain/common/StringResource;)V", 0, 10,
                ),
                18,
            ),
        )
        postsViewModel.items.observe(
            viewLifecycleOwner,
            ObserverAdapter(
                FragmentMethodReference(
                    1, this, AllPostsFragment::class.java, "onItems",
                    "onItems(Lnl/garnolin/donaldduck/domain/result/ResultOf;)V", 0, 11,
                ),
                18,
            ),
        )
        navigation.openAdventCalendarEvent().observe(
            viewLifecycleOwner,
            ObserverAdapter(
                FragmentMethodReference(
                    1, this, AllPostsFragment::class.java, "onOpenAdventCalendar",
                    "onOpenAdventCalendar(Ljava/lang/String;)V", 0, 12,
                ),
                18,
            ),
        )
        navigation.openImageCardEvent().observe(
            viewLifecycleOwner,
            ObserverAdapter(
                FragmentMethodReference(
                    1, this, AllPostsFragment::class.java, "onOpenImageCard",
                    "onOpenImageCard(Ljava/lang/String;)V", 0, 13,
                ),
                18,
            ),
        )
        navigation.openReaderEvent().observe(
            viewLifecycleOwner,
            ObserverAdapter(
                FragmentMethodReference(
                    1, this, AllPostsFragment::class.java, "onOpenReader",
                    "onOpenReader(Lnl/garnolin/donaldduck/domain/reader/ReaderMode;)V", 0, 14,
                ),
                18,
            ),
        )
        postsViewModel.loadMoreResource.observe(
            viewLifecycleOwner,
            ObserverAdapter(
                FragmentMethodReference(
                    1, this, AllPostsFragment::class.java, "onLoadMoreResource",
                    "onLoadMoreResource(Lnl/garnolin/donaldduck/domain/common/StringResource;)V", 0, 15,
                ),
                18,
            ),
        )
        postsViewModel.loadMoreOffset.observe(
            viewLifecycleOwner,
            ObserverAdapter(
                FragmentMethodReference(
                    1, this, AllPostsFragment::class.java, "onLoadMoreOffset",
                    "onLoadMoreOffset(I)V", 0, 16,
                ),
                18,
            ),
        )
        postsViewModel.loadingMore.observe(
            viewLifecycleOwner,
            ObserverAdapter(
                FragmentMethodReference(
                    1, this, AllPostsFragment::class.java, "isLoadingMore",
                    "isLoadingMore(Z)V", 0, 17,
                ),
                18,
            ),
        )
        navigation.navigationEvent().observe(
            viewLifecycleOwner,
            ObserverAdapter(NavigationHandler(29, this), 18),
        )

    override fun screenTracking(): ScreenTracking {
        // This is null when the activity is not a SectionNameProvider. Both parts are lowercased
        // before they are joined with " / ", and either part may be null.
        val sectionName = (requireActivity() as? SectionNameProvider)?.sectionName()?.lowercase()
        val title = viewModel.category.title?.lowercase()
        return ScreenTracking(
            TextJoiner.join(sectionName, " / ", title),
            TrackingCategory.HOME,
            null,
        )
    }
