// CollectionTabFragment.onViewCreated, its loading-state observer, moved here unchanged: the
// fragment's onLoadingStateChanged is held nowhere, and nothing tells what the view model's
// loadingState (an Int nothing posts) shows. (The download observers wait with the view model's
// download delegate, CollectionTabViewModelWaiting.kt.)

// CollectionTabFragment.onViewCreated, last:
        viewModel.loadingState.e(viewLifecycleOwner) { onLoadingStateChanged(it) }

// CollectionTabFragment: its first-commit lines that the build's mends stand for, kept here
// unchanged: the binding delegate (createViewModelProvider: app.content2's, waiting in
// ComposeUtilsWaiting.kt, not app.binding's: the build's viewBinding), the screen's override
// (BaseFragment declares no screen), the arguments' reader (app.ui.bundleValue:
// app/ui/ObjectUtilsKt.kt, waiting, declares Bundle.bundleValue(key, clazz), whose second parameter
// is not the onClass this call names; the build's BundleCompat.getParcelable), setupView (the
// base's onViewCreated(view)), the adapter's first handler (onDownloadClicked, held nowhere: the
// adapter's ItemActionHandler kind 0) and the observers' first-commit form (g0_2's e: observe).
    private val binding: FragmentCollectionTabBinding? by createViewModelProvider(FragmentCollectionTabBinding::bind)
    override val screen: Screen
        get() = arguments?.bundleValue(key = "NAV_ARG_KEY", onClass = CollectionNavArgs::class.java)
    override fun setupView(view: View) {
            adapter = CollectionAdapter(
                { item -> onDownloadClicked(item) },
                viewModel::onFavouriteButtonClicked,
                viewModel::onItemClicked,
            )
        viewModel.limitAlert.e(viewLifecycleOwner, this::showLimitAlert)
        viewModel.downloadStarted.e(viewLifecycleOwner) { onDownloadStarted(it) }
        viewModel.downloadRemoved.e(viewLifecycleOwner) { onDownloadRemoved(it) }
        viewModel.favouriteItems.e(viewLifecycleOwner, this::promptUnsaveCollectionItem)
        viewModel.downloadError.e(viewLifecycleOwner) { onDownloadError(it) }
        viewModel.navigationTargets.e(viewLifecycleOwner, this::onNavigateTo)
        viewModel.downloadMessage.e(viewLifecycleOwner, this::onShowMessage)
        viewModel.messages.e(viewLifecycleOwner, this::onShowMessage)
        viewModel.results.e(viewLifecycleOwner, this::onResult)
