package nl.garnolin.donaldduck.presentation.databinding

/**
 * The views of layout fragment_collection (tab_layout, title, view_pager), as
 * CollectionBindingFactory binds them: app.binding.TabPagerBinding.
 */
typealias FragmentCollectionBinding = app.binding.TabPagerBinding
