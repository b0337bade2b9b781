package nl.garnolin.donaldduck.presentation.databinding

/**
 * The views of layout fragment_collection_tab (its empty-collection error view and the list), as
 * CollectionTabBinder binds them: app.binding.ErrorListBinding.
 */
typealias FragmentCollectionTabBinding = app.binding.ErrorListBinding
