package nl.garnolin.donaldduck.presentation.databinding

import nl.garnolin.donaldduck.components.text.DuckTextView

/** The page count of a collection tab's row (item_collection_tab's page_count): its label. */
class PageCountBinding(val pagesView: DuckTextView)
