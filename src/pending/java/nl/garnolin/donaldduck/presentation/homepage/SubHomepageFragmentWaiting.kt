// SubHomepageFragment's category opening, moved aside unchanged: it names ZenmeLinType.from (the
// library filter's type of a discover category, held nowhere; ZenmeLinType is the library's) and
// ComicRoute with it. Until it comes back a category event of a sub page opens nothing.
// (Imports: nl.garnolin.donaldduck.presentation.library.comic.filter.ZenmeLinType, destinations.ComicRoute)

// From SubHomepageFragment.onViewCreated:
        viewModel.interactionDelegate.subscriptionState.observe(
            viewLifecycleOwner,
            ::onOpenCategoryType
        )

// From SubHomepageFragment:
    private fun onOpenCategoryType(categoryType: DiscoverCategoryType) {
        openComic(ZenmeLinType.from(categoryType))
    }

    private fun openComic(filterType: ZenmeLinType) {
        navigateTo(
            ComicRoute.build(filterType),
            defaultNavOptions
        )
    }
