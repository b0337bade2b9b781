package nl.garnolin.donaldduck.presentation.databinding

/**
 * The views of layout fragment_collection_tab (its empty-collection error view and the list), as
 * the first commit's CollectionTabBinder binds them: the first commit holds them as
 * app.binding.ErrorListBinding.
 */
typealias FragmentCollectionTabBinding = app.binding.ErrorListBinding
