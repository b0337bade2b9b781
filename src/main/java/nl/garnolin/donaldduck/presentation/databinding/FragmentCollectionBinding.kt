package nl.garnolin.donaldduck.presentation.databinding

/**
 * The views of layout fragment_collection (tab_layout, title, view_pager), as the first commit's
 * CollectionBindingFactory binds them: the first commit holds them as app.binding.TabPagerBinding.
 */
typealias FragmentCollectionBinding = app.binding.TabPagerBinding
