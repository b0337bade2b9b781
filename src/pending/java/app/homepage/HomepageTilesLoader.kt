package app.homepage

import app.feed.model.DiscoverRow
import nl.garnolin.donaldduck.presentation.R

/**
 * Row boundaries are dropped, and tiles per row is passed as a resource id rather than a resolved
 * number.
 */
class HomepageTilesLoader(private val viewModel:HomepageViewModel) : suspend (List<DiscoverRow>) -> Any? {
  // Flattens the items of all discover rows into a single list before building the layout.
  override suspend fun invoke(rows: List<DiscoverRow>): Any? =
    viewModel.secondaryRepository.buildLayoutItems(
      rows
        .map { it.items }
        .flatten(),
      R.integer.homepage_primary_tiles_per_row)
}
